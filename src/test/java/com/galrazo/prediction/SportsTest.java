/*
 * Opens the sport sections through MainActivity's menu and checks what the match list and date
 * spinner show, using Volley's request events to tell when a screen has settled. open() builds the
 * activity, adds one listener per RequestQueue that records each queued URL and tracks unfinished
 * requests, clears both records, then clicks the menu item and idles the main looper. settle()
 * then waits until no request is unfinished and a test's own condition holds. EachSport runs once
 * per row of sports() for grouping, dates, a date change, cell colours and an activity recreate.
 * Rules checks that the bet-type buttons swap adapter and header bar, and that
 * extractFeaturefromJson groups and sorts leagues.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.galrazo.prediction.fragments.baseball.BaseballAdapter;
import com.galrazo.prediction.fragments.baseball.BaseballAdapterHC;
import com.galrazo.prediction.fragments.baseball.BaseballAdapterTurn;
import com.galrazo.prediction.fragments.basketball.BasketballAdapter;
import com.galrazo.prediction.fragments.basketball.BasketballAdapterOU;
import com.galrazo.prediction.fragments.dart.DartAdapter;
import com.galrazo.prediction.fragments.dart.DartAdapterHC;
import com.galrazo.prediction.fragments.football.FootballAdapter;
import com.galrazo.prediction.fragments.football.FootballAdapterDC;
import com.galrazo.prediction.fragments.football.FootballAdapterHC;
import com.galrazo.prediction.fragments.football.FootballAdapterHalftime;
import com.galrazo.prediction.fragments.football.FootballAdapterOver;
import com.galrazo.prediction.fragments.football.FootballAdapterUnder;
import com.galrazo.prediction.fragments.hockey.HockeyAdapter;
import com.galrazo.prediction.fragments.hockey.HockeyAdapterOU;
import com.galrazo.prediction.fragments.tennis.TennisAdapter;
import com.galrazo.prediction.fragments.tennis.TennisAdapterSOU;
import com.galrazo.prediction.fragments.volleyball.Volleyball;
import com.galrazo.prediction.fragments.volleyball.VolleyballFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The twelve sport sections, opened from MainActivity's menu, against the stand-in server.
 * Select it with -Dtest=SportsTest: a pattern such as Sports* also matches the nested classes and runs them twice.
 */
@RunWith(Enclosed.class)
public class SportsTest {
    /** The app's requests sent since the section was opened and not yet answered or cancelled. */
    private static final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();
    /** The URLs of the requests sent since the section was opened (requests are sent on the main thread). */
    private static final List<String> urls = new ArrayList<>();
    /**
     * Remembers which queue already carries the listener; opening again on the same queue must not
     * add a second listener, or every request would be recorded twice.
     */
    private static RequestQueue watched;
    /**
     * Kept after open() returns so a test can recreate the activity it built.
     */
    private static ActivityController<MainActivity> controller;

