/*
 * Shows volleyball matches for today or for a chosen date in a ListView, with a Spinner of
 * available dates. onCreateView inflates the layout, takes the shared Volley queue and fills the
 * Spinner through LoadSpinnerDatesData. When a network is connected it also loads today's matches
 * with TodayMatches, and choosing a date calls SelectedDateMatches. Requests run asynchronously on
 * the queue, and each match response is turned by extractFeaturefromJson into a league-sorted list
 * with heading rows before it goes to a new VolleyballAdapter. Match callbacks return early once
 * the fragment has no activity, and they hide the shared loading indicator on both success and
 * error.
 */
package com.galrazo.prediction.fragments.volleyball;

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

public class VolleyballFragment extends Fragment {
    private static final String LINK_VOLLEYBALL_DATES = "http://203.0.113.10/bap_api/bahis_betclic_dates/voleybol";
    private static final String LINK_VOLLEYBALL_TODAY = "http://203.0.113.10/bap_api/bahis_betclic_today/voleybol";

    private ListView mListview;
    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;
    Spinner mSpinner;
    /**
     * Backing list for the Spinner. Its first entry is an empty string added before any dates
     * arrive, so the fetched dates follow it.
     */
    ArrayList<String> mDates;

    public VolleyballFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View volleyballVeiw = inflater.inflate(R.layout.fragment_volleyball,
                container, false);

        mListview = volleyballVeiw.findViewById(R.id.list);

