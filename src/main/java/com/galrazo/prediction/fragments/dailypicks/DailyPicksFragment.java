/*
 * Shows a list of daily picks fetched as a JSON array over Volley. onCreateView checks
 * connectivity. When online it calls ListTips with a limit of "50"; when offline it hides the
 * loading indicator and puts the no-connection text in the empty view. When the response arrives,
 * extractFeaturefromJson turns it into DailyPicks and a new DailyPicksAdapter is set on the list.
 * Tapping a row reads the id, title and image tag back from that row's views and starts
 * TipsActiviy with them as string extras.
 */
package com.galrazo.prediction.fragments.dailypicks;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.galrazo.prediction.R;
import com.galrazo.prediction.TipsActiviy;
import com.galrazo.prediction.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyPicksFragment extends Fragment {

        private ListView mListview;
        /**
         * Obtained from VolleySingleton with the application context. Every request from this
         * fragment goes through this one queue.
         */
        private RequestQueue mQueue;
        /**
         * Registered as the list's empty view, so it is shown while the list has no adapter or
         * zero rows. Its text is switched between the no-connection and no-data messages.
         */
        private TextView mEmptyStateTextView;
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_dailypicks, container, false);
            mListview = rootView.findViewById(R.id.list);
            // The queue must be set before ListTips runs below, because ListTips adds to it
            // straight away.
            mQueue = VolleySingleton.getInstance(getActivity().getApplicationContext()).getRequestQueue();

            ConnectivityManager connMgr = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
            mListview.setEmptyView(mEmptyStateTextView);
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // is needed before isConnected.
            if (networkInfo != null && networkInfo.isConnected()) {
                ListTips("50");
            } else {
                // Only the offline path hides the indicator here. When online, it stays visible
                // until the response or error listener hides it.
                View loadingIndicator = rootView.findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                mEmptyStateTextView.setText(R.string.no_internet_connection);
            }

            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Values come from the clicked row's views, not from the adapter item, so they
                    // are what getView last wrote there. The id is the decimal text from
                    // Integer.toString, and the image name is the tag.
                    TextView idTextView = view.findViewById(R.id.tips_id);
                    TextView titleTextView = view.findViewById(R.id.tips_title);
                    ImageView imageView = view.findViewById(R.id.tips_image);
                    Log.v("Log", imageView.getTag().toString());

                    String tips_id = idTextView.getText().toString();
                    String tips_title = titleTextView.getText().toString();
                    String tips_img = imageView.getTag().toString();
                    // All three extras are strings, including the id, so the receiving activity
                    // must read them as strings.
                    Intent intent = new Intent (getContext(), TipsActiviy.class);
                    intent.putExtra("tips_id", tips_id);
                    intent.putExtra("tips_title", tips_title);
                    intent.putExtra("tips_img", tips_img);
                    startActivity(intent);
                }
            });

            return rootView;
        }


        /**
         * Queues a GET request with limit appended as the final path segment, for example "50"
         * from onCreateView. Volley later calls one of the two listeners on the main thread.
         */
        public void ListTips(String limit){

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, "http://203.0.113.10/bap_api/bahis_sample_betclic_tips_wc/0/"+limit, null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The response can arrive after the fragment has left its activity.
                            // Returning early avoids calling findViewById on a null activity.
                            if (getActivity() == null) return;
                            // The indicator is looked up in the activity's view tree, not in this
                            // fragment's root view, so the hosting activity's layout must contain
                            // it.
                            View loadingIndicator = getActivity().findViewById(R.id.loading_indicator);
                            loadingIndicator.setVisibility(View.GONE);
                            Log.v("RESPONSE Today Matches", String.valueOf(response));
                            // An empty array sets no adapter and only changes the empty-view text
                            // to no data.
                            if (response.length()<=0)
                                mEmptyStateTextView.setText(R.string.no_data);
                            else {
                                ArrayList<DailyPicks> dailyPicks = extractFeaturefromJson(response);
                                DailyPicksAdapter adapter = new DailyPicksAdapter(getActivity().getApplicationContext(), dailyPicks);
                                mListview.setAdapter(adapter);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Same detachment guard as the success path. On failure the indicator
                            // is hidden and the list falls back to the no-data empty view.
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
         * @param dailyPicksJSON
         * @return dailyPicks
         */
        public static ArrayList<DailyPicks> extractFeaturefromJson(JSONArray dailyPicksJSON){
            // Picks are appended in array order, and each one needs id, title, img and date. A
            // JSONException on any element ends the loop, so the result holds only the picks
            // parsed before it. The result is never null.
            ArrayList<DailyPicks> dailyPicks = new ArrayList<>();

            try{
                for(int i = 0; i < dailyPicksJSON.length(); i++) {
                    JSONObject dailyPick = dailyPicksJSON.getJSONObject(i);
                    int id = dailyPick.getInt("id");
                    String title = dailyPick.getString("title");
                    String img = dailyPick.getString("img");
                    String date = dailyPick.getString("date");
                    dailyPicks.add(new DailyPicks(id, title,img,date));
                }

            }
            catch(JSONException e){
                Log.e("QueryUtils", "Problem parsing the JSON results", e);
            }
            return dailyPicks;
        }

    }
