/*
 * Wraps one BillingClient for one-time, consumable in-app items. The constructor starts the
 * connection. Only when setup succeeds does it query SKU details and existing purchases, each
 * answered asynchronously through the listener. New purchases arrive through
 * purchasesUpdatedListener: each purchased item is first reported to the listener and then
 * consumed. launchBillingFLow needs the stored context to be an Activity, and endConnection closes
 * the client.
 */
package com.galrazo.prediction.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Connects to Google Play Billing, hands the in-app SKU details and the purchases to the listener,
 * and consumes each completed purchase so that coins can be bought again.
 */
public class IAPHelper {

    private final Context context;
    private final IAPHelperListener listener;
    private final List<String> skuList;
    private final BillingClient billingClient;

    public IAPHelper(Context context, IAPHelperListener listener, List<String> skuList) {
        this.context = context;
        this.listener = listener;
        this.skuList = skuList;

        // purchasesUpdatedListener is declared below, but instance field initializers run before
        // the constructor body, so it is already non-null here.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // startConnection returns at once. The listener may be called later, after the constructor
        // has finished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.v("IAPHelper", "Setup finished: " + billingResult.getResponseCode());
                // On any other code nothing is queried, so the listener receives neither SKU
                // details nor purchases.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getSkuDetails();
                    getPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.v("IAPHelper", "Billing service disconnected");
            }
        });
    }

    // Hands the SKU details of skuList to the listener as a map by SKU
    private void getSkuDetails() {
        // INAPP type only, so skuList must hold one-time product ids, not subscriptions.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // A failed or null answer sends nothing, so the listener's map callback may never
                // run.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    HashMap<String, SkuDetails> hashMap = new HashMap<>();
                    for (SkuDetails skuDetails : list) {
                        // Keyed by SKU; if the same SKU appeared twice, the later entry would
                        // replace the earlier one.
                        hashMap.put(skuDetails.getSku(), skuDetails);
                    }
                    listener.onSkuListResponse(hashMap);
                }
            }
        });
    }

    // Hands the in-app purchases to the listener
    private void getPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The list is passed on as it is, including an empty list when there are no
                    // purchases.
                    listener.onPurchasehistoryResponse(list);
                }
            }
        });
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            Log.v("IAPHelper", "Purchases updated: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    // Pending purchases are enabled on the client, but only PURCHASED items are
                    // acted on; pending ones are skipped here.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // The listener is called before consuming. It sees each purchase even if
                        // the consume below fails.
                        listener.onPurchaseCompleted(purchase);
                        consumePurchase(purchase);
                    }
                }
            }
        }
    };

    // Coins are bought again and again, so each purchase is consumed
    private void consumePurchase(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // Consumption frees the item to be bought again. Its result is only logged, once per
        // consume call.
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                Log.v("IAPHelper", "Consumed: " + billingResult.getResponseCode());
            }
        });
    }

    public void launchBillingFLow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The cast throws ClassCastException if the helper was built with a non-Activity context.
        billingClient.launchBillingFlow((Activity) context, params);
    }

    public void endConnection() {
        // After this the client's connection state is CLOSED.
        billingClient.endConnection();
    }

    public interface IAPHelperListener {
        void onSkuListResponse(HashMap<String, SkuDetails> hashMap);

        void onPurchaseCompleted(Purchase purchase);

        void onPurchasehistoryResponse(List<Purchase> list);
    }
}
