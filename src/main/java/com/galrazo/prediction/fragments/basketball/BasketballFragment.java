/*
 * Shows basketball match predictions for one date at a time. When the view is created it queues a
 * request for the available dates to fill the spinner and, if a network is connected, a request
 * for today's matches shown in the 1x2 layout. Spinner selection and both buttons go through
 * SelectedDateMatches with a date, where an empty date becomes today as yyyy-MM-dd, and a view
 * type. That response is parsed by extractFeaturefromJson, which sorts by league and inserts a
 * heading before each league, then bound with BasketballAdapter or BasketballAdapterOU while the
 * matching column-header layout is shown. All requests share one Volley queue, and every response
 * handler returns early once getActivity is null.
 */
package com.galrazo.prediction.fragments.basketball;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BasketballFragment extends Fragment {

    ListView mListview;
    Spinner mSpinner;
    /**
     * Backs the spinner; index 0 is the empty placeholder and fetched dates follow it in response
     * order.
     */
    ArrayList<String> mDates;
    Button m1x2;
    Button mUOT;
    private TextView mEmptyStateTextView;
    private RequestQueue mQueue;
    /**
     * Column-header rows for the two list styles; exactly one is made visible when a selected-date
     * response is bound.
     */
    private LinearLayout mLL1X2;
    private LinearLayout mLLUOT;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basketball, container, false);

        mListview = rootView.findViewById(R.id.list);
        mLL1X2 = rootView.findViewById(R.id.linearlayout1x2);
        mLLUOT = rootView.findViewById(R.id.linearlayoutuo);

        // One queue is taken from VolleySingleton for each view creation and used by all three
        // request methods.
        mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

        mDates = new ArrayList<>();
        // Placeholder first spinner entry. The spinner and the buttons treat an empty date as today.
        mDates.add("");
        mSpinner = rootView.findViewById(R.id.basketball_dates);
        // Runs asynchronously, so the spinner has no adapter until the dates arrive; until then
        // getItemAtPosition returns null, which the null checks in the listeners below handle.
        LoadSpinnerDatesData();
        // Setting the spinner adapter normally triggers a first selection of position 0, the empty
        // entry, so this reloads today's matches in 1x2 form once the dates load.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    // Like the buttons, this turns an empty date into today's, and always shows
                    // the 1x2 view.
                    if (spinnerDate.isEmpty()){
                        spinnerDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    }
                    SelectedDateMatches(spinnerDate,"1x2");
                } else {
                    // mEmptyStateTextView is assigned further down in onCreateView, but listeners
                    // only run after onCreateView returns, so it is set by then.
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the list falls back to today's matches via the today
                // endpoint.
                TodayMatches();
            }
        });
        m1x2 = rootView.findViewById(R.id.button1x2);
        m1x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null result means the dates have not loaded yet or failed to load.
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (spinnerDate.isEmpty()){
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        final String currentDateandTime = sdf.format(new Date());
                        Log.v("Veri yok", currentDateandTime);
                        SelectedDateMatches(currentDateandTime,"1x2");
                    } else {
                        SelectedDateMatches(spinnerDate,"1x2");
                    }
                } else {
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });
        mUOT = rootView.findViewById(R.id.buttonuo);
        // Same flow as the 1x2 button, but passes "UO" so the over/under adapter and column
        // headers are used.
        mUOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) != null) {
                    String spinnerDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
                    if (spinnerDate.isEmpty()){
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        final String currentDateandTime = sdf.format(new Date());
                        Log.v("Veri yok", currentDateandTime);
                        SelectedDateMatches(currentDateandTime,"UO");
                    } else {
                        SelectedDateMatches(spinnerDate,"UO");
                    }
                } else {
                    mEmptyStateTextView.setText(R.string.no_data);
                }
            }
        });

        //Internet bağlantısını kontrol ediyor.
        ConnectivityManager connMgr =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // treats as offline.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        //Eğer Liste boşsa ekranda bu mesajı gösrecek.
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // The ListView shows this text view whenever its adapter is empty or not yet set.
        mListview.setEmptyView(mEmptyStateTextView);

        // Only the today request depends on this check; the dates request was already queued above
        // regardless of connectivity.
        if (networkInfo != null && networkInfo.isConnected()) {

            //Bugün oynanacak basketbol maçlarını çekmek için
            TodayMatches();
        } else {

            //Eğer internet/data bağlantısı yoksa loading spinner yerine bu metini gösterecek.
            View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            // When online the indicator is hidden by the response or error handlers instead.
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
        return rootView;
    }

    public void LoadSpinnerDatesData(){
        String urlDates = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_dates/basket";

        // Expects a JSON array of objects each holding a mac_date string.
        final JsonArrayRequest datesRequest = new JsonArrayRequest(Request.Method.GET, urlDates, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Responses can arrive after the fragment has left its activity; without this
                // check getActivity below would be null.
                if (getActivity() == null) return;
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // Appends after the placeholder, e.g. a response with two dates gives
                        // mDates ["", first, second].
                        mDates.add(jsonObject.getString("mac_date"));
                    }

                    // mDates is created fresh in onCreateView, so this adapter holds only the
                    // dates fetched for the current view.
                    mSpinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));
                } catch (JSONException e) {
                    // On malformed JSON no adapter is set, so the spinner stays empty and the
                    // buttons show the no-data message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        mQueue.add(datesRequest);
    }

    /**
     * Seçilen tarih maçlarını almak için.
     */
    public void SelectedDateMatches(String spinnerDate,String matchType) {
        // The date is appended as the last path segment; callers pass either a spinner entry or
        // today's date in yyyy-MM-dd.
        String urlSelectedDate = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_date/basket/" + spinnerDate;

        JsonArrayRequest selectedDate = new JsonArrayRequest(Request.Method.GET, urlSelectedDate, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Selected Date", String.valueOf(response));

                final ArrayList<Basketball> basketball = extractFeaturefromJson(response);

                // matchType is compared by reference, which matches here because every caller
                // passes the literals "1x2" or "UO"; a string built at run time would match
                // neither branch and leave the list unchanged.
                if (matchType=="1x2"){
                    mLL1X2.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the hidden header's space in the layout, unlike GONE.
                    mLLUOT.setVisibility(View.INVISIBLE);
                    BasketballAdapter adapter = new BasketballAdapter(getActivity().getApplicationContext(), basketball);
                    mListview.setAdapter(adapter);
                }else if (matchType=="UO"){
                    mLL1X2.setVisibility(View.INVISIBLE);
                    mLLUOT.setVisibility(View.VISIBLE);
                    BasketballAdapterOU adapter = new BasketballAdapterOU(getActivity().getApplicationContext(), basketball);
                    mListview.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                // Shown through the empty view only while the list's adapter is empty.
                mEmptyStateTextView.setText(R.string.no_data);
                error.printStackTrace();
            }
        });
        mQueue.add(selectedDate);
    }

    /**
     * Bugün oynanacak maçları çekmekte.
     */
    public void TodayMatches() {
        String urlTodayMatches = "http://203.0.113.10/bap_api/bahis_galrazo_betclic_today/basket";

        JsonArrayRequest todayMatches = new JsonArrayRequest(Request.Method.GET, urlTodayMatches, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (getActivity() == null) return;
                View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Today Matches", String.valueOf(response));

                // An empty array leaves the current adapter in place and only sets the no-data
                // message.
                if (response.length() > 0) {
                    final ArrayList<Basketball> basketball = extractFeaturefromJson(response);
                    // Today's matches are always bound in 1x2 form, and the column-header layouts
                    // are not changed here.
                    BasketballAdapter adapter = new BasketballAdapter(getActivity().getApplicationContext(), basketball);
                    mListview.setAdapter(adapter);
                } else {
                    // Eğer basketbol maçı listesi boşsa gözükecek mesaj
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
        mQueue.add(todayMatches);
    }


    /**
     * İçeri çekilen JSON key valuların ListView'e ekleneceği kod kısmı.
     */
     public static ArrayList<Basketball> extractFeaturefromJson(JSONArray jsonResponse) {

        // Parsed rows collect in newbasketball; finalbasketball is the grouped result with heading
        // rows added.
        ArrayList<Basketball> newbasketball = new ArrayList<>();
        ArrayList<Basketball> finalbasketball = new ArrayList<>();

        try {
            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject currentBasketball = jsonResponse.getJSONObject(i);

                // Any missing key makes getInt or getString throw, which skips the grouping loop,
                // so one bad object makes the whole result empty.
                int id = currentBasketball.getInt("mac_id");
                String league = currentBasketball.getString("mac_event");
                String time = currentBasketball.getString("mac_date");
                String home = currentBasketball.getString("mac_home");
                String away = currentBasketball.getString("mac_away");
                String prediction1 = currentBasketball.getString("mac_1y");
                String prediction2 = currentBasketball.getString("mac_2y");
                String predictiono = currentBasketball.getString("mac_oy");
                String predictionu = currentBasketball.getString("mac_uy");

                newbasketball.add(new Basketball(id,league,time,home,away,prediction1,prediction2,predictiono,predictionu));

                // The list is re-sorted after every add; because Collections.sort is stable,
                // matches in one league keep their response order, the same result as one sort at
                // the end.
                Collections.sort(newbasketball, new Comparator<Basketball>() {
                    public int compare(Basketball basketball1, Basketball basketball2)
                    {
                        return basketball1.getLeague().compareToIgnoreCase(basketball2.getLeague());
                    }
                });
            }

            String league = "";

            // Walks the sorted rows and emits a heading whenever the league changes, e.g. leagues
            // [NBA, Euroleague, NBA] sort to [Euroleague, NBA, NBA] and become [heading
            // Euroleague, match, heading NBA, match, match].
            for (int j =0;j<newbasketball.size();j++){
                // Compared case-insensitively like the sort, so leagues differing only in case
                // share one heading spelled as the first of them.
                if (!league.equalsIgnoreCase(newbasketball.get(j).getLeague())) {
                    Log.v("Lig",newbasketball.get(j).getLeague());
                    finalbasketball.add(new Basketball(0,true,newbasketball.get(j).getLeague(),"","","","","","",""));
                    league = newbasketball.get(j).getLeague();
                }

                // Each match is rebuilt with header false so the adapters can read header as a
                // plain boolean.
                finalbasketball.add(new Basketball(newbasketball.get(j).getId(),
                        false,
                        newbasketball.get(j).getLeague(),
                        newbasketball.get(j).getTime(),
                        newbasketball.get(j).getHome(),
                        newbasketball.get(j).getAway(),
                        newbasketball.get(j).getPrediction1(),
                        newbasketball.get(j).getPrediction2(),
                        newbasketball.get(j).getPredictionover(),
                        newbasketball.get(j).getPredictionunder()));

            }
        } catch (JSONException e) {
            // The error is only logged; the list is returned as it stands.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        return finalbasketball;
    }
}
