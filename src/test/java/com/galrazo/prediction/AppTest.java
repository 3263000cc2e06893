/*
 * Drives MainActivity under Robolectric, with answers served through AppHost. Each test builds a
 * fresh, resumed activity and turns the main looper through AppHost.waitFor, because fragment
 * commits and network answers arrive on later looper passes. The tests cover menu switching, the
 * Daily Picks list and its click-through Intent, and loading after recreation.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.galrazo.prediction.fragments.dailypicks.DailyPicksFragment;
import com.galrazo.prediction.fragments.football.FootballFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start and Daily Picks. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks any free port. Only the first call in the JVM starts the server.
        AppHost.start(0);
        // setup() runs create, start and resume, so onCreate has already queued Daily Picks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment shown() {
        // Fails if more than one fragment is attached, which enforces the one-section-at-a-time
        // rule.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnDailyPicksAndTheMenuSwitchesSections() throws Exception {
        assertEquals("Daily Picks", activity.getTitle().toString());
        assertTrue(shown() instanceof DailyPicksFragment);

        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to inflate into.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        // 13 is Daily Picks plus the twelve sports.
        assertEquals(13, menu.size());
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_football));
        // The replace commits asynchronously, so the check is retried while the looper runs.
        assertTrue(AppHost.waitFor(() -> shown() instanceof FootballFragment));
        assertEquals("Football", activity.getTitle().toString());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_daily_picks));
        assertTrue(AppHost.waitFor(() -> shown() instanceof DailyPicksFragment));
        assertEquals("Daily Picks", activity.getTitle().toString());
    }

    @Test
    public void dailyPicksListsThePackagesAndOpensOne() throws Exception {
        ListView list = activity.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // Position 1 is the second package. texts() joins its visible TextViews, giving "2 | Goal
        // Tips".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2 | Goal Tips", AppHost.texts(row));

        // Position 1 and id 1 are those of the row just built.
        list.performItemClick(row, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipsActiviy.class.getName(), intent.getComponent().getClassName());
        // The id travels as a String extra, not an int.
        assertEquals("2", intent.getStringExtra("tips_id"));
        assertEquals("Goal Tips", intent.getStringExtra("tips_title"));
        assertEquals("tip2.png", intent.getStringExtra("tips_img"));
    }

    @Test
    public void anAnswerDueToDailyPicksBeforeARotationIsDropped() throws Exception {
        // Replaces Daily Picks with a new instance, whose request is still unanswered when the
        // activity is recreated.
        shadowOf(activity).clickMenuItem(R.id.menu_daily_picks);
        activity.getSupportFragmentManager().executePendingTransactions();
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.list);
        // Passes only if the recreated activity's own list reaches three rows within ten seconds.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
    }
}
