package com.galrazo.prediction.fragments.golf;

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

/**
 * Lists golf matches grouped under league headers, for today or for a date picked in the spinner,
 * fetched with Volley.
 */
public class GolfFragment extends Fragment {

    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;
    private ListView mListview;
    Spinner mSpinner;
    ArrayList<String> mDates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_golf, container, false);

        mListview = rootView.findViewById(R.id.list);

        //Get a Volley Request Queue object
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        // Index 0 of the spinner holds an empty entry, standing for today, and fetched dates are
        // appended after it. The list is rebuilt on every onCreateView.
        mDates = new ArrayList<>();
        mDates.add("");

        //Get the GolfDates whit Volley and populate the Spinner whit GolfDates
        mSpinner = rootView.findViewById(R.id.golf_dates);
        // The response is delivered after this method returns, so mEmptyStateTextView, assigned
        // below, is set before any callback reads it.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition gives null when the spinner has no adapter or no selection.
                Object item = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition());
                if (item==null){
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (date.isEmpty()){
                        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(date);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                // With no selection, falls back to today's matches.
                TodayMatches();

            }
        });

        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Find the TextView with view ID empty_view.
        // This view is displayed when there is no text to display in the ListView
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The list shows this view instead of rows whenever its adapter is empty.
        mListview.setEmptyView(mEmptyStateTextView);

        // if there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {

            // fetch data
            TodayMatches();


        } else {
            // Otherwise, display error
            // First, hide loading indicator so error message will be visible
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);

            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }


        return rootView;
    }



    //Load the spinner whit Today and Dates Data using Volley
    public void LoadSpinnerDatesData() {
        String url = "http://203.0.113.10/bap_api/bahis_example_betclic_dates/golf";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,  null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        try {
                            // Each element must carry mac_date. A missing key throws and skips
                            // setAdapter, which leaves the dates read so far in mDates with no
                            // adapter.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject day = response.getJSONObject(i);


                                //Store the JSON objects in an Array
                                mDates.add(day.getString("mac_date"));


                            }
                            //Set up the array adapter for the Spinner
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().
                                    getApplicationContext(), android.R.layout.simple_list_item_1, mDates);

                            //Attach adapter to the spinner
                            mSpinner.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the spinner is left without an adapter.
                error.printStackTrace();
            }
        });

        mQueue.add(request);

    }

    public void SelectedDateMatches(String date){
        // The selected spinner text is the last path segment of the request.
        String url = "http://203.0.113.10/bap_api/bahis_example_betclic_date/golf/"+date;


        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,  null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        // Hide loading indicator because the data has been loaded
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);

                        Log.v("RESPONSE Selected Date", String.valueOf(response));

                        // Process the JSON Response.
                        ArrayList<Golf> golf = extractFeaturefromJson(response);

                        // Update the information displayed to the user.
                        GolfAdapter golfAdapter = new GolfAdapter(getActivity().getApplicationContext(), golf);

                        // An empty result installs an empty adapter, so the list falls back to its
                        // empty view.
                        mListview.setAdapter(golfAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                // Only the indicator and the empty view's text change; a list that already has
                // rows keeps showing them.
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });

        mQueue.add(request);

    }

    public void TodayMatches() {
        String url = "http://203.0.113.10/bap_api/bahis_example_betclic_today/golf";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url,  null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        // Hide loading indicator because the data has been loaded
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);

                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        // An empty array keeps the current adapter and only sets the no-data text.
                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                            return;
                        }

                        // Process the JSON Response.
                        ArrayList<Golf> golf = extractFeaturefromJson(response);

                        // Update the information displayed to the user.
                        GolfAdapter golfAdapter = new GolfAdapter(getActivity().getApplicationContext(), golf);

                        mListview.setAdapter(golfAdapter);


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
     * Parses matches, sorts them by league ignoring case and inserts a header row before each
     * league run. Example: leagues [B, A, A] become [header A, A, A, header B, B]. Any
     * JSONException returns an empty list, even if earlier elements parsed.
     */
    public static ArrayList<Golf> extractFeaturefromJson(JSONArray golfJsonArray) {

        // Create an empty ArrayList that we can start adding golf matches to
        ArrayList<Golf> golf = new ArrayList<Golf>();
        ArrayList<Golf> golf_add = new ArrayList<Golf>();

        // Try to parse the JSON response string. If there's a problem with the way the JSON
        // is formatted, a JSONException exception object will be thrown.
        // Catch the exception so the app doesn't crash, and print the error message to the logs.
        try {

            // Loop through each feature in the array
            for (int i = 0; i < golfJsonArray.length(); i++) {
                // Get features JSON object
                JSONObject feature = golfJsonArray.getJSONObject(i);


                // All eight keys are required; a missing one throws JSONException and ends
                // parsing.
                int id = feature.getInt("mac_id");
                String league = feature.getString("mac_event");
                String time = feature.getString("mac_date");
                String player1 = feature.getString("mac_home");
                String player2 = feature.getString("mac_away");
                String prediction1 = feature.getString("mac_tr2b_1y");
                String predictiontie = feature.getString("mac_tr2b_tiey");
                String prediction2 = feature.getString("mac_tr2b_2y");

                //make the object
                golf.add(new Golf(id, league, time, player1, player2, prediction1, predictiontie, prediction2));

                //sorting
                Collections.sort(golf, new Comparator<Golf>() {
                    @Override
                    public int compare(Golf lhs, Golf rhs) {
                        // Collections.sort is stable, so matches within one league keep their
                        // response order.
                        return lhs.getLeague().compareToIgnoreCase(rhs.getLeague());
                    }
                });

            }

            // Starts empty, so the first match gets a header unless its league is itself empty.
            String tempLeague="";

            for(int i=0; i<golf.size(); i++){

                // Compares ignoring case like the sort, so names differing only in case share one
                // header.
                if (!tempLeague.equalsIgnoreCase(golf.get(i).getLeague())){
                    Log.v("Lig", golf.get(i).getLeague());
                    // Header rows use id 0 and empty strings for every field but league.
                    golf_add.add(new Golf(0, true, golf.get(i).getLeague(), "", "", "", "", "", ""));
                    tempLeague=golf.get(i).getLeague();
                }

                // Copied with header false so every row reaching GolfAdapter has a non-null
                // header.
                golf_add.add(new Golf(golf.get(i).getId(), false, golf.get(i).getLeague(), golf.get(i).getTime(), golf.get(i).getPlayer1(), golf.get(i).getPlayer2(), golf.get(i).getPrediction1(), golf.get(i).getPredictiontie(), golf.get(i).getPrediction2()));

            }

        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        // Return the list of golf matches with league headers
        return golf_add;
    }

}
