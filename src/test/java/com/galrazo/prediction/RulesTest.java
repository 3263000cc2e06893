/*
 * Checks that ExtraMethods.colorPicker turns percentage text into colour resources in ten-point
 * bands, and that SharedPref writes a coin count and a date to the named preferences file and
 * reads them back.
 */
package com.galrazo.prediction;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrazo.prediction.helpers.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The percentage colour bands, and what SharedPref keeps. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void colorPickerBands() {
        // Empty text gets the same colour as the lowest band, so a blank cell is coloured like 0
        // to 24.
        assertEquals(R.color.lower25, ExtraMethods.colorPicker(""));
        // Each band's two edges sit side by side, so both sides of every boundary are checked: 85
        // is bigger85 while 84 is already between8575, and so on down to 25 and 24.
        int[] percents = {100, 85, 84, 75, 74, 65, 64, 55, 54, 45, 44, 35, 34, 25, 24, 0};
        int[] colors = {R.color.bigger85, R.color.bigger85, R.color.between8575, R.color.between8575,
                R.color.between7565, R.color.between7565, R.color.between6555, R.color.between6555,
                R.color.between5545, R.color.between5545, R.color.between4535, R.color.between4535,
                R.color.between3525, R.color.between3525, R.color.lower25, R.color.lower25};
        for (int i = 0; i < percents.length; i++) {
            // The percent text is the failure message, so a broken band names its value.
            assertEquals(String.valueOf(percents[i]), colors[i], ExtraMethods.colorPicker(String.valueOf(percents[i])));
        }
    }

    @Test
    public void sharedPrefKeepsCoinsAndTheDate() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so the getters first show their
        // defaults for an unwritten file: 0 coins and "empty".
        assertEquals(0, SharedPref.get_Shared_Coin(context, "clickCountPref"));
        assertEquals("empty", SharedPref.get_Shared_Date(context, "clickCountPref"));
        SharedPref.set_Coin(context, "clickCountPref", 12);
        SharedPref.set_Date(context, "clickCountPref", "2026-12-17");
        // Reading the file directly shows that set_Coin stores the count under the key "coin", and
        // the -1 default tells a missing key apart from a stored value.
        assertEquals(12, context.getSharedPreferences("clickCountPref", Context.MODE_PRIVATE).getInt("coin", -1));
        assertEquals(12, SharedPref.get_Shared_Coin(context, "clickCountPref"));
        assertEquals("2026-12-17", SharedPref.get_Shared_Date(context, "clickCountPref"));
    }
}
