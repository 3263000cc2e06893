/*
 * Lets the user add to a coin balance kept through SharedPref under the key "clickCountPref",
 * either by buying one of five in-app products or by watching a rewarded ad. onCreate shows the
 * stored balance, caps ad content at a G rating, starts loading a rewarded ad and creates an
 * IAPHelper with the product ids. The helper reports product details back through
 * onSkuListResponse, and launch needs those details before any purchase button can start a flow.
 * Completed purchases arrive in onPurchaseCompleted and are credited in updatePurchase, while ad
 * rewards are credited in the ad callback. Both paths read the balance, add to it, write it back
 * and refresh the label.
 */
package com.galrazo.prediction;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galrazo.prediction.helpers.IAPHelper;
import com.galrazo.prediction.helpers.SharedPref;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BuyCoin extends AppCompatActivity implements IAPHelper.IAPHelperListener {

    /**
     * Loaded once in onCreate; watch_video shows it only after isLoaded reports true, and nothing
     * else in this class reloads it.
     */
    private RewardedAd rewardedAd;
    TextView credit_message;
    /**
     * Every SharedPref coin read and write in this class uses this key, so ad rewards and
     * purchases all change the same balance.
     */
    public static final String nameOfPref = "clickCountPref";
    /**
     * Holds the balance read inside updatePurchase; each case overwrites it before using it.
     */
    public int coin;

    IAPHelper iapHelper;
    /**
     * Maps product id to its details; it starts empty and is replaced whole by onSkuListResponse,
     * and launch does nothing while it is empty.
     */
    HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();

    /**
     * Localized label prefix, kept so the callbacks can rebuild the "label:balance" text.
     */
    String creditText;

    /**
     * These ids are both sent to IAPHelper through skuList and used as case labels in
     * updatePurchase, which works because final fields with literal values are compile-time
     * constants.
     */
    final String donate = "buy_donate";
    final String buy25 = "buy_25_coin";
    final String buy50 = "buy_50_coin";
    final String buy100 = "buy_100_coin";
    final String buy10 = "buy_10_coin";
    final List<String> skuList = Arrays.asList(donate, buy10, buy25, buy50, buy100);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin);
        ButterKnife.bind(this);

        // The label reads, for example, "label:12" when SharedPref holds 12.
        int Credit = SharedPref.get_Shared_Coin(this, nameOfPref);
        credit_message = findViewById(R.id.credit);
        creditText = getString(R.string.remain_credit);
        credit_message.setText(creditText + ":" + Credit);

        // Choosing the up arrow arrives in onOptionsItemSelected as android.R.id.home, which
        // closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        // Adds the back arrow
        getSupportActionBar().setHomeButtonEnabled(true);


        // The G rating is applied twice: as a network extras bundle on this ad's request and
        // globally through MobileAds' request configuration.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating("G").build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The initialization result is ignored, and the ad load below is issued without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The load callbacks only log, so a failed load shows up later, when watch_video finds
        // isLoaded false.
        rewardedAd = new RewardedAd(this, getString(R.string.admob_reward));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.v("TAG-Credit Finish", "Ad successfully loaded.");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                Log.v("TAG-Credit Finish", "Ad failed to load.");
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), adLoadCallback);

        // This activity is passed in as the IAPHelperListener, so product details and purchase
        // results come back through onSkuListResponse and onPurchaseCompleted.
        iapHelper = new IAPHelper(this, this, skuList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that never got as far as creating the helper.
        if (iapHelper != null) iapHelper.endConnection();
    }

    /**
     * Each purchase button only forwards its product id to launch; the log line runs whether or
     * not a purchase flow started.
     */
    @OnClick(R.id.buy_donate)
    public void buy_donate() {

        launch(donate);
        Log.v("Button Pressed", "Buy donate");
    }

    @OnClick(R.id.buy_coin_10)
    public void buy_coin_10() {

        launch(buy10);
        Log.v("Button Pressed", "Buy Coin 10");
    }

    @OnClick(R.id.buy_coin_25)
    public void buy_coin_25() {

        launch(buy25);
        Log.v("Button Pressed", "Buy Coin 25");
    }

    @OnClick(R.id.buy_coin_50)
    public void buy_coin_50() {

        launch(buy50);
        Log.v("Button Pressed", "Buy Coin 50");
    }

    @OnClick(R.id.buy_coin_100)
    public void buy_coin_100() {

        launch(buy100);
        Log.v("Button Pressed", "Buy Coin 100");
    }

    @OnClick(R.id.watch_video)
    public void watch_video() {
        Log.v("Button Pressed", "Watch Video");

        // If no ad is ready, the else branch shows a message and restarts this activity with
        // finish plus startActivity(getIntent()), which runs onCreate again and so issues a fresh
        // ad load.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Log.v("TAG-Credit Finish", "Reward ad opened");
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    Log.v("TAG-Credit Finish", "Reward Closed");

                }

                // Adds the reward amount to the stored balance: with 5 stored and an amount of 3
                // it writes 8 and shows "label:8". It reads the stored value rather than a field,
                // so purchases made since onCreate are included.
                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    Log.d("TAG-Credit Finish", "Earned reward.");
                    Log.v("Reward", String.valueOf(reward.getAmount()));

                    int number = SharedPref.get_Shared_Coin(getApplicationContext(), nameOfPref);
                    int get_coin_amount = reward.getAmount() + number;
                    SharedPref.set_Coin(getApplicationContext(), nameOfPref, get_coin_amount);

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.reward_earned), Toast.LENGTH_SHORT).show();
                    credit_message.setText(creditText + ":" + get_coin_amount);
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to show
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.ads_not_loaded), Toast.LENGTH_SHORT).show();
                    Log.d("TAG-Credit Finish", "Failed to load ads.");
                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ads_not_loaded), Toast.LENGTH_SHORT).show();
            Log.d("TAG-Credit Finish", "The rewarded ad wasn't loaded yet.");
            finish();
            startActivity(getIntent());
        }
    }

    /**
     * Does nothing until product details have arrived; an id missing from a non-empty map makes
     * HashMap.get pass null to launchBillingFLow.
     */
    private void launch(String id) {
        if (skuDetailsHashMap.isEmpty()) return;

        iapHelper.launchBillingFLow(skuDetailsHashMap.get(id));
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> hashMap) {
        // Replaces rather than merges, so lookups see only what the latest response contained.
        skuDetailsHashMap = hashMap;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        // Crediting in updatePurchase looks only at the first product id on the purchase.
        updatePurchase(purchase);
    }

    /**
     * Purchase history is received here, but nothing is credited from it.
     */
    @Override
    public void onPurchasehistoryResponse(List<Purchase> list) {

    }

    private void updatePurchase(Purchase purchase) {
        Log.v("updatePurchase", purchase.getSkus().get(0));

        // Coins added per id: donate 1, buy_10_coin 10, buy_25_coin 25, buy_50_coin 50 and
        // buy_100_coin 100. For example, a buy_25_coin purchase on a balance of 40 stores 65. Any
        // other id falls to default and changes nothing.
        switch (purchase.getSkus().get(0)) {
            case donate:
                Log.v("buyed", "donate");
                coin = SharedPref.get_Shared_Coin(this, nameOfPref);
                int get_coin_amount = coin + 1;
                SharedPref.set_Coin(this, nameOfPref, get_coin_amount);

                Toast.makeText(this, getString(R.string.thanks_payment), Toast.LENGTH_SHORT).show();
                credit_message.setText(creditText + ":" + get_coin_amount);
                break;
            case buy10:
                Log.v("buyed", "10 coin");
                coin = SharedPref.get_Shared_Coin(this, nameOfPref);
                int get_coin_amount10 = coin + 10;
                SharedPref.set_Coin(this, nameOfPref, get_coin_amount10);

                Toast.makeText(this, getString(R.string.thanks_payment), Toast.LENGTH_SHORT).show();
                credit_message.setText(creditText + ":" + get_coin_amount10);
                break;
            case buy25:
                Log.v("buyed", "25 coin");
                coin = SharedPref.get_Shared_Coin(this, nameOfPref);
                int get_coin_amount25 = coin + 25;
                SharedPref.set_Coin(this, nameOfPref, get_coin_amount25);
                Toast.makeText(this, getString(R.string.thanks_payment), Toast.LENGTH_SHORT).show();
                credit_message.setText(creditText + ":" + get_coin_amount25);
                break;
            case buy50:
                Log.v("buyed", "50 coin");
                coin = SharedPref.get_Shared_Coin(this, nameOfPref);
                int get_coin_amount50 = coin + 50;
                SharedPref.set_Coin(this, nameOfPref, get_coin_amount50);
                Toast.makeText(this, getString(R.string.thanks_payment), Toast.LENGTH_SHORT).show();
                credit_message.setText(creditText + ":" + get_coin_amount50);

                break;
            case buy100:
                Log.v("buyed", "100 coin");
                coin = SharedPref.get_Shared_Coin(this, nameOfPref);
                int get_coin_amount100 = coin + 100;
                SharedPref.set_Coin(this, nameOfPref, get_coin_amount100);
                Toast.makeText(this, getString(R.string.thanks_payment), Toast.LENGTH_SHORT).show();
                credit_message.setText(creditText + ":" + get_coin_amount100);

                break;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //For back button on action bar
        switch (item.getItemId()) {
            // Handles the up arrow enabled in onCreate by closing the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
