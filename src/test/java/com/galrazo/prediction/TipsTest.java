/*
 * Drives TipsActiviy for package "1": its match list, the popup that unlocks a tip for credit, and
 * TipStatsActivity with the tip's statistics. popup() sets the coin balance, opens the package,
 * waits for its three rows, taps the first and returns the latest popup Robolectric recorded. The
 * coins are taken when TipStatsActivity is built, not when the button is tapped, so tests check
 * the balance on both sides of building it. Started activities are read with
 * getNextStartedActivity, which removes each intent it returns.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrazo.prediction.helpers.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tip package, unlocking a tip in the popup, and the tip's statistics. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // AppHost.start(0) is called before any activity is built in a test.
        AppHost.start(0);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The wait also needs laid-out children, since callers read rows through getChildAt.
     */
    static ListView rows(Activity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && list.getChildCount() > 0));
        return list;
    }

    /**
     * The title extra becomes the activity's title, which the first test checks.
     */
    static TipsActiviy openPackage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsActiviy.class)
                .putExtra("tips_id", id).putExtra("tips_title", "Banker Tips").putExtra("tips_img", "tip1.png");
        return Robolectric.buildActivity(TipsActiviy.class, intent).setup().get();
    }

    /** Opens package 1 with the given coins, taps its first match and returns the popup. */
    private PopupWindow popup(int coins) throws InterruptedException {
        // The balance is written to the "clickCountPref" file before the package opens.
        SharedPref.set_Coin(app, "clickCountPref", coins);
        ListView list = rows(openPackage("1"), 3);
        // Position 0 and id 0 stand for a tap on the first, earliest match.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return shadowOf(app).getLatestPopupWindow();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void tipPackageShowsItsMatchesSortedByTimeWithTheTipHidden() throws Exception {
        TipsActiviy activity = openPackage("1");
        assertEquals("Banker Tips", activity.getTitle().toString());
        ListView list = rows(activity, 3);
        // Before unlocking, the tip cell shows "?" instead of the tip.
        assertEquals("16:15 | Spain - Liga Primera | Real Almedina | - | UD Montalba | Tip:?",
                AppHost.texts(list.getChildAt(0)));
        // The later rows start at 19:00 and 21:00, after the first row's 16:15, so the list is in
        // time order.
        assertTrue(AppHost.texts(list.getChildAt(1)).startsWith("19:00 | "));
        assertTrue(AppHost.texts(list.getChildAt(2)).startsWith("21:00 | "));
    }

    @Test
    public void useCreditOpensTheStatisticsAndTakesFiveCoinsOnce() throws Exception {
        PopupWindow popup = popup(12);
        TextView current = popup.getContentView().findViewById(R.id.titleText1);
        assertEquals("Your current credit: 12", current.getText().toString());
        click(popup, R.id.use_credit_button);
        assertFalse(popup.isShowing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TipStatsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1X", intent.getStringExtra("tip"));
        // Still 12 after the tap: nothing is charged until TipStatsActivity is built.
        assertEquals(12, SharedPref.get_Shared_Coin(app, "clickCountPref"));

        TipStatsActivity stats = Robolectric.buildActivity(TipStatsActivity.class, intent).setup().get();
        // Building the statistics screen takes five coins: 12 - 5 = 7.
        assertEquals(7, SharedPref.get_Shared_Coin(app, "clickCountPref"));
        assertEquals("Real Almedina vs UD Montalba", stats.getTitle().toString());
        assertEquals("Tip:1X", ((TextView) stats.findViewById(R.id.mtip)).getText().toString());
        // Two team rows: the home team first, then the away team.
        ListView teams = rows(stats, 2);
        String home = AppHost.texts(teams.getAdapter().getView(0, null, teams));
        // Prefix and suffix pin the row's ends without tying the test to every statistic in
        // between.
        assertTrue(home, home.startsWith("Real Almedina | Last six | D L L W D L | Over / Under | 38 / 62 | "));
        assertTrue(home, home.endsWith("| 4-0 | Biggest loss | 0-3"));
        assertTrue(AppHost.texts(teams.getAdapter().getView(1, null, teams)).startsWith("UD Montalba | "));
    }

    @Test
    public void creditEqualToTheNeedIsEnoughAndLessIsNot() throws Exception {
        // A balance equal to the five needed is enough and ends at 5 - 5 = 0.
        click(popup(5), R.id.use_credit_button);
        // Building the activity also takes its intent, so the null check below speaks only of the
        // four-coin tap.
        Robolectric.buildActivity(TipStatsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(0, SharedPref.get_Shared_Coin(app, "clickCountPref"));

        PopupWindow popup = popup(4);
        click(popup, R.id.use_credit_button);
        assertFalse(popup.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // With 4 coins the popup closes, no activity starts, a toast shows the balance and the
        // coins stay as they were.
        assertEquals("Not enough credit:4", ShadowToast.getTextOfLatestToast());
        assertEquals(4, SharedPref.get_Shared_Coin(app, "clickCountPref"));
    }

    @Test
    public void watchVideoOpensBuyCoinAndATapOutsideCloses() throws Exception {
        PopupWindow popup = popup(0);
        // Watching a video needs no credit, so it works with a balance of zero.
        click(popup, R.id.watch_video_button);
        assertFalse(popup.isShowing());
        assertEquals(BuyCoin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        popup = popup(0);
        long now = SystemClock.uptimeMillis();
        // A touch-down at (1, 1) delivered to the popup's content view must close the popup
        // without starting an activity.
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
