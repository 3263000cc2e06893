/*
 * Shows one day's matches grouped under league headers, with a spinner for choosing the day.
 * onCreateView wires up the shared Volley queue and queues the date-list request. When a network
 * is active it also requests today's matches. Once the dates arrive the spinner gets an adapter,
 * and each selection then requests that date's matches. Every match response goes through
 * extractFeaturefromJson, which sorts by league and inserts header rows, and the result replaces
 * the ListView's adapter, so whichever response lands last decides what is shown.
 */
package com.galrazo.prediction.fragments.mma;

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

public class MmaFragment extends Fragment {

    private RequestQueue mQueue;
    private ListView mListview;
    private TextView mEmptyStateTextView;
    Spinner mSpinner;
    /**
     * Backing list for the spinner. It is recreated in each onCreateView, so dates from an earlier
     * view are not appended twice. LoadSpinnerDatesData adds entries after the blank first one.
     */
    ArrayList<String> mDates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstantState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_mma, container, false);

        mListview = rootView.findViewById(R.id.list);
        // Get the shared RequestQueue.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        mDates=new ArrayList<>();
        // The blank entry takes spinner position 0, so loaded dates follow it. The spinner's
        // initial selection sends today's date in its place to SelectedDateMatches.
        mDates.add("");


        mSpinner= rootView.findViewById(R.id.mma_dates);
        // Only queues the request. The spinner receives its adapter, and with it its first
        // selection event, in the later response callback, by which time mEmptyStateTextView below
        // has been assigned.
        LoadSpinnerDatesData();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // A selected position with no item shows the no-data text instead of sending a
                // request.
                if(mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition())==null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }else {
                    String selected = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (selected.isEmpty()) {
                        // Locale.US keeps the formatted digits ASCII whatever the device language,
                        // because the string ends up as a path segment in the request URL.
                        selected = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


                // When the selection is cleared, the list falls back to today's matches.
                TodayMatches();
            }
        });

        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The ListView shows this view whenever its adapter is null or empty. The callbacks below
        // change its text to tell "no data" apart from "no connection".
        mListview.setEmptyView(mEmptyStateTextView);

        // If there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {


            // Only today's list depends on connectivity. The date request above has already been
            // queued either way.
            TodayMatches();
        } else {

            // The indicator is hidden by hand here because only the match-request callbacks would
            // hide it otherwise.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            // Update empty state with no connection error message
            mEmptyStateTextView.setText(R.string.no_internet_connection);


        }

        return rootView;
    }



    public void LoadSpinnerDatesData(){
        // Expects a JSON array of objects. Each object's mac_date becomes one spinner entry, in
        // response order.
        String url ="http://203.0.113.10/bap_api/bahis_galrazo_betclic_dates/mma";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // Volley can deliver after the fragment is detached. getActivity() then returns
                // null, and the adapter below would have no context to use.
                if (getActivity() == null) return;


                try{

                    for(int i=0; i < response.length(); i++) {


                        JSONObject result = response.getJSONObject(i);

                        mDates.add(result.getString("mac_date"));
                    }
                    // A JSONException on any element skips this line, so the spinner gets no
                    // adapter. Dates read before the failure still stay in mDates.
                    mSpinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));
                }
                catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // A failed date request is only logged. The spinner then has no adapter, so no
                // selection event ever fires.
                error.printStackTrace();

            }
        });
        // Add the request to the RequestQueue.
        mQueue.add(request);

    }

    public void SelectedDateMatches(String date){
        // The date text is appended to the path as it is, whether it came from the spinner list or
        // from the formatted current day.
        final String url ="http://203.0.113.10/bap_api/bahis_galrazo_betclic_date/mma/"+date;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;

                // The indicator is found through the activity's view tree, which contains this
                // fragment's layout, instead of through a stored view.
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Selected Date", String.valueOf(response));

                // There is no length check here, unlike in TodayMatches. An empty array yields an
                // empty adapter, so the list shows the empty view with whatever text it last had.
                ArrayList<Mma> data= extractFeaturefromJson(response);
                MmaAdapter adapter = new MmaAdapter(getActivity().getApplicationContext(), data);
                mListview.setAdapter(adapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);

                // The previous adapter stays set, so this text is visible only if that adapter is
                // missing or empty.
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();

            }
        });
        // Add the request to the RequestQueue.
        mQueue.add(request);

    }


    public void TodayMatches(){
        String url ="http://203.0.113.10/bap_api/bahis_galrazo_betclic_today/mma";

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;

                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches", String.valueOf(response));
                // An empty array keeps the previous adapter and changes only the empty-view text.
                if(response.length()<= 0)
                {
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {

                    ArrayList<Mma> data= extractFeaturefromJson(response);
                    MmaAdapter adapter = new MmaAdapter(getActivity().getApplicationContext(), data);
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
        // Add the request to the RequestQueue.
        mQueue.add(request);

    }


    /**
     * Builds the display list in two passes. The first pass reads every object (mac_id, mac_event
     * as league, mac_date as time, mac_home, mac_away, mac_1y, mac_2y) and keeps the list sorted
     * by league. The second pass copies each match and inserts a header row wherever the league
     * changes. A JSONException ends the first pass before the second one starts, so the caller
     * gets an empty list.
     */
    public static ArrayList<Mma> extractFeaturefromJson(JSONArray matchJSON) {
        final ArrayList<Mma> matches = new ArrayList<Mma>();
        ArrayList<Mma> matchesWithHeaders = new ArrayList<Mma>();
        try {
            for (int i = 0; i < matchJSON.length(); i++) {


                // Extract the object at index i
                JSONObject jsonObject = matchJSON.getJSONObject(i);

                int mac_id = jsonObject.getInt("mac_id");
                String league = jsonObject.getString("mac_event");
                String time = jsonObject.getString("mac_date");
                String player1 = jsonObject.getString("mac_home");
                String player2 = jsonObject.getString("mac_away");
                String prediction1 = jsonObject.getString("mac_1y");
                String prediction2 = jsonObject.getString("mac_2y");

                matches.add(new Mma(mac_id,league,time, player1, player2, prediction1, prediction2));
                // The list is re-sorted after each add. Collections.sort is stable, so matches
                // whose leagues compare equal ignoring case keep their response order. For
                // example, leagues arriving as "UFC", "Bellator", "ufc" end up as Bellator, UFC,
                // ufc.
                Collections.sort(matches, new Comparator<Mma>() {
                    @Override
                    public int compare(Mma mma, Mma mma1) {
                        return mma.getLeague().compareToIgnoreCase(mma1.getLeague());
                    }
                });

            }
            // An empty league sorts first and equals this starting value, so its matches get no
            // header row.
            String lastLeague="";
            for (int i = 0; i < matches.size(); i++) {

                // Compares ignoring case, like the sort. In the example above, Bellator and UFC
                // each get one header, and the "ufc" match joins the group under the header that
                // reads "UFC".
                if(!lastLeague.equalsIgnoreCase(matches.get(i).getLeague())) {

                    Log.v("Lig", matches.get(i).getLeague());
                    // Header rows carry id 0 and blank strings. MmaAdapter shows only their league
                    // text.
                    matchesWithHeaders.add(new Mma(0,true, matches.get(i).getLeague(),"", "", "", "", ""));
                    lastLeague = matches.get(i).getLeague() ;
                }
                // Each match is copied so that header is explicitly false, because the parsed
                // objects still have it null.
                matchesWithHeaders.add(new Mma(matches.get(i).getId(),false, matches.get(i).getLeague(), matches.get(i).getTime(), matches.get(i).getPlayer1(), matches.get(i).getPlayer2(), matches.get(i).getPrediction1(), matches.get(i).getPrediction2()));

            }

        } catch (JSONException e) {
            // A parse failure and an empty response both reach the caller as an empty list.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        return matchesWithHeaders;
    }



}
