/*
 * Shows handball predictions for one day in a list, with a spinner of dates for choosing another
 * day. On creation it queues a request for the available dates and, if the device is connected, a
 * request for today's matches. A blank first spinner entry stands for today. Match responses go
 * through extractFeaturefromJson, which sorts them and groups them under league headers, and then
 * into a new HandballAdapter on the list view. Callbacks that touch views return early once the
 * fragment has no activity, and both match requests hide the loading indicator on success and on
 * error.
 */
package com.galrazo.prediction.fragments.handball;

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

public class HandballFragment extends Fragment {
    private RequestQueue mQueue;
    private ListView mListview;

    Spinner mSpinner;
    /**
     * Spinner entries in adapter order; LoadSpinnerDatesData appends the server's dates after the
     * entry added in onCreateView.
     */
    ArrayList<String> mDates;

    private TextView mEmptyStateTextView;

    public HandballFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_handball, container, false);

        mListview = rootView.findViewById(R.id.list);
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        mDates = new ArrayList<>();
        // The blank entry at position 0 gives the spinner an initial choice that stands for today.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.handball_dates);
        // The spinner has no adapter until this request's response arrives, so it cannot report a
        // selection before then, even though the listener is attached only afterwards.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);
                } else {
                    String selected_date = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // The blank entry means today, so the date is formatted from the device clock
                    // as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the device
                    // language.
                    if (selected_date.isEmpty()) {
                        selected_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(selected_date);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                TodayMatches();
            }
        });

        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that the same as a disconnected network.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Found before any response can arrive, since the request callbacks call setText on it.
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        mListview.setEmptyView(mEmptyStateTextView);

        if (networkInfo != null && networkInfo.isConnected()) {
            TodayMatches();
        } else {
            // With no connection no match request is made, so the indicator is hidden here and the
            // empty view explains why. The dates request above has still been queued.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);

            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        return rootView;
    }

    public void LoadSpinnerDatesData() {
        String api = "http://203.0.113.10/bap_api/bahis_example_betclic_dates/handbol";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, api, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A response arriving after the fragment is detached is dropped, since building
                // the spinner adapter needs the activity's context.
                if (getActivity() == null) return;
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject current_match = response.getJSONObject(i);
                        String date = current_match.getString("mac_date");

                        // Each object's mac_date is appended in response order, and duplicates
                        // stay as separate entries.
                        mDates.add(date);
                    }

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                            getActivity().getApplicationContext(),
                            android.R.layout.simple_list_item_1,
                            mDates);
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
        mQueue.add(request);
    }

    public void SelectedDateMatches(String date) {
        // The date is appended to the path without encoding, so it has to be path-safe, as a
        // yyyy-MM-dd string is.
        String api = "http://203.0.113.10/bap_api/bahis_example_betclic_date/handbol/" + date;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, api, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                // Looked up through the activity rather than the fragment's root view, which finds
                // it while the fragment view is attached.
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Selected Date", String.valueOf(response));

                // Unlike TodayMatches there is no empty check: an empty response gives an empty
                // adapter, so the list shows its empty view with whatever text it last had.
                ArrayList<Handball> matches = extractFeaturefromJson(response);
                HandballAdapter adapter = new HandballAdapter(getActivity().getApplicationContext(), matches);
                mListview.setAdapter(adapter);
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

    public void TodayMatches() {
        String api = "http://203.0.113.10/bap_api/bahis_example_betclic_today/handbol";

        JsonArrayRequest todayRequest = new JsonArrayRequest(Request.Method.GET, api, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches", String.valueOf(response));

                // An empty array keeps the previous adapter and only sets the no-data text, which
                // is visible only when the list has no rows.
                if (response.length() > 0) {
                    ArrayList<Handball> matches = extractFeaturefromJson(response);
                    HandballAdapter adapter = new HandballAdapter(getActivity().getApplicationContext(), matches);
                    mListview.setAdapter(adapter);
                } else {
                    mEmptyStateTextView.setText(R.string.no_data);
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
        mQueue.add(todayRequest);
    }

    /**
     * Parses the array into rows, sorts them by league ignoring case, then emits a header row
     * before each new league, followed by that league's matches. For leagues EHF, Bundesliga, ehf
     * in that order, the result is a Bundesliga header and its match, then an EHF header followed
     * by the EHF and ehf matches. The header takes the spelling of the first of those in sorted
     * order. A missing or mistyped field stops parsing and returns an empty list, because
     * formatted_data is filled only after the first loop.
     */
    public static ArrayList<Handball> extractFeaturefromJson(JSONArray res_matches) {
        ArrayList<Handball> raw_data = new ArrayList<>();
        ArrayList<Handball> formatted_data = new ArrayList<>();

        try {
            for (int i = 0; i < res_matches.length(); i++) {
                JSONObject current_match = res_matches.getJSONObject(i);

                int mac_id = current_match.getInt("mac_id");
                String mac_league = current_match.getString("mac_event");
                String mac_time = current_match.getString("mac_date");
                String mac_home = current_match.getString("mac_home");
                String mac_away = current_match.getString("mac_away");
                String mac_1y = current_match.getString("mac_1y");
                String mac_xy = current_match.getString("mac_xy");
                String mac_2y = current_match.getString("mac_2y");

                raw_data.add(new Handball(mac_id, mac_league, mac_time, mac_home, mac_away, mac_1y, mac_xy, mac_2y));

                // The list is re-sorted after each add. Collections.sort is stable, so matches of
                // one league keep their response order.
                Collections.sort(raw_data, new Comparator<Handball>() {
                    @Override
                    public int compare(Handball data1, Handball data2) {
                        // The ordering ignores case, and so does the header check below. Leagues
                        // differing only in case share one header.
                        return data1.getLeague().compareToIgnoreCase(data2.getLeague());
                    }
                });
            }

            // Starts blank so the first row's league differs from it and gets a header, unless
            // that league name is itself blank.
            String league = "";

            // Insert a header row before the first match of each league
            for (int i = 0; i < raw_data.size(); i++) {

                if (!league.equalsIgnoreCase(raw_data.get(i).getLeague())) {
                    Log.v("Lig", raw_data.get(i).getLeague());
                    // Header rows use id 0 and blank strings for every match field, since the
                    // adapter shows only their league.
                    formatted_data.add(new Handball(0, true, raw_data.get(i).getLeague(), "", "", "", "", "", ""));
                    league = raw_data.get(i).getLeague();
                }

                // Each match is copied into a new row with header false, because the parsed rows
                // leave header null and the adapter cannot unbox null.
                formatted_data.add(new Handball(raw_data.get(i).getId(), false, raw_data.get(i).getLeague(), raw_data.get(i).getTime(),
                        raw_data.get(i).getHome(), raw_data.get(i).getAway(), raw_data.get(i).getPrediction1(),
                        raw_data.get(i).getPredictionx(), raw_data.get(i).getPrediction2()));
            }

        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        return formatted_data;
    }
}
