/*
 * Exercises BuyCoin and its IAPHelper with 7 coins seeded in SharedPref under "clickCountPref".
 * Private IAPHelper fields are reached by reflection, so store callbacks can be fed directly
 * without a billing connection. The tests cover buttons with no store or ad, a run of five
 * purchases adding coins in order, and closing the screen.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.galrazo.prediction.helpers.IAPHelper;
import com.galrazo.prediction.helpers.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** Coins. */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinTest {
    private Application app;
    private ActivityController<BuyCoin> controller;
    private BuyCoin activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Seeded before the activity is built, so its onCreate reads 7.
        SharedPref.set_Coin(app, "clickCountPref", 7);
        controller = Robolectric.buildActivity(BuyCoin.class).setup();
        activity = controller.get();
    }

    private String credit() {
        return ((TextView) activity.findViewById(R.id.credit)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // Fields are looked up on IAPHelper.class, so owner must be an IAPHelper.
        Field field = IAPHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void showsTheCoinsAndStaysUnpaidWithoutTheStoreOrAnAd() {
        assertEquals("Remaining credit:7", credit());
        // The donate button and the four coin packs; none may start an activity or change the
        // count without store details.
        for (int id : new int[] {R.id.buy_donate, R.id.buy_coin_10, R.id.buy_coin_25, R.id.buy_coin_50, R.id.buy_coin_100}) {
            activity.findViewById(id).performClick();
            // Runs any work the click posted before the next button is tried.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(7, SharedPref.get_Shared_Coin(app, "clickCountPref"));

        activity.findViewById(R.id.watch_video).performClick();
        // With no ad loaded, the screen shows this toast, finishes, and starts BuyCoin again with
        // the count unchanged.
        assertEquals("No ad is loaded yet", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(BuyCoin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, SharedPref.get_Shared_Coin(app, "clickCountPref"));
    }

    @Test
    public void aCompletedPurchaseAddsItsCoinsAndIsConsumed() throws Exception {
        // Read by reflection because the listener is private; calling it stands in for the store's
        // own callback.
        PurchasesUpdatedListener store = (PurchasesUpdatedListener) field(activity.iapHelper, "purchasesUpdatedListener");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        String[] skus = {"buy_donate", "buy_10_coin", "buy_25_coin", "buy_50_coin", "buy_100_coin"};
        // The counts are cumulative from 7: plus 1 gives 8, plus 10 gives 18, plus 25 gives 43,
        // plus 50 gives 93, plus 100 gives 193.
        int[] coins = {8, 18, 43, 93, 193};
        for (int i = 0; i < skus.length; i++) {
            // purchaseState 0 reads as PURCHASED. Each purchase gets its own token.
            Purchase purchase = new Purchase("{\"productId\":\"" + skus[i] + "\",\"purchaseState\":0,\"purchaseToken\":\"t" + i + "\"}", "");
            store.onPurchasesUpdated(ok, Collections.singletonList(purchase));
            assertEquals(coins[i], SharedPref.get_Shared_Coin(app, "clickCountPref"));
            assertEquals("Remaining credit:" + coins[i], credit());
        }
        assertEquals("Thank you for your payment", ShadowToast.getTextOfLatestToast());
        // One "Consumed" log per purchase shows consumeAsync answered five times, whatever the
        // response code.
        assertEquals(5, ShadowLog.getLogsForTag("IAPHelper").stream().filter(log -> log.msg.startsWith("Consumed")).count());
    }

    @Test
    public void theBackArrowClosesAndClosingEndsTheBillingConnection() throws Exception {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        // Taken before destroy so its state can still be read afterwards.
        BillingClient client = (BillingClient) field(activity.iapHelper, "billingClient");
        controller.pause().stop().destroy();
        // Destroying the activity must leave the client CLOSED, which endConnection does.
        assertEquals(BillingClient.ConnectionState.CLOSED, client.getConnectionState());
    }
}