        // The queue and mDates must exist before LoadSpinnerDatesData runs, because its request is
        // added to mQueue and its response appends to mDates.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        mDates = new ArrayList<>();
        mDates.add("");
        mSpinner = volleyballVeiw.findViewById(R.id.volleyball_dates);
        LoadSpinnerDatesData();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the selection through the Spinner instead of the position argument; a null
                // item shows the no-data message instead of loading anything.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
                    mEmptyStateTextView.setText(R.string.no_data);

                } else {
                    String selectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // The empty first entry stands for today's date
                    if (selectedDate.isEmpty()) {
                        // Locale.US keeps the digits ASCII whatever the device locale, so the URL
                        // gets a yyyy-MM-dd date taken from the device clock.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        Log.v("Veri yok", today);
                        SelectedDateMatches(today);
                    } else
                        SelectedDateMatches(selectedDate);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                TodayMatches();
            }
        });

        // Connectivity gates only the match list; LoadSpinnerDatesData has already been queued
        // regardless of network state.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        mEmptyStateTextView = volleyballVeiw.findViewById(R.id.empty_view);
        // The list shows this text view whenever its adapter is empty or unset, so messages set on
        // it later become visible then.
        mListview.setEmptyView(mEmptyStateTextView);

        if (activeNetwork != null && activeNetwork.isConnected()) {
            TodayMatches();

        } else {
            // Without a connection no request will hide the indicator, so it is hidden here.
            View loadingIndicator = volleyballVeiw.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return volleyballVeiw;
    }

    public void LoadSpinnerDatesData() {
        JsonArrayRequest request = new JsonArrayRequest
                (Request.Method.GET, LINK_VOLLEYBALL_DATES, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A response may arrive after the fragment is detached; getActivity would
                        // then be null and building the adapter would throw.
                        if (getActivity() == null) return;

                        try {
                            // Each object adds its mac_date string after the empty first entry. A
                            // JSONException stops the loop before setAdapter, which leaves the
                            // Spinner without an adapter.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);
                                String mDate = object.getString("mac_date");
                                mDates.add(mDate);
                            }

                            mSpinner.setAdapter(new ArrayAdapter<>(getActivity()
                                    .getApplicationContext(), android.R.layout.simple_list_item_1, mDates));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only printed; the Spinner keeps no adapter and the match list
                        // is left as it is.
                        error.printStackTrace();
                    }
                });

        mQueue.add(request);

    }

    public void SelectedDateMatches(String date) {
        String LINK_VOLLEYBALL_DATE = "http://203.0.113.10/bap_api/bahis_betclic_date/voleybol/";
        // The date is appended to the path as given, with no encoding.
        String DATE_URL = LINK_VOLLEYBALL_DATE + date;

        JsonArrayRequest request = new JsonArrayRequest
                (Request.Method.GET, DATE_URL, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        // The indicator is looked up in the activity, not the fragment view, and
                        // is hidden on success and on errors.
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Selected Date", String.valueOf(response));

                        // Unlike TodayMatches, this does not turn an empty array into the no-data
                        // message. It yields an empty adapter, and the empty view keeps whatever
                        // text it already had.
                        ArrayList<Volleyball> volleyball = extractFeaturefromJson(response);
                        VolleyballAdapter volleyballAdater = new VolleyballAdapter(getActivity().getApplicationContext(), volleyball);
                        mListview.setAdapter(volleyballAdater);


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hides the indicator and sets the no-data message but leaves any earlier
                        // adapter in place. If that adapter has rows, they stay listed and the
                        // message is not visible.
                        if (getActivity() == null) return;
                        getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                        mEmptyStateTextView.setText(R.string.no_data);
                        error.printStackTrace();
                    }
                });

        mQueue.add(request);

    }

    public void TodayMatches() {

        JsonArrayRequest request = new JsonArrayRequest
                (Request.Method.GET, LINK_VOLLEYBALL_TODAY, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (getActivity() == null) return;
                        View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        // An empty array sets the no-data text without replacing the adapter; if
                        // no adapter is set yet, the empty view shows it.
                        if (response.length() <= 0)
                            mEmptyStateTextView.setText(R.string.no_data);
                        else {
                            ArrayList<Volleyball> volleyballs = extractFeaturefromJson(response);
                            VolleyballAdapter volleyballAdapter = new VolleyballAdapter(getActivity().getApplicationContext(), volleyballs);
                            mListview.setAdapter(volleyballAdapter);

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
     * Reads the mac_ fields of each element into Volleyball rows, sorts them by league ignoring
     * case, then builds the returned list with a heading row before each league. Collections.sort
     * is stable, so matches within one league keep their array order. A JSONException on any
     * element skips the heading pass, so the method returns an empty list and never a partial one.
     */
    public static ArrayList<Volleyball> extractFeaturefromJson(JSONArray volleyballJSON) {
        int i;
        ArrayList<Volleyball> volleyballs = new ArrayList<>();
        ArrayList<Volleyball> headerVolleyball = new ArrayList<>();
        try {

            for (i = 0; i < volleyballJSON.length(); i++) {

                JSONObject volleyballObject = volleyballJSON.getJSONObject(i);
                // getInt and getString throw JSONException when a key is missing, which ends the
                // whole parse.
                int id = volleyballObject.getInt("mac_id");
                String league = volleyballObject.getString("mac_event");
                String time = volleyballObject.getString("mac_date");
                String home = volleyballObject.getString("mac_home");
                String away = volleyballObject.getString("mac_away");
                String prediction1 = volleyballObject.getString("mac_1y");
                String prediction2 = volleyballObject.getString("mac_2y");


                volleyballs.add(new Volleyball(id, league, time, home, away, prediction1, prediction2));

                // Because the list is sorted after each add, it is fully ordered once the loop
                // ends.
                Collections.sort(volleyballs, new Comparator<Volleyball>() {
                    @Override
                    public int compare(Volleyball t1, Volleyball t2) {
                        return t1.getLeague().compareToIgnoreCase(t2.getLeague());
                    }
                });
            }

            // Insert a header row before the first match of each league
            String lig = "";
            // The first match gets a header unless its league is empty. Headers compare ignoring
            // case, so leagues that differ only in case share one header.
            for (int l = 0; l < volleyballs.size(); l++) {
                // For leagues B, a, A in array order, the sort gives a, A, B. The output is
                // heading a, match a, match A, heading B, match B, which is five rows.
                if (!lig.equalsIgnoreCase(volleyballs.get(l).getLeague())) {
                    Log.v("Lig", volleyballs.get(l).getLeague());

                    // Heading rows carry id 0 and empty text fields; the adapter shows only their
                    // league.
                    headerVolleyball.add(new Volleyball(0, true, volleyballs.get(l).getLeague(), "", "", "", "", ""));
                    lig = volleyballs.get(l).getLeague();
                }

                // Each match is copied with header false, so the adapter's unboxing never meets
                // null.
                headerVolleyball.add(new Volleyball(volleyballs.get(l).getId(), false, volleyballs.get(l).getLeague(), volleyballs.get(l).getTime(), volleyballs.get(l).getHome(), volleyballs.get(l).getAway(), volleyballs.get(l).getPrediction1(), volleyballs.get(l).getPrediction2()));

            }


        } catch (JSONException e) {

            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        return headerVolleyball;
    }
}
