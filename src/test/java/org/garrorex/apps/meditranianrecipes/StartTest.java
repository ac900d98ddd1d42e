/*
 * Starts the app the way the launcher does, from the launch intent of its package, and follows it
 * through the splash screen to HomeScreen, checking that all six soups are listed.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as its launcher starts it; README's start command runs this and prints the list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeScreenWithTheSoups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the splash class is not named in the
        // test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // The hand-off from the splash screen may not happen at once, so this polls up to 200
        // times 10 ms, about 2 s, until an intent was started and the splash screen is finishing.
        for (int i = 0; i < 200 && (next == null || !splash.isFinishing()); i++) {
            Thread.sleep(10);
            if (next == null) {
                // getNextStartedActivity removes the intent it returns, so it is taken only once.
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        assertNotNull("Splash opened nothing", next);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HomeScreen is built from the intent the splash screen sent.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = RecipeListTest.names(home);
        System.out.println("Home screen recipes: " + names);
        assertEquals(RecipeListTest.ALL_SOUPS, names);
    }
}
