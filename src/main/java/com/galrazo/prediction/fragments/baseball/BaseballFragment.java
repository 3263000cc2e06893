/*
 * Fetches baseball match predictions from a remote JSON API with Volley and shows them in a
 * ListView, grouped under league headers. On creation it requests the available dates to fill the
 * spinner and, when a network connection is active, today's matches in the 1x2 view. Choosing a
 * spinner entry or pressing one of three buttons calls SelectedDateMatches with a date and a mode
 * string, and the mode picks which of three adapters shows the same parsed rows.
 * extractFeaturefromJson turns every match array into league-sorted rows with a header before each
 * league. Callbacks that touch views return early once the fragment has no activity.
 */
package com.galrazo.prediction.fragments.baseball;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.galrazo.prediction.R;
import com.galrazo.prediction.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseballFragment extends Fragment {

    /**
     * The spinner lists the empty entry followed by the fetched dates, and its current item
     * decides which date the three buttons load.
     */
    Spinner mSpinner;
    Button m1x2;
    Button mHC;
    Button mTURN;
    /**
     * Backing list of the spinner adapter. Index 0 is always the empty entry, and later indexes
     * hold the dates in the order the server returned them.
     */
    ArrayList<String> mDates;
    private ListView mListview;
    private LinearLayout mLL1X2;
    private TextView mEmptyStateTextView;
    /**
     * Shared Volley queue from VolleySingleton; every request in this fragment is added to it.
     */
    private RequestQueue mQueue;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // inflate and return the layout
        View rootView = inflater.inflate(R.layout.fragment_baseball, container, false);

        mListview = rootView.findViewById(R.id.list);
        mLL1X2 = rootView.findViewById(R.id.linearlayout1x2);

        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        // Get Dates from internet
        mDates = new ArrayList<String>();
        // The empty first entry stands for no chosen date, and the spinner and the buttons map it
        // to today.
        // Fetched dates are appended after it.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.baseball_dates);
        // The date list is requested on every creation, whether or not the connectivity check
        // below finds a network.
        LoadSpinnerDatesData();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns null while the spinner has no adapter, which lasts
                // until the dates response arrives, or for good if that request fails.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selected = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected.isEmpty()) {
                        selected = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    // Any spinner selection reloads the list in the 1x2 view, whichever button was
                    // pressed before.
                    SelectedDateMatches(selected, "1x2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, today's matches are loaded from the today endpoint
                // instead.
                TodayMatches();
            }
        });

        // ---------- Button1x2------------
        m1x2 = rootView.findViewById(R.id.button1x2);
        // The three buttons follow one flow and differ only in the mode string, which
        // SelectedDateMatches uses to choose the adapter.
        m1x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same null check as the spinner: before the dates load there is nothing to
                // choose, so only the no_data message is shown.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selected = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected.isEmpty()) {
                        // Get the Today's Date
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String actualdate = sdf.format(new Date());
                        Log.v("Veri yok", actualdate);
                        SelectedDateMatches(actualdate, "1x2");
                    } else {
                        SelectedDateMatches(selected, "1x2");
                    }
                }
            }
        });


        // ----------ButtonHC--------------
        mHC = rootView.findViewById(R.id.buttonhc);
        mHC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selected = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected.isEmpty()) {
                        // Get the Today's Date
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String actualdate = sdf.format(new Date());
                        Log.v("Veri yok", actualdate);
                        SelectedDateMatches(actualdate, "HC");
                    } else {
                        SelectedDateMatches(selected, "HC");
                    }
                }
            }
        });


        // ----------ButtonTURN--------------
        mTURN = rootView.findViewById(R.id.buttonturn);
        mTURN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selected = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected.isEmpty()) {
                        // Get the Today's Date
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String actualdate = sdf.format(new Date());
                        Log.v("Veri yok", actualdate);
                        SelectedDateMatches(actualdate, "TURN");
                    } else {
                        SelectedDateMatches(selected, "TURN");
                    }
                }
            }
        });


        //Check Internet Connection
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // The listeners above use mEmptyStateTextView, which is only assigned here; they are
        // triggered only by later user input or network responses, after this method has returned.
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // While the list's adapter is empty or unset, the ListView shows this text view in its
        // place, so messages written to it become visible.
        mListview.setEmptyView(mEmptyStateTextView);
        // Offline, only today's matches are skipped; the date request above has already been
        // queued.
        if (networkInfo != null && networkInfo.isConnected()) {
            TodayMatches();

        } else {
            // No request for today's matches is sent in this branch, so nothing else would hide
            // the indicator.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return rootView;
    }

    /**
     * Fills the spinner: the "mac_date" string of each object in the response is appended to
     * mDates, then a new adapter over mDates is set. If the request fails, the spinner keeps no
     * adapter, so the buttons keep showing no_data.
     */
    public void LoadSpinnerDatesData() {

        // ****** SPINNER ARRAY ************
        String url = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_dates/beyzbol";

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The fragment may have left its activity by the time the response
                        // arrives; the code below needs getActivity(), so the response is dropped.
                        if (getActivity() == null) return;
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject baseball = response.getJSONObject(i);
                                String mac_date = baseball.getString("mac_date");

                                mDates.add(mac_date);
                            }

                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates);
                            // The adapter is set only after the loop. If a JSONException stops the
                            // loop midway, the dates already appended stay in mDates but no
                            // adapter is set.
                            mSpinner.setAdapter(spinnerArrayAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        });
        mQueue.add(jsonArrayRequest);
    }

    /**
     * Requests the matches for one date, appending the date unchanged as the last path segment,
     * and shows them with the adapter chosen by the mode string.
     */
    public void SelectedDateMatches(final String date, final String button) {

        String firsturl = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_date/beyzbol/";
        String url = firsturl + date;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                // The loading indicator is looked up in the activity's layout, not in rootView.
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Selected Date", String.valueOf(response));
                // Unlike TodayMatches, an empty array is not treated separately: it yields an
                // empty adapter, so the empty view shows whatever message it last held.
                ArrayList<Baseball> baseball = extractFeaturefromJson(response);
                // Callers pass exactly one of "1x2", "HC" or "TURN"; if none of the branches
                // matches, the list keeps its previous adapter.
                if (button == "1x2") {
                    BaseballAdapter bbAdapter = new BaseballAdapter(getActivity().getApplicationContext(), baseball);
                    mListview.setAdapter(bbAdapter);
                } else if (button == "HC") {
                    BaseballAdapterHC bbAdapterHC = new BaseballAdapterHC(getActivity().getApplicationContext(), baseball);
                    mListview.setAdapter(bbAdapterHC);
                } else if (button == "TURN") {
                    BaseballAdapterTurn bbAdapterTurn = new BaseballAdapterTurn(getActivity().getApplicationContext(), baseball);
                    mListview.setAdapter(bbAdapterTurn);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                // The message appears only while the list's adapter is empty or unset, so rows
                // from an earlier load stay on screen.
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(jsonArrayRequest);
    }

    /**
     * Loads today's matches from a fixed endpoint and always shows them in the 1x2 view. It runs
     * on start when online and when the spinner reports nothing selected.
     */
    public void TodayMatches() {

        String url = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_today/beyzbol";

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches", String.valueOf(response));

                // For an empty array no adapter is set, so the no_data text shows only if the list
                // was already empty.
                if (response.length() <= 0) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    ArrayList<Baseball> baseball = extractFeaturefromJson(response);
                    BaseballAdapter bbAdapter = new BaseballAdapter(getActivity().getApplicationContext(), baseball);
                    mListview.setAdapter(bbAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(jsonArrayRequest);
    }

    /**
     * Parses a match array into display rows: every object becomes a Baseball, the list is sorted
     * by league ignoring case, and a header row is inserted before each new league.
     */
    public static ArrayList<Baseball> extractFeaturefromJson(JSONArray JsonArray) {

        ArrayList<Baseball> baseball = new ArrayList<Baseball>();
        // The output list stays empty if parsing throws, because rows are added to it only after
        // every object has been parsed.
        ArrayList<Baseball> baseballForScreen = new ArrayList<Baseball>();

        try {
            // Get the Json Objects from the Json Array and Put the Json Objects into Baseball Array List
            for (int i = 0; i < JsonArray.length(); i++) {

                JSONObject currentBaseball = JsonArray.getJSONObject(i);
                // getInt and getString throw JSONException for a missing key, which jumps to the
                // catch and makes the method return an empty list.
                int id = currentBaseball.getInt("mac_id");
                String event = currentBaseball.getString("mac_event");
                String date = currentBaseball.getString("mac_date");
                String home = currentBaseball.getString("mac_home");
                String away = currentBaseball.getString("mac_away");
                String prediction1 = currentBaseball.getString("mac_1y");
                String prediction2 = currentBaseball.getString("mac_2y");
                String predictionhc1 = currentBaseball.getString("mac_h1y");
                String predictionhc2 = currentBaseball.getString("mac_h2y");
                String predictionturn1 = currentBaseball.getString("mac_turn1y");
                String predictionturn2 = currentBaseball.getString("mac_turn2y");

                // Add to Arraylist
                Baseball bsb = new Baseball(id, event, date, home, away, prediction1, prediction2, predictionhc1, predictionhc2, predictionturn1, predictionturn2);

                baseball.add(bsb);

                // Sort the list by league
                Collections.sort(baseball, new Comparator<Baseball>() {
                    @Override
                    public int compare(Baseball o1, Baseball o2) {
                        return o1.getLeague().compareToIgnoreCase(o2.getLeague());
                    }
                });
            }
            //******** Put the Headers into the list according to the League **********

            // Initialize the League Holder
            String OldLeague = "";

            // Example: leagues Y, X, Y arrive. After sorting they are X, Y, Y, and this loop emits
            // header X, match X, header Y, match Y, match Y, five rows in all.
            for (int i = 0; i < baseball.size(); i++) {
                // This comparison ignores case like the sort, so leagues that differ only in case
                // share one header.
                if (!OldLeague.equalsIgnoreCase(baseball.get(i).getLeague())) {
                    Log.v("Lig", baseball.get(i).getLeague());
                    // Header rows carry id 0, header true and the league; every other text field
                    // is an empty string.
                    baseballForScreen.add(new Baseball(0, true, baseball.get(i).getLeague(), "", "", "",
                            "", "", "", "", "", ""));
                    OldLeague = baseball.get(i).getLeague();
                }
                // Each match is copied with header set to false so the adapters can unbox it; id,
                // league, time, teams and all six predictions carry over.
                baseballForScreen.add(new Baseball(baseball.get(i).getId(), false, baseball.get(i).getLeague(), baseball.get(i).getTime(),
                        baseball.get(i).getHome(), baseball.get(i).getAway(), baseball.get(i).getPrediction1(), baseball.get(i).getPrediction2(),
                        baseball.get(i).getPredictionhc1(), baseball.get(i).getPredictionhc2(), baseball.get(i).getPredictionturn1(),
                        baseball.get(i).getPredictionturn2()));
            }
        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        // Return the list with league headers
        return baseballForScreen;
    }
}
