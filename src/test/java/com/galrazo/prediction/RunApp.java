package com.galrazo.prediction;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as it is run here: Robolectric is the host, the stand-in server answers on the
 * proxy port given by -Dhttp.proxyPort, and MainActivity's first screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        AppHost.start(Integer.getInteger("http.proxyPort", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        System.out.println("== " + activity.getTitle());
        ListAdapter rows = list.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            System.out.println(AppHost.texts(rows.getView(i, null, list)));
        }
    }
}
