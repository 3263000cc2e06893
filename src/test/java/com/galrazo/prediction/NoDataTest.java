/*
 * Checks the empty_view text on every screen in three cases: no active network, an empty answer,
 * and a failed request. The failed case points the proxy at a port that has just been closed, then
 * restores the saved port so later tests in the same JVM reach AppHost's server again.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** No connection, an empty answer and a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class NoDataTest {
    @Before
    public void setUp() throws Exception {
        AppHost.start(0);
    }

    private static String empty(Activity activity) {
        return ((TextView) activity.findViewById(R.id.empty_view)).getText().toString();
    }

    @Test
    public void everyScreenSaysSoWithoutAConnection() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screens detect being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new PopupMenu(main, main.findViewById(R.id.container)).getMenu();
        main.onCreateOptionsMenu(menu);
        // Visits all thirteen sections in menu order.
        for (int i = 0; i < menu.size(); i++) {
            main.onOptionsItemSelected(menu.getItem(i));
            // Runs the replace at once, so the new section's views exist before they are read.
            main.getSupportFragmentManager().executePendingTransactions();
            // The section title is the failure message, naming the screen that failed.
            assertEquals(menu.getItem(i).getTitle().toString(), "No internet connection", empty(main));
            assertEquals(View.GONE, main.findViewById(R.id.loading_indicator).getVisibility());
        }
        assertEquals("No internet connection", empty(TipsTest.openPackage("1")));
        Intent stats = new Intent(RuntimeEnvironment.getApplication(), TipStatsActivity.class)
                .putExtra("tip_id", "1").putExtra("mac_id", "501").putExtra("credit", "5");
        assertEquals("No internet connection", empty(Robolectric.buildActivity(TipStatsActivity.class, stats).setup().get()));
    }

    @Test
    public void anEmptyOrFailedAnswerSaysNoData() throws Exception {
        // "99" is a package id for which the answer is empty.
        Activity unknown = TipsTest.openPackage("99");
        assertTrue(AppHost.waitFor(() -> empty(unknown).equals("No data")));
        assertEquals(View.GONE, unknown.findViewById(R.id.loading_indicator).getVisibility());

        String port = System.getProperty("http.proxyPort");
        // try-with-resources closes the socket at once, so the port is free and refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            Activity failed = TipsTest.openPackage("1");
            assertTrue(AppHost.waitFor(() -> empty(failed).equals("No data")));
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointed at the
            // closed port.
            System.setProperty("http.proxyPort", port);
        }
    }
}
