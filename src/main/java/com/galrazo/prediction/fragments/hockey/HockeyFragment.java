/*
 * Shows hockey matches fetched with Volley from a remote JSON API, with a spinner of dates and two
 * buttons that switch between a 1x2 layout and an over/under layout. onCreateView wires the views,
 * requests the dates that fill the spinner, and loads today's matches if a network is connected.
 * Spinner selection and both buttons resolve a date, using today's date for the empty first
 * spinner entry, then call SelectedDateMatches with a mode string that picks the adapter and the
 * header bar. All requests go through the shared queue, and each match response passes through
 * extractFeaturefromJson, which sorts rows by league and inserts header rows.
 */
package com.galrazo.prediction.fragments.hockey;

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

public class HockeyFragment extends Fragment {
    /**
     * Header bars for the two list modes; SelectedDateMatches makes one visible and the other
     * invisible.
     */
    private LinearLayout mLL1X2;
    private LinearLayout mLLUOT;

    private ListView mListview;
    /**
     * Serves as the ListView's empty view and as the place where no-data and no-connection
     * messages are shown.
     */
    private TextView mEmptyStateTextView;

    Button m1x2;
    Button mUOT;

    /**
     * Backs the spinner: index 0 is the today placeholder, and LoadSpinnerDatesData appends server
     * dates after it.
     */
    ArrayList<String> mDates;
    Spinner mSpinner;

    /**
     * Shared Volley queue from VolleySingleton; every request in this class is added to it.
     */
    private RequestQueue mQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View defView = inflater.inflate(R.layout.fragment_hockey, container, false);
        mListview = defView.findViewById(R.id.list);

        mLL1X2 = defView.findViewById(R.id.linearlayout1x2);
        mLLUOT = defView.findViewById(R.id.linearlayoutuo);

        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        mDates = new ArrayList<String>();
        // This empty first entry stands for today. The spinner and the buttons replace it with the
        // current date before requesting matches.
        mDates.add("");

