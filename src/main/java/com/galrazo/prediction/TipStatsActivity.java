/*
 * Shows a detail screen for one betting tip: it reads the match fields and a credit cost from the
 * launching Intent, deducts that cost from the coin balance in shared preferences, and fills the
 * header text views. When a network connection is active it requests a JSON array of per-team
 * statistics over Volley, parses each object into a TipStats and hands the list to a
 * TipStatsAdapter on the ListView. Otherwise, or on an empty or failed response, the empty-state
 * view shows a message. Each resume loads a native ad into a template view and a new interstitial
 * that is shown three minutes after it loads, unless onPause clears the pending callback first.
 */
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
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrazo.prediction.helpers.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipStatsActivity extends AppCompatActivity {
    /**
     * Key of the shared preferences store holding the coin balance; dropCredit passes it to
     * SharedPref for both the read and the write.
     */
    public static final String nameOfPref="clickCountPref";
    private InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate and replaced in each onAdLoaded; onPause clears whichever instance is
     * current, which cancels the delayed interstitial show.
     */
    Handler interstitialAdhandler;
    private ListView mListview;
    private RequestQueue mQueue;
    private TextView mEmptyStateTextView;
    private AdView mAdView;
    private int coin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_stats);
        interstitialAdhandler = new Handler();

        // Caps ad content at the G rating for requests made after this; the native ad request in
        // onResume also passes the same rating as a network extra.
        RequestConfiguration requestConfiguration
                =MobileAds.getRequestConfiguration().toBuilder()
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The completion callback does nothing, so ad loading in onResume does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        TextView mhome = findViewById(R.id.mhome);
        TextView maway = findViewById(R.id.maway);
        TextView mtip = findViewById(R.id.mtip);
        TextView mtime = findViewById(R.id.mtime);
        // The up arrow's press arrives in onOptionsItemSelected as android.R.id.home and finishes
        // the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent intent = getIntent();
        String tip_id_string = intent.getStringExtra("tip_id");
        String mac_id_string = intent.getStringExtra("mac_id");
        String home_string = intent.getStringExtra("home");
        String away_string = intent.getStringExtra("away");
        String time_string = intent.getStringExtra("time");
        String tip_string = intent.getStringExtra("tip");
        // The "credit" extra must hold a decimal integer string; a missing or non-numeric value
        // makes parseInt throw before anything is shown. The cost is charged on each onCreate
        // call.
        int credit = Integer.parseInt(intent.getStringExtra("credit"));
        dropCredit(credit);
        mhome.setText(home_string);
        maway.setText(away_string);
        mtip.setText("Tip:"+tip_string);
        mtime.setText(time_string);
        setTitle(home_string+" vs "+away_string);
        mListview = findViewById(R.id.list);
        mQueue = VolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

        /**check internet connectifity*/
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network; both null and a not-connected network take the
        // offline branch.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        mEmptyStateTextView = findViewById(R.id.empty_view);
        // Set before any request so the list shows this view while it has no adapter or an empty
        // one; the messages below are written into this same view.
        mListview.setEmptyView(mEmptyStateTextView);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            /**Excecute background functions*/
            MatchStats(tip_id_string,mac_id_string);
        } else {
            // No request is sent on this path, and only the listeners in MatchStats hide the
            // spinner, so it must be hidden here.
            View loadingIndicator = findViewById(R.id.loading_indicator);
            loadingIndicator.setVisibility(View.GONE);
            // Progress Bar Visibility Gone
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

        Log.v("Tip mac id",tip_id_string+"- "+mac_id_string);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.v("TAG", "Application resumed");
        // Request the native ad.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        // The loaded native ad is handed to the template view in the layout; no ad listener is
        // attached, so a failed native load leaves the template as it is.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(unifiedNativeAd);

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        /**Interstitial Ad*/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("TAG", "Left onAdLoaded");
                // A new Handler replaces the field so that onPause cancels this latest posted
                // show; the delay of 180000 ms is 3 × 60 × 1000.
                interstitialAdhandler = new Handler();
                interstitialAdhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The ad is shown only if it still reports loaded when the delay ends.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }, 180000);     // 3 minutes
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.v("TAG", "Left onAdFailedToLoad");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    Log.v("TAG", "Left internet var");
                } else {
                    Log.v("TAG", "Left internet yok");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.v("TAG", "Left onAdLeftApplication");


            }

            @Override
            public void onAdClosed() {
                Log.v("TAG", "Left onAdClosed");

            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("TAG", "Application paused");
        // Drops the pending delayed show; clearing the listener also keeps a load that completes
        // after the pause from posting a new one.
        interstitialAdhandler.removeCallbacksAndMessages(null);
        mInterstitialAd.setAdListener(null);
    }
    @Override
    protected void onDestroy() {
        Log.v("TAG", "Application Destroyed");
        super.onDestroy();
        if (mAdView != null) {
            mAdView.setAdListener(null);
        }
    }

    /**Method to extract data from API*/
    public void MatchStats(String tip_id,String mac) {

        // The request path ends with the tip id and then the match id, both taken as given from
        // the Intent extras.
        final String url="http://203.0.113.10/bap_api/bahis_galrazo_betclic_tip_takimlar/"+tip_id+"/"+mac;
        // Volley delivers both listeners on the main thread, so they can update views directly.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                Log.v("RESPONSE Today Matches",String.valueOf(response));
                // An empty array leaves the list without an adapter, so the empty view stays
                // visible and gets the no-data text.
                if (response.length()>0) {

                    /**
                     * Extract json data using extractFeaturefromJson function
                     */
                    ArrayList <TipStats> tipStatsList = extractFeaturefromJson(response);
                    // If parsing stopped early, the adapter receives only the rows parsed before
                    // the failing object.
                    TipStatsAdapter adapter = new TipStatsAdapter(getApplicationContext(), tipStatsList);

                    mListview.setAdapter(adapter);

                }else {
                    mEmptyStateTextView.setText(R.string.no_data);

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                View loadingIndicator = findViewById(R.id.loading_indicator);
                loadingIndicator.setVisibility(View.GONE);

                // Network failures, HTTP errors and bodies that do not parse as a JSON array all
                // end here with the same no-data text as an empty array.
                mEmptyStateTextView.setText(R.string.no_data);

                error.printStackTrace();

            }
        });

        // Adding to the queue starts the request asynchronously; onCreate returns before either
        // listener runs.
        mQueue.add(request);
    }

    //Method to pick each JSON object data;
    public static ArrayList <TipStats> extractFeaturefromJson (JSONArray tipsJSON){

        /**
         * Create arraylist of type TipStats to load all the data retrieved from JSON API
         */

        final ArrayList <TipStats> tipStatsList = new ArrayList<>();

        try {
            // Every listed key is required: getInt and getString throw JSONException when a key is
            // absent, which ends the loop. Objects parsed before the failing one are kept, so for
            // five objects where the third lacks "over", the returned list holds two entries.
            // getInt also accepts numeric strings such as "12", and getString turns non-string
            // values into text.
            for (int i = 0; i < tipsJSON.length(); i++) {
                JSONObject jb = tipsJSON.getJSONObject(i);
                int id = jb.getInt("id");
                int tahmin_id = jb.getInt("tahmin_id");
                int mac_id = jb.getInt("mac_id");
                String team = jb.getString("team");
                String logo = jb.getString("logo");
                String last_1 = jb.getString("last_1");
                String last_2 = jb.getString("last_2");
                String last_3 = jb.getString("last_3");
                String last_4 = jb.getString("last_4");
                String last_5 = jb.getString("last_5");
                String last_6 = jb.getString("last_6");
                String over = jb.getString("over");
                String under = jb.getString("under");
                String goals_inmin_1 = jb.getString("goals_inmin_1");
                String goals_inmin_2 = jb.getString("goals_inmin_2");
                String goals_inmin_3 = jb.getString("goals_inmin_3");
                String goals_inmin_4 = jb.getString("goals_inmin_4");
                String goals_inmin_5= jb.getString("goals_inmin_5");
                String goals_inmin_6 = jb.getString("goals_inmin_6");
                String hf_1 = jb.getString("hf_1");
                String hf_2 = jb.getString("hf_2");
                String hf_3 = jb.getString("hf_3");
                String hf_4 = jb.getString("hf_4");
                String hf_5 = jb.getString("hf_5");
                String hf_6 = jb.getString("hf_6");
                String hf_7 = jb.getString("hf_7");
                String hf_8 = jb.getString("hf_8");
                String hf_9 = jb.getString("hf_9");
                String correct_score_1 = jb.getString("correct_score_1");
                String correct_score_2 = jb.getString("correct_score_2");
                String correct_score_3 = jb.getString("correct_score_3");
                String correct_score_4 = jb.getString("correct_score_4");
                String correct_score_5 = jb.getString("correct_score_5");
                String big_vic = jb.getString("big_vic");
                String big_los = jb.getString("big_los");


                TipStats tipStats = new TipStats(id,tahmin_id,mac_id, team, logo, last_1,last_2,last_3,last_4,last_5,last_6,over,under,goals_inmin_1,goals_inmin_2,goals_inmin_3,goals_inmin_4,
                        goals_inmin_5,goals_inmin_6,hf_1,hf_2,hf_3,hf_4,hf_5,hf_6,hf_7,hf_8,hf_9,correct_score_1,correct_score_2,correct_score_3,correct_score_4,correct_score_5,big_vic,big_los);

                // Inserting at index i acts as an append because the list holds exactly i entries
                // whenever this line runs.
                tipStatsList.add(i, tipStats);

            }
        } catch (JSONException e) {
            // The exception is logged and not rethrown, so callers always get a list, possibly
            // partial or empty.
            Log.e("QueryUtils", "Problem parsing the JSON results", e);
        }
        return  tipStatsList;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**Method to drop credit from coin*/
    public void dropCredit(int amount){
        // A negative cost is ignored and leaves the balance unchanged.
        if(amount<0){
            return;
        }
        int coin=SharedPref.get_Shared_Coin(this,nameOfPref);
        // When the balance covers the cost it drops by that amount: a balance of 10 and a cost of
        // 3 leaves 7, and a cost of 10 leaves 0. A balance below the cost is left unchanged, and
        // the screen still opens.
        if(coin>=amount){
            SharedPref.set_Coin(this,nameOfPref,coin-amount);
        }else if(coin==amount){
            SharedPref.set_Coin(this,nameOfPref,0);
        }
    }
}
