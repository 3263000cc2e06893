/*
 * Lists dart matches grouped under league headings, in either a 1x2 or an HC mode. onCreateView
 * seeds mDates with one empty entry and queues LoadSpinnerDatesData to fill the date spinner. It
 * then wires the spinner and two buttons, and loads today's matches when a network is connected.
 * The spinner and buttons call SelectedDateMatches, and start-up or an empty spinner selection
 * calls TodayMatches. Each of these queues a Volley GET whose response passes through
 * extractFeaturefromJson before a DartAdapter or DartAdapterHC is set on the one shared list.
 * SelectedDateMatches also shows mLL1X2 or mLLHC to match the mode; TodayMatches leaves both
 * layouts as they are.
 */
package com.galrazo.prediction.fragments.dart;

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

public class DartFragment extends Fragment {
    /**
     * One ListView is shared by both modes; each load replaces its adapter.
     */
    private ListView mListview;
    private RequestQueue mQueue;
    /**
     * Registered as the list's empty view. Its text is set to no data or no connection depending
     * on which path failed.
     */
    private TextView mEmptyStateTextView;
    /**
     * Shown by SelectedDateMatches in 1x2 mode. It is made INVISIBLE, not GONE, in HC mode, so it
     * keeps its space.
     */
    private LinearLayout mLL1X2;
    /**
     * The HC counterpart of mLL1X2. Exactly one of the two is made visible on each
     * SelectedDateMatches response.
     */
    private LinearLayout mLLHC;
    Button m1x2;
    Button mHC;
    /**
     * Backing list of the spinner. Index 0 is the empty entry added in onCreateView, and dates
     * from the server are appended after it.
     */
    ArrayList<String> mDates;
    Spinner mSpinner;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dart, container, false);
        mListview = rootView.findViewById(R.id.list);
        mLL1X2 = rootView.findViewById(R.id.linearlayout1x2);
        mLLHC = rootView.findViewById(R.id.linearlayouthc);
        // Shared Volley queue from VolleySingleton. It must be set before LoadSpinnerDatesData
        // below adds its request.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        mDates = new ArrayList<String>();
        // The list starts with an empty entry. The spinner and the buttons treat an empty
        // selection as today's date.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.dart_dates);
        // The request is asynchronous, so the spinner has no adapter until the response arrives.
        // The listeners below must therefore cope with getItemAtPosition returning null.
        LoadSpinnerDatesData();
        // Because selection changes only read the spinner's own item, the mode chosen last with
        // the buttons is not remembered here.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a date always reloads in 1x2 mode, whichever button was pressed last.
                // An empty entry is replaced by today's date.
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition())==null)
                    mEmptyStateTextView.setText(R.string.no_data);
                else{
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (spinnerDate.isEmpty())
                        spinnerDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    SelectedDateMatches(spinnerDate,"1x2");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the fixed today endpoint is used, and the result is
                // always shown with DartAdapter.
                TodayMatches();
            }
        });

        m1x2 = rootView.findViewById(R.id.button1x2);
        m1x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItemPosition is -1 while the spinner has no adapter, and
                // getItemAtPosition then returns null. This happens before the dates response or
                // after it fails, and the user sees the no-data text.
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition())==null)
                    mEmptyStateTextView.setText(R.string.no_data);
                else{
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // Index 0 of mDates is the empty entry, so choosing it means today.
                    if (spinnerDate.isEmpty()){
                        // Formats as year-month-day in the device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String newDate = (sdf.format(new Date()));
                        Log.v("Veri yok",newDate);
                        SelectedDateMatches(newDate,"1x2");
                    }
                    else {
                        // A non-empty entry is a mac_date string from LoadSpinnerDatesData, used
                        // unchanged as the date path segment.
                        SelectedDateMatches(spinnerDate,"1x2");
                    }
                }
            }
        });

        // Same flow as the 1x2 button: a null item shows no data and an empty item becomes today.
        // The difference is that the mode passed is "HC", so the hc predictions and mLLHC are
        // shown.
        mHC = rootView.findViewById(R.id.buttonhc);
        mHC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition())==null)
                    mEmptyStateTextView.setText(R.string.no_data);
                else{
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (spinnerDate.isEmpty()){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String newDate = (sdf.format(new Date()));
                        Log.v("Veri yok",newDate);
                        SelectedDateMatches(newDate,"HC");
                    }
                    else {
                        SelectedDateMatches(spinnerDate,"HC");
                    }
                }
            }
        });

        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, hence the null check before
        // isConnected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The empty view is bound here, after the listeners are set, but before any load result
        // can arrive.
        mListview.setEmptyView(mEmptyStateTextView);
        if (networkInfo != null && networkInfo.isConnected()) {
            // The date list was already requested above regardless of connectivity; only the first
            // match load depends on this check.
            TodayMatches();
        } else {
            // Offline, no request is left to hide the indicator, so it is hidden here.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        return rootView;
    }

    /**
     * Fetches the available match dates and appends each mac_date to mDates after whatever is
     * already there. It then sets a new ArrayAdapter over mDates on the spinner. mDates is not
     * cleared, so every call adds its dates again.
     */
    public void LoadSpinnerDatesData() {

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, "http://203.0.113.10/bap_api/bahis_sample_betclic_dates/dart", null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Guards against a response delivered after the fragment has left its
                            // activity.
                            if (getActivity() == null) return;
                            // A JSONException on any element ends the loop before setAdapter.
                            // Dates read so far stay in mDates, but the spinner gets no adapter.
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject dates = response.getJSONObject(i);
                                    String date = dates.getString("mac_date");
                                    mDates.add(date);
                                }
                                // The stock single-line item layout shows each string in mDates,
                                // with the first entry blank.
                                ArrayAdapter adapter = new ArrayAdapter(getActivity().getApplicationContext(),
                                        android.R.layout.simple_list_item_1, mDates);
                                mSpinner.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only the stack trace is printed. The spinner stays without an
                            // adapter, so both buttons fall into the null-item branch and show no
                            // data.
                            error.printStackTrace();
                        }
                    });

            mQueue.add(jsonArrayRequest);

        }

        /**
         * Loads the matches for match_date, which is appended as the last path segment in
         * year-month-day form or as a server date string. They are shown in the mode given by
         * type, "1x2" or "HC". Unlike TodayMatches, an empty result still sets an adapter with
         * zero rows.
         */
        public void SelectedDateMatches(String match_date,String type){
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, "http://203.0.113.10/bap_api/bahis_sample_betclic_date/dart/" + match_date, null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (getActivity() == null) return;
                            // The indicator is looked up through the activity, so the hosting
                            // activity's layout must contain it.
                            View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                            loadingIndicator.setVisibility(View.GONE);
                            Log.v("RESPONSE Selected Date", String.valueOf(response));
                            // Parse failures give an empty list here, not an exception.
                            ArrayList<Dart> matches = extractFeaturefromJson(response);
                            if (type =="1x2") {
                                // INVISIBLE keeps the hidden layout's space, so the list does not
                                // shift when modes change.
                                mLL1X2.setVisibility(View.VISIBLE);
                                mLLHC.setVisibility(View.INVISIBLE);
                                DartAdapter adapter = new DartAdapter(getActivity().getApplicationContext(), matches);
                                mListview.setAdapter(adapter);
                            } else if (type == "HC") {
                                mLL1X2.setVisibility(View.INVISIBLE);
                                mLLHC.setVisibility(View.VISIBLE);
                                DartAdapterHC adapterhc = new DartAdapterHC(getActivity().getApplicationContext(), matches);
                                mListview.setAdapter(adapterhc);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (getActivity() == null) return;
                            getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                            // On failure the previous adapter, if any, stays on the list. The
                            // no-data text shows only if that list is empty.
                            mEmptyStateTextView.setText(R.string.no_data);
                            error.printStackTrace();
                        }
                    });
            mQueue.add(jsonArrayRequest);
        }

        /**
         * Loads today's matches from a fixed endpoint with no date in the path. It always uses
         * DartAdapter and never changes mLL1X2 or mLLHC.
         */
        public void TodayMatches(){

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, "http://203.0.113.10/bap_api/bahis_sample_betclic_today/dart" , null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (getActivity() == null) return;
                            View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                            loadingIndicator.setVisibility(View.GONE);
                            Log.v("RESPONSE Today Matches", String.valueOf(response));
                            // An empty array leaves any previous adapter in place and only sets
                            // the no-data text.
                            if (response.length()<=0)
                                mEmptyStateTextView.setText(R.string.no_data);
                            else {
                                ArrayList<Dart> matches = extractFeaturefromJson(response);
                                // Each success builds a new adapter from a new list, so nothing is
                                // shared with the earlier one.
                                DartAdapter adapter = new DartAdapter(getActivity().getApplicationContext(), matches);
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
            mQueue.add(jsonArrayRequest);
        }

        /**
         * This method takes the data from the JSON array and places it in an ArrayList
         * @param matchesJSON
         * @return matchesWithHeaders
         */
        public static ArrayList<Dart> extractFeaturefromJson(JSONArray matchesJSON){
            // Matches are collected and sorted here, then copied into matchesWithHeaders with
            // header rows inserted.
            ArrayList<Dart> matches = new ArrayList<>();
            // Output list: each league's matches are preceded by one header row.
            ArrayList<Dart> matchesWithHeaders = new ArrayList<>();

            try{
                // Every element needs all nine keys. A missing key or wrong type throws
                // JSONException, which skips the rest of this loop and the whole header pass. In
                // that case the returned list is empty.
                for(int i = 0; i < matchesJSON.length(); i++) {
                    JSONObject match = matchesJSON.getJSONObject(i);
                    int id =match.getInt("mac_id");
                    String league = match.getString("mac_event");
                    String time = match.getString("mac_date");
                    String home = match.getString("mac_home");
                    String away = match.getString("mac_away");
                    String prediction1=match.getString("mac_1y");
                    String prediction2=match.getString("mac_2y");

                    String predictionhc1=match.getString("mac_h1y");
                    String predictionhc2=match.getString("mac_h2y");

                    matches.add(new Dart(id, league, time, home, away,
                            prediction1 ,prediction2 ,predictionhc1,predictionhc2));
                    // The list is re-sorted after every insertion, by league, ignoring case.
                    // Collections.sort is stable, so matches within one league keep their order
                    // from the array.
                    Collections.sort(matches, new Comparator<Dart>() {
                        @Override
                        public int compare(Dart o1, Dart o2) {
                            return o1.getLeague().compareToIgnoreCase(o2.getLeague());
                        }
                    });
                }

                // Insert a league header row before the first match of each league
                String leagueTemp = "";
                // Because the list is sorted by league ignoring case, each league forms one run,
                // and a header is added only where a run starts.
                for(int i = 0; i < matches.size(); i++) {
                    // Header detection ignores case like the sort, so leagues that differ only in
                    // case share one header. Example: leagues [B, A, B] sort to [A, B, B] and give
                    // [header A, A, header B, B, B].
                    if(!leagueTemp.equalsIgnoreCase(matches.get(i).getLeague())) {
                        Log.v("Lig", matches.get(i).getLeague());
                        // A header row gets id 0, header true, and empty strings in every other
                        // field; the adapters display only its league.
                        matchesWithHeaders.add(new Dart(0,true, matches.get(i).getLeague(), "", "", "", "","","",""));
                        // The header keeps the spelling of the first match in its run, and later
                        // case variants reuse it.
                        leagueTemp = matches.get(i).getLeague();
                    }
                    // Each match is rebuilt with header false, so every row returned has a
                    // non-null header flag.
                    matchesWithHeaders.add(new Dart(matches.get(i).getId(), false, matches.get(i).getLeague(), matches.get(i).getTime(),
                            matches.get(i).getHome(),matches.get(i).getAway(),matches.get(i).getPrediction1(),
                            matches.get(i).getPrediction2(),matches.get(i).getPredictionhc1(),matches.get(i).getPredictionhc2()));
                }

            }
            catch(JSONException e){
                Log.e("QueryUtils", "Problem parsing the JSON results", e);
            }
            // Never null. It is empty when the input is empty or when parsing failed on any
            // element.
            return matchesWithHeaders;
        }

    }
