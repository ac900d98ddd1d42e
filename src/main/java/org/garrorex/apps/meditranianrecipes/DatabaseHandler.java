/*
 * Keeps shopping-list entries and favourite recipe names in a local SQLite database with two
 * tables. Each public method opens the database through the helper, runs one insert, query or
 * delete, and closes it before returning, so no connection is held between calls. Shopping rows
 * get their id from SQLite, and reads copy that id into ShoppingItem._id so deleteContact can
 * remove exactly one row. Favourites are read and deleted by name only, and both reads return rows
 * in id order, which is insertion order.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the shopping list (recipe name and ingredient line) and the favourite recipes.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "recipes.db";
    /**
     * onCreate runs only when the database file is first created, so a changed schema reaches
     * existing installs only through a higher version handled in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SHOPPING = "shopping";
    private static final String TABLE_FAVOURITES = "favourites";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so inserts that leave id out get a new
        // one assigned.
        db.execSQL("CREATE TABLE " + TABLE_SHOPPING + " (id INTEGER PRIMARY KEY, recipe TEXT, item TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (id INTEGER PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * The id SQLite assigns is not written back into the passed object; read the row back through
     * getAllContacts before deleting it by id.
     */
    public void addContact(ShoppingItem shoppingItem) {
        ContentValues values = new ContentValues();
        values.put("recipe", shoppingItem.getRecipeRefrence());
        values.put("item", shoppingItem.getShoppingItem());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_SHOPPING, null, values);
        db.close();
    }

    public ArrayList<ShoppingItem> getAllContacts() {
        return getShoppingItems(null, null);
    }

    /** Returns every stored shopping item whose ingredient line is the given one. */
    public ArrayList<ShoppingItem> getRecipeName(String ingredient) {
        return getShoppingItems("item = ?", new String[]{ingredient});
    }

    /**
     * A null selection and null args return every row; the loop reads columns by position, so the
     * projection order id, recipe, item must match the indexes 0, 1 and 2 used below.
     */
    private ArrayList<ShoppingItem> getShoppingItems(String selection, String[] selectionArgs) {
        ArrayList<ShoppingItem> items = new ArrayList<ShoppingItem>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_SHOPPING, new String[]{"id", "recipe", "item"}, selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            ShoppingItem item = new ShoppingItem(cursor.getString(1), cursor.getString(2));
            // Set directly because ShoppingItem has no setter for it; deleteContact depends on
            // this value.
            item._id = cursor.getInt(0);
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    public void deleteContact(ShoppingItem shoppingItem) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on id alone, so the recipe and item text of the passed object play no part.
        db.delete(TABLE_SHOPPING, "id = ?", new String[]{String.valueOf(shoppingItem.get_id())});
        db.close();
    }

    public void addFavourite(favouriteobject favourite) {
        ContentValues values = new ContentValues();
        values.put("name", favourite.getRecipeName());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_FAVOURITES, null, values);
        db.close();
    }

    public ArrayList<favouriteobject> getAllFavourite() {
        ArrayList<favouriteobject> favourites = new ArrayList<favouriteobject>();
        SQLiteDatabase db = getReadableDatabase();
        // Only the name is fetched, so favourites come back without their ids.
        Cursor cursor = db.query(TABLE_FAVOURITES, new String[]{"name"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            favouriteobject favourite = new favouriteobject();
            favourite.setRecipeName(cursor.getString(0));
            favourites.add(favourite);
        }
        cursor.close();
        db.close();
        return favourites;
    }

    /** Deletes every favourite stored under the given object's name. */
    public void deleteFavourite(favouriteobject favourite) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FAVOURITES, "name = ?", new String[]{favourite.getRecipeName()});
        db.close();
    }
}
