/*
 * Robolectric tests that start HomeScreen, read its recipe list through the adapter, and check
 * favourite marks, category filtering, keeping the filter across pause and resume, and every value
 * shown for the first recipe. The static helpers are shared by RecipeScreenTest and StartTest, so
 * changing them changes those tests too. Expected names and values come from the recipe data the
 * app bundles.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 2 to 4: the soup list, the category filter and opening a recipe. */
@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {
    /**
     * Order matters: list equality compares position by position, and index 2, Red Lentil Soup, is
     * the favourite in listMarksFavouritesOnly.
     */
    static final List<String> ALL_SOUPS = Arrays.asList("Chicken Noodle Soup", "Tomato Basil Soup",
            "Red Lentil Soup", "Beef and Barley Soup", "Potato Leek Soup", "Spiced Pumpkin Soup");

    static ActivityController<HomeScreen> startHome() {
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        // Lets work queued on the main thread run, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static ListView list(HomeScreen home) {
        return (ListView) home.findViewById(R.id.listView);
    }

    static List<String> names(HomeScreen home) {
        List<String> names = new ArrayList<>();
        // Reads through the adapter rather than the visible rows, so items off screen are counted
        // too.
        for (int i = 0; i < list(home).getAdapter().getCount(); i++) {
            names.add(((FoodItem) list(home).getAdapter().getItem(i)).getRecipename());
        }
        return names;
    }

    static View row(HomeScreen home, int position) {
        // A null convertView makes the adapter inflate a fresh row, so checks do not depend on
        // ListView layout in tests.
        return list(home).getAdapter().getView(position, null, list(home));
    }

    /** Taps the list row and starts the recipe screen that the tap asked for. */
    static Main2Activity openRecipe(HomeScreen home, int position) {
        row(home, position).performClick();
        // Robolectric only records the started intent; it does not open the screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // Builds the recipe screen from the recorded intent, so it gets the same "recipie" extra
        // the tap sent.
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    static void click(HomeScreen home, int buttonId) {
        home.findViewById(buttonId).performClick();
    }

    @Test
    public void listMarksFavouritesOnly() {
        favouriteobject favourite = new favouriteobject();
        favourite.setRecipeName("Red Lentil Soup");
        // Stored before HomeScreen starts, so the list sees the favourite when it loads.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addFavourite(favourite);
        HomeScreen home = startHome().get();
        assertEquals(ALL_SOUPS, names(home));
        for (int i = 0; i < ALL_SOUPS.size(); i++) {
            // Only index 2, Red Lentil Soup, should carry the mark.
            int expected = i == 2 ? View.VISIBLE : View.INVISIBLE;
            assertEquals(ALL_SOUPS.get(i), expected, row(home, i).findViewById(R.id.fav).getVisibility());
        }
    }

    @Test
    public void categoryFiltersByIngredientOrNameAndAllRestores() {
        HomeScreen home = startHome().get();
        click(home, R.id.btn5);
        // "Potato" is found as "potatoes" in two recipes' ingredients, whatever the case.
        assertEquals(Arrays.asList("Beef and Barley Soup", "Potato Leek Soup"), names(home));
        // The second category is taken from the full list, not from the potato result, since
        // Tomato Basil Soup was not in it.
        click(home, R.id.btn2);
        assertEquals(Arrays.asList("Tomato Basil Soup"), names(home));
        click(home, R.id.btn_all);
        assertEquals(ALL_SOUPS, names(home));
    }

    @Test
    public void resumeKeepsTheChosenCategory() {
        ActivityController<HomeScreen> controller = startHome();
        HomeScreen home = controller.get();
        click(home, R.id.btn1);
        // Pausing and resuming must keep the btn1 filter rather than reload the full list.
        controller.pause().resume();
        assertEquals(Arrays.asList("Chicken Noodle Soup", "Potato Leek Soup"), names(home));
        click(home, R.id.btn_all);
        controller.pause().resume();
        assertEquals(ALL_SOUPS, names(home));
    }

    @Test
    public void rowTapOpensTheRecipeWithAllItsValues() throws InterruptedException {
        Main2Activity recipe = openRecipe(startHome().get(), 0);
        assertEquals("Chicken Noodle Soup", text(recipe, R.id.titletext));
        assertEquals("Chicken Noodle Soup", text(recipe, R.id.product_details_title));
        assertEquals("4", text(recipe, R.id.mealtypevalue));
        assertEquals("320 calories", text(recipe, R.id.foodtypevalue));
        assertEquals("Lunch", text(recipe, R.id.mealtypetext));
        assertEquals("Soup", text(recipe, R.id.foodtypetext));
        assertEquals("Chicken", text(recipe, R.id.mealtype));
        assertEquals("Under 400", text(recipe, R.id.ccal));
        assertTrue(text(recipe, R.id.nutritionalfacts).startsWith("Calories: 320 kcal"));
        assertTrue(text(recipe, R.id.method).startsWith("Simmer the chicken"));
        // Compares the resource id the drawable was created from, since drawables themselves
        // cannot be compared directly.
        assertEquals(R.drawable.lunch, shadowOf(((ImageView) recipe.findViewById(R.id.mealtypeimg)).getDrawable()).getCreatedFromResId());

        ImageView image = (ImageView) recipe.findViewById(R.id.recipieimage);
        // Picasso loads off the main thread, so this waits up to 100 rounds of 20 ms real sleep
        // plus 100 ms of looper time, about 2 s of real time, before failing.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the recipe image from assets did not load", image.getDrawable() != null);

        LinearLayout rows = (LinearLayout) recipe.findViewById(R.id.optionlist);
        // The 8 rows include heading lines such as "For the soup:", not only ingredients.
        assertEquals(8, rows.getChildCount());
        TextView heading = (TextView) rows.getChildAt(0).findViewById(R.id.text);
        TextView line = (TextView) rows.getChildAt(1).findViewById(R.id.text);
        assertEquals("For the soup:", heading.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, heading.getTypeface());
        assertEquals("2 chicken breasts", line.getText().toString());
        // A null typeface counts as not bold.
        assertTrue(line.getTypeface() == null || !line.getTypeface().isBold());
    }

    /**
     * Shared with RecipeScreenTest for reading any TextView by id.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
