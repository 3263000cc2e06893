/*
 * Shows tennis predictions in a ListView, fetching JSON arrays over HTTP through a Volley request
 * queue. On creation it requests the available dates to fill the spinner and, if a network is
 * connected, today's matches. Choosing a date or pressing the 1x2 or OU button requests that
 * date's matches instead. Every match response goes through extractFeaturefromJson, which orders
 * matches by league and inserts a title row per league, and is then shown with TennisAdapter or
 * TennisAdapterSOU according to the mode. Response handlers return early once the fragment no
 * longer has an activity.
 */
package com.galrazo.prediction.fragments.tennis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

import androidx.annotation.NonNull;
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

public class TennisFragment extends Fragment {

    private ListView mListview;
    private RequestQueue mQueue;
    Spinner mSpinner;
    Button m1x2;
    Button mSOU;
    /**
     * Spinner entries. Index 0 is the empty entry added in onCreateView, and the server's dates
     * follow in response order.
     */
    ArrayList<String> mDates;
    /**
     * Layouts for the 1x2 and OU modes. SelectedDateMatches makes one VISIBLE and the other
     * INVISIBLE.
     */
    private LinearLayout mLL1X2;
    private LinearLayout mLLSOU;
    /**
     * Registered as the list's empty view, so its text is what appears when the adapter has no
     * rows. Handlers switch it to no_data or no_internet_connection.
     */
    private TextView mEmptyStateTextView;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public TennisFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment_layout = inflater.inflate(R.layout.fragment_tennis, container, false);
        mListview = fragment_layout.findViewById(R.id.list);
        mLL1X2 = fragment_layout.findViewById(R.id.linearlayout1x2);
        mLLSOU = fragment_layout.findViewById(R.id.linearlayoutsou);
        // One queue carries the dates, per-date and today requests. Volley delivers responses on
        // the main thread, so the handlers touch views directly.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        mDates = new ArrayList<>();
        // Empty first entry. The spinner and the 1x2 and OU buttons turn an empty selection into
        // today's date.
        // Dates from the server are appended after it.
        mDates.add("");

        mSpinner = fragment_layout.findViewById(R.id.tennis_dates);
        // Called before the connectivity check below, so the dates request is queued even when
        // offline; its error listener then only prints the trace.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();