    /**
     * AppHost.start(0) is called before the activity is built, and the records are cleared only
     * after setup, so requests sent while MainActivity starts are not counted as the section's.
     */
    static MainActivity open(int menuId) throws Exception {
        AppHost.start(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RequestQueue queue = VolleySingleton.getInstance(activity).getRequestQueue();
        // The singleton may return the same queue to a later call, so a listener is attached only
        // when the queue instance changes.
        if (watched != queue) {
            watched = queue;
            // A request enters inFlight when queued and leaves on REQUEST_FINISHED; settle()
            // relies on this set becoming empty.
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                    urls.add(request.getUrl());
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
        }
        // Clearing here also drops anything a listener from an earlier open recorded during this
        // setup.
        inFlight.clear();
        urls.clear();
        shadowOf(activity).clickMenuItem(menuId);
        // Idling runs the menu click's pending main-thread work, so the section is opened and its
        // first requests sent before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Turns the main looper until every request of the section is answered and done holds. */
    static void settle(String what, BooleanSupplier done) throws InterruptedException {
        // AppHost.waitFor reports the outcome as a boolean; a false result becomes a failure whose
        // message names what was awaited.
        assertTrue("timed out waiting for " + what, AppHost.waitFor(() -> inFlight.isEmpty() && done.getAsBoolean()));
    }

    /**
     * Each row is built fresh through getView with no recycled view and flattened by
     * AppHost.texts; with no adapter the list comes back empty.
     */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(AppHost.texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /**
     * LocalDate.toString gives the ISO year-month-day form; offset 0 is today and 1 tomorrow,
     * matching the spinner items and the end of the request URLs.
     */
    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    /** One test a sport: today's matches under league headers, the dates, a chosen date, the colours. */
    @RunWith(ParameterizedRobolectricTestRunner.class)
    public static class EachSport {
        /**
         * The name pattern uses the first column, so each run is labelled with its sport, such as
         * [football].
         */
        @Parameters(name = "{0}")
        public static List<Object[]> sports() {
            // name, menu item, date spinner, today's leagues as sorted, today's first match, a match of tomorrow only
            return Arrays.asList(new Object[][] {
                {"football", R.id.menu_football, R.id.football_dates, "Liga Primera", "Premier Division", "Real Almedina | CD Costa Verde", "Eastwick City"},
                {"basketball", R.id.menu_basketball, R.id.basketball_dates, "Euro Basket League", "National Basketball Cup", "Vardar Giants | Lisbon Lions", "Baltic Hawks"},
                {"baseball", R.id.menu_baseball, R.id.baseball_dates, "Major Baseball League", "Pacific Baseball League", "Riverside Pilots | Oak Valley Reds", "Metro Comets"},
                {"boxing", R.id.menu_boxing, R.id.boxing_dates, "Heavyweight", "Middleweight", "J. Carter | M. Okafor", "R. Kowal"},
                {"dart", R.id.menu_dart, R.id.dart_dates, "Darts Premier Series", "World Darts Championship", "N. Aspin | S. Bunting", "D. van Berg"},
                {"golf", R.id.menu_golf, R.id.golf_dates, "European Tour", "PGA Tour", "L. Westmoor | T. Fleetham", "S. Lowery"},
                {"handball", R.id.menu_handball, R.id.handball_dates, "EHF Champions League", "Handball Bundesliga", "Veszprem KC | Barca Handbol", "Rhein Loewen"},
                {"hockey", R.id.menu_hockey, R.id.hockey_dates, "Kontinental Hockey League", "National Hockey League", "Ural Steel | Neva Skaters", "North Blades"},
                {"mma", R.id.menu_mma, R.id.mma_dates, "Championship Series", "Fight Night", "R. Moraes | D. Kuznetsov", "A. Tanaka"},
                {"rugby", R.id.menu_rugby, R.id.rugby_dates, "Premiership Rugby", "Top 14", "Bath Rams | Leicester Foxes", "Gloster Cherries"},
                {"tennis", R.id.menu_tennis, R.id.tennis_dates, "ATP Madrid", "WTA Rome", "A. Novak | B. Romero", "E. Walker"},
                {"volleyball", R.id.menu_volleyball, R.id.volleyball_dates, "CEV Champions League", "Volleyball Nations League", "Zaksa Kedzierzyn | Trentino Volley", "Japan"},
            });
        }

        /**
         * The seven fields take each row's columns in order, from the sport's name to a team found
         * only in tomorrow's matches.
         */
        @Parameter(0) public String name;
        @Parameter(1) public int menuId;
        @Parameter(2) public int spinnerId;
        @Parameter(3) public String league1;
        @Parameter(4) public String league2;
        @Parameter(5) public String firstMatch;
        @Parameter(6) public String tomorrowsTeam;

        @Test
        public void showsTodayByLeagueThenTheChosenDateInColour() throws Exception {
            MainActivity activity = open(menuId);
            ListView list = activity.findViewById(R.id.list);
            Spinner dates = activity.findViewById(spinnerId);
            // Both adapters must be set, since the checks below read the list rows and the spinner
            // items.
            settle("today's matches and the dates", () -> list.getAdapter() != null && dates.getAdapter() != null);

            List<String> today = rows(list);
            // Six rows are two leagues with two matches each: headers at 0 and 3, matches at 1, 2,
            // 4 and 5, where every match row joins its texts with " | ".
            assertEquals(today.toString(), 6, today.size());
            assertEquals(league1, today.get(0));
            // contains, not equals, because a match row also carries its other texts beside the
            // team names.
            assertTrue(today.get(1), today.get(1).contains(firstMatch));
            assertEquals(league2, today.get(3));
            for (int i : new int[] {1, 2, 4, 5}) {
                assertTrue(today.get(i), today.get(i).contains(" | "));
            }

            List<String> shown = new ArrayList<>();
            for (int i = 0; i < dates.getAdapter().getCount(); i++) {
                shown.add(dates.getAdapter().getItem(i).toString());
            }
            // Four spinner entries are expected: the empty placeholder, then today, tomorrow and
            // the day after.
            assertEquals(Arrays.asList("", day(0), day(1), day(2)), shown);
            // The placeholder, selected first, asks for today by name.
            for (String url : urls) {
                // An empty date would leave the request URL ending with its slash, so no recorded
                // URL may end that way.
                assertFalse(url, url.endsWith("/"));
            }

            // Index 2 is tomorrow, since 0 is the placeholder and 1 is today.
            dates.setSelection(2);
            // The team appears only in tomorrow's data, so seeing it proves the list was replaced
            // rather than kept.
            settle("tomorrow's matches", () -> rows(list).toString().contains(tomorrowsTeam));

            // Row 1 is the first match under the first header of tomorrow's list.
            View match = list.getAdapter().getView(1, null, list);
            for (int id : new int[] {R.id.mprediction1, R.id.mprediction2}) {
                TextView cell = match.findViewById(id);
                // The expected colour is worked out from the cell's own text through colorPicker,
                // so the check holds for any percentage the data gives; a background that is not a
                // ColorDrawable fails the cast.
                int expected = activity.getColor(ExtraMethods.colorPicker(cell.getText().toString()));
                assertEquals("colour of " + cell.getText(), expected, ((ColorDrawable) cell.getBackground()).getColor());
            }
        }

        @Test
        public void answersDueToTheSectionARotationLeftAreDropped() throws Exception {
            open(menuId);
            // The activity is rebuilt right after the section is opened, while its requests may
            // still be unanswered.
            controller.recreate();
            ListView list = controller.get().findViewById(R.id.list);
            settle("the restored section's matches", () -> list.getAdapter() != null);
            // Once every request is finished, the rebuilt activity's list must show exactly
            // today's six rows.
            assertEquals(6, rows(list).size());
        }
    }

    /** The rules the sport sections rest on. */
    @RunWith(RobolectricTestRunner.class)
    public static class Rules {
        @Test
        public void betTypeButtonsLoadTodayForThePlaceholderWithTheirAdapterAndHeaderBar() throws Exception {
            // Every header bar of every sport is listed; a layout holds only its own sport's bars.
            int[] bars = {R.id.linearlayout1X2, R.id.linearlayoutover, R.id.linearlayoutdc, R.id.linearlayout1x2,
                    R.id.linearlayoutuo, R.id.linearlayouthc, R.id.linearlayoutsou};
            // menu item, then per button: button, adapter class, header bar shown (every other bar hidden)
            Object[][] sports = {
                {R.id.menu_football, R.id.buttonover, FootballAdapterOver.class, R.id.linearlayoutover,
                        R.id.buttonhc, FootballAdapterHC.class, R.id.linearlayout1X2,
                        R.id.buttonunder, FootballAdapterUnder.class, R.id.linearlayoutover,
                        R.id.buttonht, FootballAdapterHalftime.class, R.id.linearlayout1X2,
                        R.id.buttondc, FootballAdapterDC.class, R.id.linearlayoutdc,
                        R.id.button1x2, FootballAdapter.class, R.id.linearlayout1X2},
                {R.id.menu_basketball, R.id.buttonuo, BasketballAdapterOU.class, R.id.linearlayoutuo,
                        R.id.button1x2, BasketballAdapter.class, R.id.linearlayout1x2},
                {R.id.menu_baseball, R.id.buttonhc, BaseballAdapterHC.class, R.id.linearlayout1x2,
                        R.id.buttonturn, BaseballAdapterTurn.class, R.id.linearlayout1x2,
                        R.id.button1x2, BaseballAdapter.class, R.id.linearlayout1x2},
                {R.id.menu_dart, R.id.buttonhc, DartAdapterHC.class, R.id.linearlayouthc,
                        R.id.button1x2, DartAdapter.class, R.id.linearlayout1x2},
                {R.id.menu_hockey, R.id.buttonuo, HockeyAdapterOU.class, R.id.linearlayoutuo,
                        R.id.button1x2, HockeyAdapter.class, R.id.linearlayout1x2},
                {R.id.menu_tennis, R.id.buttonsou, TennisAdapterSOU.class, R.id.linearlayoutsou,
                        R.id.button1x2, TennisAdapter.class, R.id.linearlayout1x2},
            };
            // Each sport is opened afresh, and today's rows under the default adapter become the
            // baseline for its buttons.
            for (Object[] sport : sports) {
                MainActivity activity = open((int) sport[0]);
                ListView list = activity.findViewById(R.id.list);
                settle("today's matches and the dates", () -> list.getAdapter() != null);
                List<String> today = rows(list);
                // After the menu item at index 0, entries come in threes: button, adapter class,
                // visible bar.
                for (int i = 1; i < sport.length; i += 3) {
                    Class<?> adapter = (Class<?>) sport[i + 1];
                    int shownBar = (int) sport[i + 2];
                    // Cleared so only the request sent by this button's click is counted.
                    urls.clear();
                    activity.findViewById((int) sport[i]).performClick();
                    // A condition of true means only that every request has finished.
                    settle(adapter.getSimpleName(), () -> true);
                    assertEquals(adapter, list.getAdapter().getClass());
                    // With the placeholder "" selected, the button asks for today's date by name.
                    assertEquals(1, urls.size());
                    assertTrue(urls.get(0), urls.get(0).endsWith("/" + day(0)));
                    List<String> shown = rows(list);
                    // Same row count and same first header show the button reloads today's data
                    // and only changes how rows are drawn.
                    assertEquals(adapter.getSimpleName(), today.size(), shown.size());
                    assertEquals(today.get(0), shown.get(0));
                    for (int bar : bars) {
                        View view = activity.findViewById(bar); // null for the other sports' bars
                        if (view != null) {
                            assertEquals(adapter.getSimpleName() + " bar " + activity.getResources().getResourceEntryName(bar),
                                    bar == shownBar ? View.VISIBLE : View.INVISIBLE, view.getVisibility());
                        }
                    }
                }
            }
        }

        @Test
        public void extractGroupsMatchesUnderOneHeaderPerLeagueSortedIgnoringCase() throws Exception {
            // Five matches over three leagues, given out of order and with a lower-case league, so
            // both the sorting and the grouping are put to work.
            String[][] matches = {{"Zeta Cup", "z1"}, {"alpha league", "a1"}, {"Beta Series", "b1"}, {"alpha league", "a2"}, {"Zeta Cup", "z2"}};
            JSONArray json = new JSONArray();
            for (int i = 0; i < matches.length; i++) {
                // Each match has a distinct mac_id from 1 to 5 and the same time and percentages,
                // so only league and home team tell the rows apart.
                json.put(new JSONObject().put("mac_id", i + 1).put("mac_event", matches[i][0]).put("mac_date", "12:00")
                        .put("mac_home", matches[i][1]).put("mac_away", "x").put("mac_1y", "50").put("mac_2y", "50"));
            }
            List<String> rows = new ArrayList<>();
            for (Volleyball row : VolleyballFragment.extractFeaturefromJson(json)) {
                // Header rows are marked with "# " and the league name; match rows are shown by
                // their home team.
                rows.add(row.getHeader() ? "# " + row.getLeague() : row.getHome());
            }
            // alpha before Beta before Zeta shows the sort ignores case, since a case-sensitive
            // order would put the capitals first; within a league the matches keep their input
            // order, a1 before a2 and z1 before z2.
            assertEquals(Arrays.asList("# alpha league", "a1", "a2", "# Beta Series", "b1", "# Zeta Cup", "z1", "z2"), rows);
        }
    }
}
