package com.galrazo.prediction;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrazo.prediction.helpers.SharedPref;
import com.galrazo.prediction.helpers.popupwindow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    /**
     *
     * Displays the list of tips fetched from the server.
     * In addition, the code in this class loads ads into the activity.
     */
    public class TipsActiviy extends AppCompatActivity {
        /** TextView that is displayed when the list is empty */
        private TextView mEmptyStateTextView;
        Handler interstitialAdhandler;
        private AdView mAdView;
        private ListView mListview;
        private RequestQueue mQueue;

        private InterstitialAd mInterstitialAd;
        public int coin;
        public static final String nameOfPref = "clickCountPref";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_tips);
            interstitialAdhandler=new Handler();
            //Admob kodu
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setMaxAdContentRating("G")
                    .build());

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Display the back arrow at the top left to go back to the previous screen when clicked on it

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);


            //Populate Tip Image view

              // Get details from the intent
            Intent intent=getIntent();

            String tipImage=intent.getStringExtra("tips_img");
            String tipsTitle=intent.getStringExtra("tips_title");
             // Set the Activity Title

            TipsActiviy.this.setTitle(tipsTitle);


            ImageView imageView=findViewById(R.id.tips_image);
            String imgUrl="http://203.0.113.10/bap/uploads/tahminlogo/";
            imgUrl=imgUrl+tipImage;
            Picasso.get().load(imgUrl).into(imageView);

            // Create listview object. This will be used to display
            // the matches in a listview object

            mListview=findViewById(R.id.list);

            //Next See if there is an internet connection

            // Identify the request queue
            mQueue= VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

            // Check status of the internet connection
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // The empty view is displayed when the list has no items

            mEmptyStateTextView = findViewById(R.id.empty_view);
            mListview.setEmptyView(mEmptyStateTextView);

            // Display error message if there is no internet connection,if there is a connection,
            // display TipsMatches, this gets the data from the server

            if (activeNetwork != null && activeNetwork.isConnected()) {
                TipsMatches(intent.getStringExtra("tips_id"));
            } else {
                // If no connection loading indicator is hidden
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);
                // Display error custom message

                mEmptyStateTextView.setText(R.string.no_internet_connection);
            }

            // Display a popup window by tapping on a list_item_tips row
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tip and match ids are hidden in the list_item_tips layout. Their values
                    // are captured, together with the visible match details, and passed to the popup window
                    //get view and values for variables


                    TextView mp2Tipid = view.findViewById(R.id.tip_id);
                    TextView mp2Macid = view.findViewById(R.id.mac_id);
                    TextView mp2Mtime = view.findViewById(R.id.mtime);
                    TextView mp2Mhome = view.findViewById(R.id.mhome);
                    TextView mp2Maway = view.findViewById(R.id.maway);
                    TextView mp2Tip = view.findViewById(R.id.mtip_tip);


                    String mp2TimeS = mp2Mtime.getText().toString();
                    String mp2TipidS = mp2Tipid.getText().toString();
                    String mp2MacidS = mp2Macid.getText().toString();
                    String mp2HomeS = mp2Mhome.getText().toString();
                    String mp2AwayS = mp2Maway.getText().toString();
                    String mp2TipS = mp2Tip.getText().toString();

                    new popupwindow().showPopupWindow(view, Integer.toString(5), Integer.toString(coin), mp2TipidS, mp2MacidS, mp2HomeS, mp2AwayS, mp2TimeS, mp2TipS);
                }

            });

            Log.v("Tip image",tipImage);

        }
        @Override
        protected void onResume() {
            super.onResume();
            Log.v("TAG", "Application resumed");

            coin = SharedPref.get_Shared_Coin(this,nameOfPref);
            //Admob kodu
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");


            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            TemplateView  template = findViewById(R.id.my_template);
                            template.setNativeAd(unifiedNativeAd);

                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());



            //Interstitial code comes here
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener()
            {
                public void onAdLoaded(){
                    Log.v("TAG","Left onAdLoaded");



                    // Show the interstitial three minutes after it has loaded
                    interstitialAdhandler=new Handler();
                    interstitialAdhandler.postDelayed(new Runnable() {
                        public void run() {

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }

                        }
                    }, 180000);


                }

                public void onAdFailedToLoad(int errorCode){
                    Log.v("TAG","Left onAdFailedToLoad");

                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                    if (activeNetwork != null && activeNetwork.isConnected()) {

                        Log.v("TAG","Left internet var");
                    } else {
                        Log.v("TAG","Left internet yok");
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }


                public void onAdLeftApplication(){
                    Log.v("TAG","Left onAdLeftApplication");

                }

                public void onAdClosed(){
                    Log.v("TAG","Left onAdClosed");
            }
        });
    }

        @Override
        protected void onPause() {
            super.onPause();
            Log.v("TAG","Application paused");
            interstitialAdhandler.removeCallbacksAndMessages(null);
            mInterstitialAd.setAdListener(null);


        }


        @Override
        protected void onDestroy() {
            Log.v("TAG","Application Destroyed");
            super.onDestroy();
            if (mAdView != null) {
                mAdView.setAdListener(null);

            }
        }




    // Populate the list of matches
    public void TipsMatches(String tip_id) {

        String jsonurl="http://203.0.113.10/bap_api/bahis_example_betclic_tip_maclar/";
        String queryUrl=jsonurl+tip_id;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, queryUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        View loadingIndicator = findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        Log.v("RESPONSE Today Matches", String.valueOf(response));

                        if (response.length() <= 0) {
                            mEmptyStateTextView.setText(R.string.no_data);
                        } else {
                            // TipsMatch model list
                            ArrayList<Tips> tipList = TipsActiviy.extractFeaturefromJson(response);
                            TipsAdapter tipAdapter = new TipsAdapter(getApplicationContext(), tipList);
                            mListview.setAdapter(tipAdapter);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        View loadingIndicator = findViewById(R.id.loading_indicator);
                        loadingIndicator.setVisibility(View.GONE);
                        mEmptyStateTextView.setText(R.string.no_data);
                        error.printStackTrace();
                    }
                });
        mQueue.add(request);
    }

    //Parse Json data into a list of tips
    public static ArrayList<Tips> extractFeaturefromJson(JSONArray tipJSON) {

        // Create an empty ArrayList that we can start adding matches to
        ArrayList<Tips> tipList = new ArrayList<>();
        try {


            for (int i = 0; i < tipJSON.length(); i++) {
                // Get a single match at position i within the list of matches
                JSONObject currentMatch = tipJSON.getJSONObject(i);
                int tahmin_id = currentMatch.getInt("tahmin_id");
                int mac_id = currentMatch.getInt("mac_id");
                String time = currentMatch.getString("time");
                String flag = currentMatch.getString("flag");
                String league = currentMatch.getString("league");
                String country = currentMatch.getString("country");
                String home = currentMatch.getString("home");
                String home_logo = currentMatch.getString("home_logo");
                String away = currentMatch.getString("away");
                String away_logo = currentMatch.getString("away_logo");
                String tip = currentMatch.getString("tip");
                String score = currentMatch.getString("score");
                String description = currentMatch.getString("description");




                // Add Match data to matchlist

                tipList.add(new Tips(tahmin_id,mac_id,time,flag,league,country,home,home_logo,away,away_logo,tip,score,description));

                // Sorting arraylist values according to their time of the matches
                Collections.sort(tipList, new Comparator<Tips>() {
                    @Override
                    public int compare(Tips lhs, Tips rhs) {
                        return lhs.getTime().compareToIgnoreCase(rhs.getTime());
                    }
                });
            }

        } catch (JSONException e) {
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }

        // Return the list of matches
        return tipList;
    }




        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    this.finish();
                    return true;
            }

            return super.onOptionsItemSelected(item);

        }
}
