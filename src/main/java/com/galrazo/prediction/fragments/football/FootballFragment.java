/*
 * Shows football match predictions for one day in a list, with a spinner of dates from a remote
 * JSON API and one button per betting market. Creating the view seeds the date list with an empty
 * placeholder that stands for today, starts the date request and, if a network is up, loads
 * today's matches. Picking a date or pressing a market button calls SelectedDateMatches with the
 * chosen date and a market string. That string picks which column-header layout is visible and
 * which list adapter is built. Every response is turned by extractFeaturefromJson into a
 * league-sorted list with a header row before each league. Each Volley callback returns at once if
 * the fragment has no activity.
 */
package com.galrazo.prediction.fragments.football;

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

/**
 * Views, the date list and the request queue are fields because the Volley callbacks and click
 * listeners, which run after onCreateView returns, read and change them.
 */
public class FootballFragment extends Fragment {
    private ListView mListview;
    private TextView mEmptyStateTextView;
    /**
     * Column-header rows above the list; SelectedDateMatches shows one of the three and hides the
     * others.
     */
    private LinearLayout mLL1X2T,mLLOver,mLLDOUBLE;
    Spinner mSpinner;
    Button m1x2T,mOver,mUnder,mHandicap,mHalftime,mDouble;

    /**
     * Spinner items: index 0 is the empty today placeholder, and the fetched dates follow in
     * response order.
     */
    ArrayList<String> mDates;
    /**
     * The shared queue from VolleySingleton; every request in this class goes through it.
     */
    private RequestQueue mQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_football, container, false);
        mListview = rootView.findViewById(R.id.list);
        mLL1X2T = rootView.findViewById(R.id.linearlayout1X2);
        mLLOver = rootView.findViewById(R.id.linearlayoutover);
        mLLDOUBLE = rootView.findViewById(R.id.linearlayoutdc);
        // Only the 1x2 header starts visible, matching TodayMatches, which always fills the list
        // with the 1x2 FootballAdapter.
        mLLOver.setVisibility(View.INVISIBLE);
        mLLDOUBLE.setVisibility(View.INVISIBLE);
        // Built from the application context, so the queue is not tied to this fragment's
        // activity.
        mQueue = VolleySingleton.getInstance(this.getActivity().getApplicationContext()).getRequestQueue();
        mDates = new ArrayList<>();
        // The empty entry must be added before the fetched dates so it stays at index 0; each
        // handler maps an empty selection to today's date.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.football_dates);
        // Asynchronous: the spinner has no adapter until the dates response arrives, so the
        // handlers below must cope with a null item.
        LoadSpinnerDatesData();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns null while the spinner has no adapter or no selection,
                // for example before the dates load or after the dates request failed.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    // Setting the adapter selects position 0, so this also runs once when the
                    // dates load. That reloads today's list as 1x2 for the placeholder entry.
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        // Locale.US keeps the yyyy-MM-dd string in ASCII digits whatever the
                        // device locale, because it becomes part of the request URL.
                        mSelectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(mSelectedDate,"1x2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the fixed today endpoint rather than a dated request.
                TodayMatches();
            }
        });

        // Each market button repeats the same steps: resolve the selected date (empty means today)
        // and call SelectedDateMatches with its own market string. To add a market, add a button
        // and a matching branch in SelectedDateMatches.
        m1x2T = rootView.findViewById(R.id.button1x2);
        m1x2T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // The placeholder entry means "today", so the current date is formatted here
                    // just as in onItemSelected.
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"1x2");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "1x2");
                    }
                }
            }
        });

        mOver = rootView.findViewById(R.id.buttonover);
        mOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"Over");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "Over");
                    }
                }
            }
        });

        // Under shares the Over header row; SelectedDateMatches shows mLLOver for both.
        mUnder = rootView.findViewById(R.id.buttonunder);
        mUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"Under");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "Under");
                    }
                }
            }
        });
        // Handicap and Halftime reuse the 1x2 header row in SelectedDateMatches.
        mHandicap = rootView.findViewById(R.id.buttonhc);
        mHandicap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"Handicap");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "Handicap");
                    }
                }
            }
        });
        mHalftime = rootView.findViewById(R.id.buttonht);
        mHalftime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"Halftime");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "Halftime");
                    }
                }
            }
        });
        // Double uses its own header row, mLLDOUBLE.
        mDouble = rootView.findViewById(R.id.buttondc);
        mDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null){
                    mEmptyStateTextView.setText(R.string.no_data);
                }
                else {
                    String mSelectedDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (mSelectedDate.isEmpty()){
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = new Date();
                        String currentDate = dateFormat.format(date);
                        Log.v("Veri yok",currentDate);
                        SelectedDateMatches(currentDate,"Double");
                    }
                    else {
                        SelectedDateMatches(mSelectedDate, "Double");
                    }
                }
            }
        });
        // Connectivity is checked only once, while the view is created; the spinner and the
        // buttons still send requests later whatever the network state.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // The listeners above read this field only when their events fire, which happens after
        // onCreateView has returned and this assignment has run.
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The list shows this text view instead of rows while its adapter is missing or empty, so
        // the messages set elsewhere appear only then.
        mListview.setEmptyView(mEmptyStateTextView);
        if (networkInfo != null && networkInfo.isConnected()) {
            // Fills the first list with today's matches; the spinner's own selection callback
            // later reloads the same day once the dates arrive.
            TodayMatches();
        }
        else {
            // No request runs in this branch, so nothing else would ever hide the indicator.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return rootView;
    }

    /**
     * Fetches the available dates and attaches the spinner adapter once they arrive. Call it only
     * once per mDates, because each call appends the dates again after the placeholder.
     */
    public void LoadSpinnerDatesData() {
        JsonArrayRequest LoadSpinnerDatesData = new JsonArrayRequest(Request.Method.GET, "http://203.0.113.10/bap_api/bahis_galrazo_betclic_dates/futbol", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The fragment may have been detached before the response came; getActivity() is
                // then null and building the adapter would throw.
                if (getActivity() == null) return;
                try {
                    // Dates are appended after the placeholder, so index 0 remains today whatever
                    // the response holds.
                    for (int i=0; i<response.length(); i++) {


                        JSONObject bapDate = response.getJSONObject(i);

                        //Parsing JSON to variables.
                        String date = bapDate.getString("mac_tarih");
                        //Loading the date in to array list.
                        mDates.add(date);
                    }
                    //Creating array adapter to populate data inside spinner drop down.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates);
                    //Setting the arrayAdapter data on the Spinner.
                    mSpinner.setAdapter(arrayAdapter);
                } catch (JSONException e) {
                    // If any element lacks "mac_tarih", the exception skips setAdapter. The
                    // spinner stays without an adapter, and the handlers' null check then shows
                    // the no-data text.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged: the spinner keeps no adapter and no message is shown for this
                // failure.
                error.printStackTrace();
            }

        });
        mQueue.add(LoadSpinnerDatesData);
    }

    /**
     * Requests the matches of one date and shows them for one market. type must be one of the six
     * strings the buttons pass, or the response is parsed and then nothing in the view changes.
     */
    public void SelectedDateMatches(String date,final String type) {
        // The date goes into the URL as the last path segment, unencoded, so it must already be in
        // yyyy-MM-dd form.
        String theUrl = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_date/futbol/" + date;
        JsonArrayRequest SelectedDateMatches = new JsonArrayRequest(Request.Method.GET, theUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                // The indicator is looked up in the activity's whole view tree, not in this
                // fragment's root view.
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Selected Date",String.valueOf(response));


                // An empty response yields an empty list, so the adapter has no rows and the empty
                // view shows whatever text it last held; unlike TodayMatches, no no-data message
                // is set here.
                ArrayList<Football> football = extractFeaturefromJson(response);


                // Each branch sets all three header rows, so the result never depends on which
                // market was shown before, and then replaces the list adapter with a new one built
                // from the same parsed list.
                if (type == "1x2"){
                    mLL1X2T.setVisibility(View.VISIBLE);
                    mLLOver.setVisibility(View.INVISIBLE);
                    mLLDOUBLE.setVisibility(View.INVISIBLE);
                    FootballAdapter footballAdapter = new FootballAdapter(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapter);
                }
                else if (type == "Over"){
                    mLL1X2T.setVisibility(View.INVISIBLE);
                    mLLOver.setVisibility(View.VISIBLE);
                    mLLDOUBLE.setVisibility(View.INVISIBLE);
                    FootballAdapterOver footballAdapterOver = new FootballAdapterOver(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapterOver);
                }
                else if (type == "Under"){
                    // Under reuses the Over header row; only the adapter differs from the Over
                    // branch.
                    mLL1X2T.setVisibility(View.INVISIBLE);
                    mLLOver.setVisibility(View.VISIBLE);
                    mLLDOUBLE.setVisibility(View.INVISIBLE);
                    FootballAdapterUnder footballAdapterUnder = new FootballAdapterUnder(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapterUnder);
                }
                else if (type == "Handicap"){
                    // Handicap, like Halftime below, shows the 1x2 header with its own adapter.
                    mLL1X2T.setVisibility(View.VISIBLE);
                    mLLOver.setVisibility(View.INVISIBLE);
                    mLLDOUBLE.setVisibility(View.INVISIBLE);
                    FootballAdapterHC footballAdapterHC = new FootballAdapterHC(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapterHC);
                }
                else if (type == "Halftime"){
                    mLL1X2T.setVisibility(View.VISIBLE);
                    mLLOver.setVisibility(View.INVISIBLE);
                    mLLDOUBLE.setVisibility(View.INVISIBLE);
                    FootballAdapterHalftime footballAdapterHalftime = new FootballAdapterHalftime(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapterHalftime);
                }
                else if (type == "Double"){
                    mLL1X2T.setVisibility(View.INVISIBLE);
                    mLLOver.setVisibility(View.INVISIBLE);
                    mLLDOUBLE.setVisibility(View.VISIBLE);
                    FootballAdapterDC footballAdapterDC = new FootballAdapterDC(getActivity().getApplicationContext(), football);
                    mListview.setAdapter(footballAdapterDC);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the indicator is hidden and the no-data text is set,
                // but the old adapter is kept. The text appears only if the list is already empty.
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }

        });
        mQueue.add(SelectedDateMatches);
    }

    /**
     * Loads the fixed today endpoint and always shows it with the 1x2 FootballAdapter, matching
     * the header layout chosen in onCreateView.
     */
    public void TodayMatches() {
        JsonArrayRequest TodayMatches = new JsonArrayRequest(Request.Method.GET, "http://203.0.113.10/bap_api/bahis_galrazo_betclic_today/futbol", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                Log.v("RESPONSE Today Matches",String.valueOf(response));

                // An empty array leaves the current adapter in place and only sets the empty-view
                // text.
                if(response.length() <= 0 ){
                    mEmptyStateTextView.setText(R.string.no_data);
                }else {

                    ArrayList<Football> football = extractFeaturefromJson(response);


                    // Built with the application context, like every adapter in this class.
                    FootballAdapter footballAdapter = new FootballAdapter(getActivity().getApplicationContext(), football);

                    mListview.setAdapter(footballAdapter);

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
        mQueue.add(TodayMatches);
    }

    /**
     * Return a list of matches sorted by league, with a header entry before each league,
     * by extracting the JSON array
     */
    public static ArrayList<Football> extractFeaturefromJson(JSONArray response) {
        // listData collects the parsed matches; football is the returned list, with a header row
        // inserted before each league.
        ArrayList<Football> football = new ArrayList<>();
        ArrayList<Football> listData = new ArrayList<>();


        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject match = response.getJSONObject(i);

                //extract the data from JSON objects
                int id = match.getInt("mac_id");
                // getString and getInt throw if a key is missing, which drops the whole response
                // rather than one match; every match needs all the keys below.
                String league = match.getString("lig_isim");
                String flag = match.getString("lig_bayrak");
                String time = match.getString("mac_tarih");
                String home = match.getString("takim_a");
                String away = match.getString("takim_b");
                String tip = match.getString("mac_tahmin");

                String odd_1 = match.getString("mac_1");
                String odd_x = match.getString("mac_x");
                String odd_2 = match.getString("mac_2");

                String odd_1x = match.getString("mac_1x");
                String odd_12 = match.getString("mac_12");
                String odd_x2 = match.getString("mac_x2");

                String odd_iy1 = match.getString("mac_iy_1");
                String odd_iyx = match.getString("mac_iy_x");
                String odd_iy2 = match.getString("mac_iy_2");

                String odd_hc1 = match.getString("mac_hc1");
                String odd_hcx = match.getString("mac_hcx");
                String odd_hc2 = match.getString("mac_hc2");

                String odd_u15 = match.getString("mac_alt_15");
                String odd_u25 = match.getString("mac_alt_25");
                String odd_u35 = match.getString("mac_alt_35");
                String odd_o15 = match.getString("mac_ust_15");
                String odd_o25 = match.getString("mac_ust_25");
                String odd_o35 = match.getString("mac_ust_35");

                //put the data into a new ArrayList
                listData.add(new Football(id, league, flag, time, home, away, odd_1, odd_x, odd_2,
                        odd_u15, odd_u25, odd_u35,
                        odd_o15, odd_o25, odd_o35,
                        odd_iy1, odd_iyx, odd_iy2,
                        odd_hc1, odd_hcx, odd_hc2,
                        odd_1x, odd_12,odd_x2,
                        tip));



                // The sort runs again after each add, so only its final pass matters.
                // Collections.sort is stable, so matches within one league keep their response
                // order.
                Collections.sort(listData, new Comparator<Football>() {
                    @Override
                    public int compare(Football football, Football t1) {
                        return football.getLeague().compareToIgnoreCase(t1.getLeague());
                    }
                });
            }
            // The header loop works only on the fully sorted list. For leagues in order "B", "a",
            // "B", the sorted order is a, B, B, giving: header a, match, header B, match, match.
            String mHeader = "";
            for(int i =0; i < listData.size(); i++){
                // The check ignores case like the sort, so names that differ only in case share
                // one header.
                if (!mHeader.equalsIgnoreCase(listData.get(i).getLeague())){
                    Log.v("Lig",listData.get(i).getLeague());
                    // Header rows carry id 0, the true flag, the league name and its flag, with
                    // every other field empty.
                    football.add(new Football(0,true,listData.get(i).getLeague(),listData.get(i).getFlag(),"","","","","","","","","","","","","","","","","","","","","",""));
                    mHeader = listData.get(i).getLeague();
                }
                // Each match is copied into a new Football with the header flag set to false,
                // field by field in the constructor's order. A new field must be added both here
                // and in the parse above.
                football.add(new Football(listData.get(i).getId(), false, listData.get(i).getLeague(), listData.get(i).getFlag(), listData.get(i).getTime(), listData.get(i).getHome(), listData.get(i).getAway(),
                        listData.get(i).getPrediction1(), listData.get(i).getPredictionx(), listData.get(i).getPrediction2(),
                        listData.get(i).getPredictionunder15(), listData.get(i).getPredictionunder25(), listData.get(i).getPredictionunder35(),
                        listData.get(i).getPredictionover15(), listData.get(i).getPredictionover25(), listData.get(i).getPredictionover35(),
                        listData.get(i).getPredictionht1(), listData.get(i).getPredictionhtx(), listData.get(i).getPredictionht2(),
                        listData.get(i).getPredictionhc1(), listData.get(i).getPredictionhcx(),listData.get(i).getPredictionhc2(),
                        listData.get(i).getPrediction1x(), listData.get(i).getPrediction12(), listData.get(i).getPredictionx2(),
                        listData.get(i).getPredictiontip()));
            }
        } catch (JSONException e) {
            // A parse failure is thrown before the header loop runs, so football is still empty
            // and callers get an empty list, never a partial one.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        // Never null; an empty or malformed response gives an empty list.
        return football;
    }
}