                    if (date.isEmpty()){
                        // Locale.US keeps the yyyy-MM-dd digits fixed whatever the device locale,
                        // which matters because the date becomes part of the request path.
                        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    // Selecting a date always switches to the 1x2 mode, even if OU was showing.
                    SelectedDateMatches(date,"1x2");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the today endpoint, which always shows the 1x2 adapter.
                TodayMatches();
            }
        });

         m1x2 = fragment_layout.findViewById(R.id.button1x2);
         m1x2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Resolves the date the same way as the spinner listener. The button keeps the
                 // selected date and only sets the mode.
                 if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                     mEmptyStateTextView.setText(R.string.no_data);
                 } else {
                     String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                     if (date.isEmpty()){
                         @SuppressLint("SimpleDateFormat") String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                         Log.v("Veri yok",currentDate);
                         SelectedDateMatches(currentDate,"1x2");
                     } else {
                         SelectedDateMatches(date,"1x2");
                     }

                 }




             }
         });
         mSOU = fragment_layout.findViewById(R.id.buttonsou);
         // Works like the 1x2 button, but passes "OU" so SelectedDateMatches shows
         // TennisAdapterSOU.
         mSOU.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                     mEmptyStateTextView.setText(R.string.no_data);
                 } else {
                     String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                     if (date.isEmpty()){
                         @SuppressLint("SimpleDateFormat") String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                         Log.v("Veri yok",currentDate);
                         SelectedDateMatches(currentDate,"OU");
                     } else {
                         SelectedDateMatches(date,"OU");
                     }

                 }
             }
         });

        // Network state is checked only here, once per view creation. Later requests from the
        // spinner or buttons go out without this check.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Find the empty layout.
        mEmptyStateTextView = fragment_layout.findViewById(R.id.empty_view);
        mListview.setEmptyView(mEmptyStateTextView);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // The loading indicator stays visible until TodayMatches' response or error listener
            // hides it.
            TodayMatches();
        } else {
            // Offline, no request will hide the indicator, so it is hidden here directly.
            fragment_layout.findViewById(R.id.loading_indicator).setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return fragment_layout;
    }



    /**
     * Fetches the dates that have matches and appends each object's mac_date to mDates after the
     * empty entry. The spinner adapter is set only after every date is added. Once set, the
     * spinner selects position 0, the empty entry, so its listener loads today's 1x2 matches by
     * date. A JSONException part way leaves the dates read so far in mDates but sets no adapter.
     */
    public void LoadSpinnerDatesData() {

        String URL = Uri.parse("http://203.0.113.10/bap_api/bahis_example_betclic_dates/tenis")
                .buildUpon()
                .build().toString();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                    // A response that arrives after the fragment is detached has no activity to
                    // supply the adapter's context, so it is dropped.
                    if (getActivity() == null) return;


                    try {
                        for (int i = 0; i < response.length(); i++){
                            JSONObject jsonObject = response.getJSONObject(i);

                            String mydates = jsonObject.getString("mac_date");
                            mDates.add(mydates);
                        }

                        mSpinner.setAdapter(new ArrayAdapter<>(getActivity().getApplicationContext(),android.R.layout.simple_list_item_1,mDates));

                    }catch (JSONException e){
                        e.printStackTrace();
                    }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        mQueue.add(request);

    }


    /**
     * Requests the matches for one date, appended to the end of the path, and shows them in the
     * mode given by prediction. That value is one of the literals "1x2" or "OU" passed by the
     * listeners. Any other value leaves the current adapter in place, though the loading indicator
     * is still hidden.
     */
    public void SelectedDateMatches (String date, final String prediction) {

        String URL = Uri.parse("http://203.0.113.10/bap_api/bahis_example_betclic_date/tenis/"+date)
                .buildUpon()
                .build().toString();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                // Looked up through the activity, not the fragment view. The error listener hides
                // it too.
                final View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Selected Date",String.valueOf(response));

                    // Unlike TodayMatches, an empty array is not checked for here. It yields an
                    // empty adapter, so the list shows the empty view with whatever text it last
                    // had.
                    ArrayList<Tennis> tennises = extractFeaturefromJson(response);

                    if (prediction == "1x2") {
                        mLL1X2.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE, so the hidden mode layout keeps its space.
                        mLLSOU.setVisibility(View.INVISIBLE);

                        TennisAdapter adapter = new TennisAdapter(getActivity().getApplicationContext(), tennises);
                        mListview.setAdapter(adapter);

                    } else if (prediction == "OU") {
                        mLL1X2.setVisibility(View.INVISIBLE);
                        mLLSOU.setVisibility(View.VISIBLE);

                        TennisAdapterSOU adapter = new TennisAdapterSOU(getActivity().getApplicationContext(), tennises);
                        mListview.setAdapter(adapter);
                    }



                }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                // Only the error path sets no_data here.
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });

        mQueue.add(request);
    }

    /**
     * Loads today's matches from a separate endpoint and always shows them with TennisAdapter,
     * without changing the visibility of the two mode layouts.
     */
    public void TodayMatches () {

        String URL = Uri.parse("http://203.0.113.10/bap_api/bahis_example_betclic_today/tenis")
                .buildUpon()
                .build().toString();
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                final View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches",String.valueOf(response));

                // An empty array sets no_data and keeps any adapter already on the list.
                if (response.length() <= 0){
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {

                    ArrayList<Tennis> tennis = extractFeaturefromJson(response);
                    TennisAdapter adapter = new TennisAdapter(getActivity().getApplicationContext(), tennis);
                    mListview.setAdapter(adapter);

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
        mQueue.add(request);

    }

    /**
     * Works in two passes. The first parses each object into a Tennis match and keeps the list
     * ordered by league, ignoring case. The second walks that list, adding a title row whenever
     * the league changes, followed by a copy of each match. For example, leagues WTA, atp, ATP in
     * that JSON order sort to atp, ATP, WTA, and the walk emits title atp, atp, ATP, title WTA,
     * WTA: five rows.
     */
    public static ArrayList<Tennis> extractFeaturefromJson(JSONArray tennisjson) {

        ArrayList<Tennis> mainList = new ArrayList<>();
        ArrayList<Tennis> sortedTennis = new ArrayList<>();

        try {

            for (int i = 0; i < tennisjson.length(); i++) {
                JSONObject jsonObject = tennisjson.getJSONObject(i);
                // A missing key or wrong type throws JSONException before the second pass starts,
                // so one bad object makes the whole result empty.
                int id = jsonObject.getInt("mac_id");
                String league = jsonObject.getString("mac_event");
                String time = jsonObject.getString("mac_date");
                String player1 = jsonObject.getString("mac_home");
                String player2 = jsonObject.getString("mac_away");
                String prediction1 = jsonObject.getString("mac_1y");
                String prediction2 = jsonObject.getString("mac_2y");
                String predictionsetover = jsonObject.getString("mac_soy");
                String predictionsetunder = jsonObject.getString("mac_suy");

                mainList.add(new Tennis(id, league, time, player1, player2, prediction1, prediction2, predictionsetover, predictionsetunder));

                // The list is re-sorted after every add. Collections.sort is stable, so matches
                // within one league keep their JSON order.
                Collections.sort(mainList, new Comparator<Tennis>() {
                    @Override
                    public int compare(Tennis o1, Tennis o2) {
                        return o1.getLeague().compareToIgnoreCase(o2.getLeague());
                    }
                });
            }

            String lastLeague = "";

            // Insert a header row before each new league
            for (int i = 0; i < mainList.size(); i++) {
                // The sort and this comparison both ignore case. Leagues differing only in case,
                // such as "atp" and "ATP", share one header.
                if (!lastLeague.equalsIgnoreCase(mainList.get(i).getLeague())) {
                    Log.v("Lig", mainList.get(i).getLeague());
                    // Title rows get id 0 and empty strings for every field but league.
                    sortedTennis.add(new Tennis(0, true,mainList.get(i).getLeague(), "", "", "", "","","",""));
                    lastLeague = mainList.get(i).getLeague();
                }
                // Copied through the first constructor so that header is false rather than null.
                sortedTennis.add(new Tennis(mainList.get(i).getId(),false,  mainList.get(i).getLeague(), mainList.get(i).getTime(), mainList.get(i).getPlayer1(), mainList.get(i).getPlayer2(), mainList.get(i).getPrediction1(), mainList.get(i).getPrediction2(), mainList.get(i).getPredictionsetover(), mainList.get(i).getPredictionsetunder()));

            }

        } catch (JSONException e) {

            // The error is only logged, and the caller receives the empty list.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        return sortedTennis;
    }



}
