/*
 * Robolectric tests of the recipe screen opened from the first list row, Chicken Noodle Soup. They
 * drive its controls, namely the plus and minus icons on ingredient rows, the favourite button,
 * the text-settings dialog and the method button, and check both what is shown and what
 * DatabaseHandler then holds. Each check reopens the screen where needed, so the state stored in
 * the database, not only the view, is proven.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 to 8: the controls of the recipe screen. */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {

    private static Main2Activity openChickenSoup() {
        return RecipeListTest.openRecipe(RecipeListTest.startHome().get(), 0);
    }

    /**
     * Row 0 of optionlist is the "For the soup:" heading and row 1 the first ingredient line.
     */
    private static ImageView icon(Main2Activity recipe, int row) {
        LinearLayout rows = (LinearLayout) recipe.findViewById(R.id.optionlist);
        return (ImageView) rows.getChildAt(row).findViewById(R.id.button);
    }

    private static String snackbarText(Main2Activity recipe) {
        // Idles the main looper so the snackbar is laid out before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) recipe.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void plusStoresTheLineAndMinusRemovesIt() {
        Main2Activity recipe = openChickenSoup();
        // Opens the same database file the screen writes, so stored rows can be checked directly.
        DatabaseHandler db = new DatabaseHandler(recipe);
        ImageView plus = icon(recipe, 1);
        assertEquals(R.drawable.plus, shadowOf(plus.getDrawable()).getCreatedFromResId());

        plus.performClick();
        List<ShoppingItem> stored = db.getAllContacts();
        assertEquals(1, stored.size());
        assertEquals("Chicken Noodle Soup", stored.get(0).getRecipeRefrence());
        assertEquals("2 chicken breasts", stored.get(0).getShoppingItem());
        // The icon switches to minus once the line is stored.
        assertEquals(R.drawable.minus, shadowOf(plus.getDrawable()).getCreatedFromResId());
        assertEquals("Ingredient Added", snackbarText(recipe));
        // The snackbar action leads to the shopping list screen.
        recipe.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(ShoppingListActivity.class.getName(), shadowOf(recipe).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen reads the stored line and must start with the minus icon.
        Main2Activity reopened = openChickenSoup();
        ImageView minus = icon(reopened, 1);
        assertEquals(R.drawable.minus, shadowOf(minus.getDrawable()).getCreatedFromResId());
        minus.performClick();
        assertEquals(0, db.getAllContacts().size());
        assertEquals(R.drawable.plus, shadowOf(minus.getDrawable()).getCreatedFromResId());
        assertEquals("Ingredient Item deleted", snackbarText(reopened));
    }

    @Test
    public void headingLineHasNoPlusIconAndStoresNothing() {
        Main2Activity recipe = openChickenSoup();
        ImageView heading = icon(recipe, 0);
        // Heading rows get no icon, and tapping them must not store anything.
        assertNull(heading.getDrawable());
        heading.performClick();
        assertEquals(0, new DatabaseHandler(recipe).getAllContacts().size());
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheRecipe() {
        Main2Activity recipe = openChickenSoup();
        View fav = recipe.findViewById(R.id.fav);
        fav.performClick();
        DatabaseHandler db = new DatabaseHandler(recipe);
        assertEquals(1, db.getAllFavourite().size());
        // The favourite state is shown through the button's background resource.
        assertEquals(R.drawable.dislike, shadowOf(fav.getBackground()).getCreatedFromResId());

        // A new screen must read the stored favourite and start with the dislike background.
        View favAgain = openChickenSoup().findViewById(R.id.fav);
        assertEquals(R.drawable.dislike, shadowOf(favAgain.getBackground()).getCreatedFromResId());
        favAgain.performClick();
        assertEquals(0, db.getAllFavourite().size());
        assertEquals(R.drawable.like, shadowOf(favAgain.getBackground()).getCreatedFromResId());
    }

    @Test
    public void favouriteStoredInOtherLetterCaseIsFoundAndRemoved() {
        favouriteobject favourite = new favouriteobject();
        favourite.setRecipeName("CHICKEN noodle soup");
        Main2Activity recipe = openChickenSoup();
        DatabaseHandler db = new DatabaseHandler(recipe);
        // Added after the screen opened and in other letter case; the test expects the click to
        // remove this row rather than add a second one.
        db.addFavourite(favourite);
        recipe.findViewById(R.id.fav).performClick();
        assertEquals(0, db.getAllFavourite().size());
    }

    @Test
    public void textSettingsSetSizeAndColourOfTheMethod() {
        Main2Activity recipe = openChickenSoup();
        TextView method = (TextView) recipe.findViewById(R.id.method);
        AlertDialog dialog = openTextSettings(recipe);
        ((SeekBar) dialog.findViewById(R.id.textsizeseekbar)).setProgress(30);
        GridView grid = (GridView) dialog.findViewById(R.id.gridview);
        // The colour grid offers 9 choices.
        assertEquals(9, grid.getAdapter().getCount());
        // Position 3 is #9fc05a; the colour applies at once, before the dialog's positive button.
        grid.performItemClick(null, 3, 3);
        assertEquals(Color.parseColor("#9fc05a"), method.getCurrentTextColor());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Progress 30 gives a method text size of 30.
        assertEquals(30f, method.getTextSize(), 0.01f);

        dialog = openTextSettings(recipe);
        ((SeekBar) dialog.findViewById(R.id.textsizeseekbar)).setProgress(10);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Progress 10 gives 12, not 10, so small progress values do not map straight to the size.
        assertEquals(12f, method.getTextSize(), 0.01f);
    }

    private static AlertDialog openTextSettings(Main2Activity recipe) {
        recipe.findViewById(R.id.textsettingsicon).performClick();
        // The dialog is read back from Robolectric's record of the latest one shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the looper so work queued by the button runs before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void methodButtonOpensTheMethodScreen() {
        Main2Activity recipe = openChickenSoup();
        recipe.findViewById(R.id.methodbutton).performClick();
        Intent intent = shadowOf(recipe).getNextStartedActivity();
        assertEquals(MethodNutriDetail.class.getName(), intent.getComponent().getClassName());
        // Starts the method screen from the recorded intent so it reads the same recipe extra.
        MethodNutriDetail detail = Robolectric.buildActivity(MethodNutriDetail.class, intent).setup().get();
        assertTrue(RecipeListTest.text(detail, R.id.method).startsWith("Simmer the chicken"));
        assertTrue(RecipeListTest.text(detail, R.id.ingredientitem).contains("1.5 litres chicken stock"));
    }
}
