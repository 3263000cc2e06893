/*
 * Shows boxing match predictions grouped by league, fetched over HTTP with Volley through one
 * shared queue. On creation it requests the list of available dates to fill a spinner, and it
 * requests today's matches if a network is connected. Choosing a spinner entry requests that
 * date's matches. Each match response goes through extractFeaturefromJson and is handed to a new
 * BoxingAdapter on the list. Callbacks that touch views first return if the fragment has no
 * activity.
 */
package com.galrazo.prediction.fragments.boxing;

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

public class BoxingFragment extends Fragment {
	private ListView mListview;
	private TextView mEmptyStateTextView;
	private RequestQueue mQueue;
	Spinner mSpinner;
	/**
	 * Spinner source list: a blank first entry, followed by the mac_date values from the dates
	 * endpoint in response order.
	 */
	ArrayList<String> mDates;
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate (R.layout.fragment_boxing, container, false);
		mListview = rootView.findViewById(R.id.list);
		mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();
		mDates = new ArrayList<>();
		// Blank first entry, so fetched dates start at position 1. The blank entry, selected
		// automatically first, stands for today's date.
		mDates.add("");
		mSpinner = rootView.findViewById(R.id.boxing_dates);
		LoadSpinnerDatesData();
		
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// This listener reads mEmptyStateTextView, which is assigned further down. It only
				// fires after the dates response sets the spinner adapter, by which point
				// onCreateView has returned.
				if (mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()) == null) {
					mEmptyStateTextView.setText(R.string.no_data);
				} else {
					String mDate = mSpinner.getItemAtPosition(mSpinner.getSelectedItemPosition()).toString();
					if (mDate.isEmpty()) {
						// The blank entry becomes the device's current date in yyyy-MM-dd form,
						// with US-locale digits. It then goes through the same by-date request as
						// the fetched dates, not the today endpoint.
						mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
					}
					SelectedDateMatches(mDate);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				// Falls back to the today endpoint when the spinner reports no selection.
				TodayMatches();
			}
		});
		
		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
		mListview.setEmptyView(mEmptyStateTextView);
		// Today's matches load only when a network is connected, but the dates request above is
		// queued either way. Without a connection, the loading indicator is hidden and the empty
		// view shows the no-connection message.
		if (networkInfo != null && networkInfo.isConnected()) {
			TodayMatches();
		} else {
			View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
			loadingIndicator.setVisibility (View.GONE);
			mEmptyStateTextView.setText(R.string.no_internet_connection);
		}
		return rootView;
	}
	
	/**
	 * Appends each element's mac_date to mDates and only then sets the spinner adapter, so the
	 * spinner stays empty until this response arrives. A JSON error skips setAdapter, so no
	 * selection callback ever fires.
	 */
	public void LoadSpinnerDatesData() {
		JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "http://203.0.113.10/api/dates/box", null,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						if (getActivity() == null) return;
						try {
							for (int i = 0; i < response.length(); i++) {
								JSONObject jsonObject = response.getJSONObject(i);
								mDates.add(jsonObject.getString("mac_date"));
							}
		
							mSpinner.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, mDates));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
					}
				});
		mQueue.add(mJsonArrayRequest);
	}
	
	public void SelectedDateMatches(String date) {
		// The date is appended to the path unencoded. Callers pass either a fetched mac_date value
		// or a yyyy-MM-dd string.
		String url = "http://203.0.113.10/api/date/box/" + date;
		JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						if (getActivity() == null) return;
						View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
						loadingIndicator.setVisibility(View.GONE);
						Log.v("RESPONSE Selected Date", String.valueOf(response));
						// Unlike TodayMatches, an empty response still installs an adapter with no
						// rows. The list then shows its empty view with whatever text that view
						// last held.
						ArrayList<Boxing> matches = extractFeaturefromJson(response);
						BoxingAdapter mBoxingAdapter = new BoxingAdapter(getActivity().getApplicationContext(), matches);
						mListview.setAdapter(mBoxingAdapter);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() == null) return;
						getActivity().findViewById(R.id.loading_indicator).setVisibility(View.GONE);
						// A failed request hides the indicator and shows the no-data text. Any
						// previous adapter stays on the list.
						mEmptyStateTextView.setText(R.string.no_data);
						error.printStackTrace();
					}
				});
		mQueue.add(mJsonArrayRequest);
	}
	
	public void TodayMatches() {
		JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.GET, "http://203.0.113.10/api/today/box", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
						if (getActivity() == null) return;
						View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
						loadingIndicator.setVisibility(View.GONE);
						
						Log.v("RESPONSE Today Matches", String.valueOf(response));
						
						// An empty array skips the adapter, so the empty view keeps showing, now
						// with the no-data text.
						if (response.length() > 0) {
							ArrayList<Boxing> matches = extractFeaturefromJson(response);
							BoxingAdapter mBoxingAdapter = new BoxingAdapter(getActivity().getApplicationContext(), matches);
							mListview.setAdapter(mBoxingAdapter);
						} else {
							mEmptyStateTextView.setText(R.string.no_data);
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
        mQueue.add(mJsonArrayRequest);
	}
	
	/**
	 * Parses an array of match objects into the rows BoxingAdapter expects: matches sorted by
	 * league name ignoring case, each league group preceded by one header row. The keys mac_id,
	 * mac_event, mac_date, mac_home, mac_away, mac_1y, mac_xy and mac_2y fill id, league, time,
	 * the fighters and the three predictions. A missing key makes getInt or getString throw.
	 */
	public static ArrayList<Boxing> extractFeaturefromJson(JSONArray mJsonArray) {

        ArrayList<Boxing> matches =  new ArrayList<Boxing>();
		ArrayList<Boxing> matchesWithHeaders =  new ArrayList<Boxing>();
        try {
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject currentData = mJsonArray.getJSONObject(i);

				int id = currentData.getInt("mac_id");
				String league = currentData.getString("mac_event");
                String time = currentData.getString("mac_date");
                String player1 = currentData.getString("mac_home");
				String player2 = currentData.getString("mac_away");
				String prediction1 = currentData.getString("mac_1y");
				String predictionx = currentData.getString("mac_xy");
				String prediction2 = currentData.getString("mac_2y");
                
                Boxing match = new Boxing(id, league, time, player1, player2, prediction1, predictionx, prediction2);
                matches.add(match);
				
				// Collections.sort is stable, so matches within one league keep their order from
				// the JSON array.
				Collections.sort(matches, new Comparator<Boxing>(){
				public int compare(Boxing p1, Boxing p2){
					return p1.getLeague().compareToIgnoreCase(p2.getLeague());
				}
				});
				
            }
			// Insert a header row before each new league
			String mLeagueCheck = "";
			for (int i = 0; i < matches.size(); i++) {
				// The comparison ignores case to match the sort. For example, leagues B, a, b sort
				// as a, B, b and yield two headers: one for a, and one for B that also covers b.
				if (!mLeagueCheck.equalsIgnoreCase(matches.get(i).getLeague())) {
					Log.v("Lig", matches.get(i).getLeague());
					// Header rows carry id 0 and empty strings for every field except league.
					Boxing header = new Boxing(0, true, matches.get(i).getLeague(), "", "", "", "", "", "");
					matchesWithHeaders.add(header);
					mLeagueCheck = matches.get(i).getLeague();
				}
				// Matches are rebuilt with the nine-argument constructor so that header is false
				// rather than null.
				Boxing match = new Boxing(matches.get(i).getId(), false, matches.get(i).getLeague(), matches.get(i).getTime(), matches.get(i).getPlayer1(), matches.get(i).getPlayer2(), matches.get(i).getPrediction1(), matches.get(i).getPredictionx(), matches.get(i).getPrediction2());
				matchesWithHeaders.add(match);
			}
        } catch (JSONException e) {
           
            // Only the first loop can throw, before matchesWithHeaders gets any rows, so an empty list
            // is returned.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        return matchesWithHeaders;
    }
}
