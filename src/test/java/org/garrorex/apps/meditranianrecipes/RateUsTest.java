/*
 * Robolectric tests of the rate-us prompt raised when HomeScreen is created. Each start counts a
 * launch in the "rateus" preferences, and a dialog appears only once the count is high enough and
 * date_firstlaunch is more than a day old. Instead of waiting, the tests move the first-launch
 * time back two days, then check the count and what each dialog button does.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: the rate-us prompt that HomeScreen asks for at each start. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    /**
     * One day in milliseconds, 86,400,000, kept as a long to match the stored timestamps.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rateus", 0);
    }

    /**
     * Resets the dialog record so the result is null unless this very start showed a dialog, and
     * idles the main looper so work queued during creation runs first.
     */
    private static AlertDialog start() {
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void promptFromTheFifthStartOnceADayHasPassed() {
        for (int i = 1; i <= 4; i++) {
            assertNull("prompted at start " + i, start());
        }
        assertNull("prompted before a day had passed", start());
        // With the count already at 5 from the starts above, only the age of the first launch
        // still holds the prompt back.
        prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        AlertDialog dialog = start();
        assertTrue(dialog.isShowing());
        // Five earlier starts plus this one give 6.
        assertEquals(6, prefs().getLong("launch_count", 0));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button resets the launch count to 0.
        assertEquals(0, prefs().getLong("launch_count", -1));
    }

    @Test
    public void nowOpensTheStoreAndStopsPrompting() {
        // Seeds a count of 4, so this start makes it 5 with an old first-launch date, enough for
        // the prompt.
        prefs().edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        AlertDialog dialog = start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        // After the positive button no later start shows the prompt.
        assertNull(start());
        // The count stays at 5, so starts are no longer counted once the store has been opened.
        assertEquals(5, prefs().getLong("launch_count", 0));
    }
}