        mSpinner = defView.findViewById(R.id.hockey_dates);
        // The request is asynchronous, so the spinner has no adapter until the dates arrive; until
        // then getItemAtPosition returns null and the listeners below show no_data instead of
        // loading.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner also calls this for its first selection once the adapter is set, so
            // position 0 requests today's matches in 1x2 mode, which can replace the list loaded
            // by TodayMatches.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                }else{
                    String selected_date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected_date.isEmpty()) {
                        // Locale.US keeps the year-month-day digits ASCII whatever the device
                        // locale, matching the date path the server is queried with.
                        selected_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(selected_date, "1x2");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the today endpoint when the selection is cleared.
                TodayMatches();
            }
        });

        m1x2 = defView.findViewById(R.id.button1x2);
        // Requests the chosen date again in 1x2 mode; unlike the spinner, a click reloads even
        // when the date has not changed.
        m1x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                }else{
                    String selected_date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected_date.isEmpty()){
                        SimpleDateFormat my_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String date_today = my_date_format.format(new Date());
                        Log.v("Veri yok", date_today);
                        SelectedDateMatches(date_today, "1x2");
                    }else{
                        SelectedDateMatches(selected_date, "1x2");
                    }

                }
            }
        });

        mUOT = defView.findViewById(R.id.buttonuo);
        // Works like the 1x2 button but passes "UO", which switches the list to HockeyAdapterOU
        // and the over/under header bar.
        mUOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                }else{
                    String selected_date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected_date.isEmpty()){
                        SimpleDateFormat my_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String date_today = my_date_format.format(new Date());
                        Log.v("Veri yok", date_today);
                        SelectedDateMatches(date_today, "UO");
                    }else{
                        SelectedDateMatches(selected_date, "UO");
                    }
                }
            }
        });



        // getActiveNetworkInfo returns null when there is no active network, and the check below
        // treats that like a disconnected network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Assigned after the listeners above are created; they only run on later events, so the
        // field is set by the time they use it.
        mEmptyStateTextView = defView.findViewById(R.id.empty_view);
        mListview.setEmptyView(mEmptyStateTextView);
        if (networkInfo != null && networkInfo.isConnected()) {
            TodayMatches();
        } else {
            // With no connection nothing would hide the loading indicator, so it is hidden here
            // directly; the dates request sent above still goes out.
            View loadingIndicator = defView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return defView;
    }

    /*
    Loading the Spinner with Hockey Dates
    */
    public void LoadSpinnerDatesData() {
        String JSON_URL = "http://203.0.113.10/bap_api/bahis_example_betclic_dates/hokey";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, JSON_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The fragment can be detached when a response arrives, so getActivity()
                        // may be null; the handler then drops the result.
                        if (getActivity() == null) return;
                        try {
                            for (int a = 0; a < response.length(); a++) {
                                JSONObject obj = response.getJSONObject(a);
                                // Dates are appended after the placeholder; a JSONException on any
                                // entry skips setAdapter, so the spinner then has no items.
                                mDates.add(obj.getString("mac_date"));
                            }
                            mSpinner.setAdapter(new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));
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

    /*
    Loading today's matches
    */
    public void TodayMatches() {
        String RecentMatchesUrl = "http://203.0.113.10/bap_api/bahis_example_betclic_today/hokey";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, RecentMatchesUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        // The indicator is looked up through the activity because the fragment
                        // keeps no reference to it.
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));
                        // Take the JSON response and process it
                        if(response.length()<=0){
                            // An empty array leaves the list without an adapter, so the empty view
                            // shows this no_data text.
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            // Execute the method to extract data from JSON and storing in a list
                            ArrayList<Hockey> hockeys = extractFeaturefromJson(response);
                            // Create an {@link ArrayAdapter} for our list of matches
                            HockeyAdapter recentMatchesAdapter = new HockeyAdapter(getActivity().getApplicationContext(), hockeys);
                            // Add the {@link ArrayAdapter} to the {@link ListView}
                            mListview.setAdapter(recentMatchesAdapter);
                        }
                    }
                },
                new Response.ErrorListener() {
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

    /*
    Loading the matches of the selected date
    */
    public void SelectedDateMatches(String selected_date, final String oUType) {
        // The date becomes the last path segment, in the form produced by the callers or taken
        // from the spinner's server entries.
        String SelectedDateMatchesUrl = "http://203.0.113.10/bap_api/bahis_example_betclic_date/hokey/" + selected_date;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, SelectedDateMatchesUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Selected Date", String.valueOf(response));
                        // Take the JSON response and process it
                        // Execute the method to extract data from JSON and storing in a list
                        ArrayList<Hockey> hockeys = extractFeaturefromJson(response);
                        // Only "1x2" and "UO" replace the adapter; any other mode leaves the list
                        // unchanged. Unlike TodayMatches, an empty response still gets an adapter
                        // with no rows, so the empty view appears with whatever text it already
                        // has.
                        if (oUType == "1x2"){
                            mLL1X2.setVisibility(View.VISIBLE);
                            // INVISIBLE hides the other bar but keeps its space in the layout,
                            // unlike GONE.
                            mLLUOT.setVisibility(View.INVISIBLE);
                            // Create an {@link ArrayAdapter} for our list of matches
                            HockeyAdapter matchesAdapter1x2 = new HockeyAdapter(getActivity().getApplicationContext(), hockeys);
                            // Add the {@link ArrayAdapter} to the {@link ListView}
                            mListview.setAdapter(matchesAdapter1x2);
                        }else if (oUType == "UO"){
                            mLL1X2.setVisibility(View.INVISIBLE);
                            mLLUOT.setVisibility(View.VISIBLE);
                            // Create an {@link ArrayAdapter} for our list of matches
                            HockeyAdapterOU matchesAdapterUO = new HockeyAdapterOU(getActivity().getApplicationContext(), hockeys);
                            // Add the {@link ArrayAdapter} to the {@link ListView}
                            mListview.setAdapter(matchesAdapterUO);
                        }
                    }
                },
                new Response.ErrorListener() {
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
     * Return a list of {@link Hockey} objects that has been built up from
     * parsing a JSON response, with a header row before each league.
     */
    public static ArrayList<Hockey> extractFeaturefromJson(JSONArray response) {

        // Holds the parsed match rows, kept in league order by the sort below.
        ArrayList<Hockey> hockeys = new ArrayList<>();
        // Final result: a header row before each league group, followed by copies of that group's
        // match rows.
        ArrayList<Hockey> hockeysheader = new ArrayList<>();

        try {

            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);

                // A missing or mistyped field throws JSONException, which ends the whole parse;
                // header rows are built only after this loop, so the method then returns an empty
                // list.
                int id = obj.getInt("mac_id");
                String mac_event = obj.getString("mac_event");
                String mac_date = obj.getString("mac_date");
                String mac_home = obj.getString("mac_home");
                String mac_away = obj.getString("mac_away");
                String mac_1y = obj.getString("mac_1y");
                String mac_xy = obj.getString("mac_xy");
                String mac_2y = obj.getString("mac_2y");
                String mac_oy = obj.getString("mac_oy");
                String mac_uy = obj.getString("mac_uy");

                // Fields map in order: mac_event to league, mac_date to time, mac_home and
                // mac_away to the teams, mac_1y, mac_xy and mac_2y to the three 1x2 predictions,
                // and mac_oy and mac_uy to over and under.
                hockeys.add(new Hockey(id, mac_event, mac_date, mac_home, mac_away, mac_1y, mac_xy, mac_2y, mac_oy, mac_uy));

                // Sorting after every insert gives the same final order as one sort at the end,
                // because Collections.sort is stable and matches in the same league keep their
                // response order; leagues compare ignoring case, so "khl" sorts before "NHL".
                Collections.sort(hockeys, new Comparator<Hockey>() {
                    @Override
                    public int compare(Hockey lhs, Hockey rhs) {
                        return lhs.getLeague().compareToIgnoreCase(rhs.getLeague());
                    }
                });
            }

            String temp = "";
            for (int j = 0; j < hockeys.size(); j++) {
                // Example: leagues NHL, khl, NHL in the response sort to khl, NHL, NHL and yield
                // five rows: a khl header, its match, an NHL header, then two NHL matches.
                if (!temp.equalsIgnoreCase(hockeys.get(j).getLeague())) {
                    Log.v("Lig", hockeys.get(j).getLeague());
                    // A new header is added whenever the league differs, ignoring case, from the
                    // previous row's league.
                    hockeysheader.add(new Hockey(0, true, hockeys.get(j).getLeague(),"", "", "", "", "", "", "", ""));
                    temp = hockeys.get(j).getLeague();
                }
                // Each match is copied with header set to false, which gives the adapters the
                // non-null flag they unbox.
                hockeysheader.add(new Hockey(hockeys.get(j).getId(), false, hockeys.get(j).getLeague(),
                        hockeys.get(j).getTime(), hockeys.get(j).getHome(), hockeys.get(j).getAway(),
                        hockeys.get(j).getPrediction1(), hockeys.get(j).getPredictionx(),
                        hockeys.get(j).getPrediction2(), hockeys.get(j).getPredictionover(),
                        hockeys.get(j).getPredictionunder()));
            }



        } catch (JSONException e) {
            // If an error is thrown when executing any of the above statements in the "try" block,
            // catch the exception here, so the app doesn't crash. Print a log message
            // with the message from the exception.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        // Return the list of hockeys
        return hockeysheader;
    }
}
