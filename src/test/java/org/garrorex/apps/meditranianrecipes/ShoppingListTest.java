/*
 * Robolectric tests of the shopping list screen: items are added through its dialog, shown in its
 * ListView, and deleted by tapping a row, with DatabaseHandler used to check what is stored. They
 * also cover the empty-list view and image, reloading after the database changed while the screen
 * was paused, and refusing an empty field. Rows are built with a null convertView, so each read
 * reflects the adapter's current data.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the shopping list screen. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    /**
     * Opens the add dialog, fills the recipe and ingredient fields, taps add and idles the looper;
     * the dialog is returned so callers can check whether it closed.
     */
    private static Dialog add(ShoppingListActivity screen, String recipe, String ingredient) {
        screen.findViewById(R.id.add_recipes_data).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText(recipe);
        ((EditText) dialog.findViewById(R.id.editText4)).setText(ingredient);
        dialog.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void addedItemsShowAndTappedRowsAreDeleted() {
        ShoppingListActivity screen = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        View empty = screen.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The leading and trailing spaces must be trimmed; row 0 is later read as "Tomato Basil
        // Soup".
        add(screen, " Tomato Basil Soup ", "6 ripe tomatoes");
        add(screen, "Red Lentil Soup", "200 g red lentils");
        assertEquals(View.INVISIBLE, empty.getVisibility());
        // Both the empty text and the shopping image hide once the list has items.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.shoppingimage).getVisibility());

        ListView list = (ListView) screen.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Tomato Basil Soup", rowText(list, 0, R.id.reciperefrence));
        assertEquals("200 g red lentils", rowText(list, 1, R.id.ingredientitem));

        DatabaseHandler db = new DatabaseHandler(screen);
        // Tapping a row deletes its stored item; row 0 is the Tomato Basil Soup entry.
        list.getAdapter().getView(0, null, list).performClick();
        List<ShoppingItem> left = db.getAllContacts();
        assertEquals(1, left.size());
        assertEquals("Red Lentil Soup", left.get(0).getRecipeRefrence());
        // One item left, so the empty text stays hidden.
        assertEquals(View.INVISIBLE, empty.getVisibility());

        // Row 0 is now Red Lentil Soup, since the list moved up after the first delete.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(0, db.getAllContacts().size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shoppingimage).getVisibility());
    }

    @Test
    public void tapAfterTheListChangedWhileAwayDeletesTheShownRow() {
        ActivityController<ShoppingListActivity> controller = Robolectric.buildActivity(ShoppingListActivity.class).setup();
        ShoppingListActivity screen = controller.get();
        add(screen, "Tomato Basil Soup", "6 ripe tomatoes");
        add(screen, "Red Lentil Soup", "200 g red lentils");
        controller.pause();
        DatabaseHandler db = new DatabaseHandler(screen);
        // Deletes the first stored row, Tomato Basil Soup, while the screen is paused.
        db.deleteContact(db.getAllContacts().get(0));
        controller.resume();

        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Resume must reload from the database so row 0 shows Red Lentil Soup.
        assertEquals("Red Lentil Soup", rowText(list, 0, R.id.reciperefrence));
        list.getAdapter().getView(0, null, list).performClick();
        // If the screen kept its old list, the tap would target the row already deleted and one
        // item would remain.
        assertEquals(0, db.getAllContacts().size());
    }

    @Test
    public void emptyFieldStoresNothingAndAsks() {
        ShoppingListActivity screen = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        // An empty ingredient field must show a toast, store nothing and keep the dialog open.
        Dialog dialog = add(screen, "Red Lentil Soup", "");
        assertEquals("Enter Some Information", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(screen).getAllContacts().size());
        assertFalse(shadowOf(dialog).hasBeenDismissed());
    }
}
