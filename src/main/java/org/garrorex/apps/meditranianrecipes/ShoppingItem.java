/*
 * Plain holder for one shopping-list row; _id stays 0 until DatabaseHandler fills it from a stored
 * row, and deleteContact relies on that value.
 */
package org.garrorex.apps.meditranianrecipes;

/**
 * One shopping-list entry: an ingredient line and the recipe it came from.
 */
public class ShoppingItem {
    /**
     * Package-private so DatabaseHandler can set it while reading rows.
     */
    int _id;
    String recipeRefrence;
    String shoppingItem;

    /**
     * Leaves both strings null and _id at 0.
     */
    public ShoppingItem() {
    }

    public ShoppingItem(String recipeRefrence, String shoppingItem) {
        this.recipeRefrence = recipeRefrence;
        this.shoppingItem = shoppingItem;
    }

    public int get_id() {
        return _id;
    }

    public String getRecipeRefrence() {
        return recipeRefrence;
    }

    public void setRecipeRefrence(String recipeRefrence) {
        this.recipeRefrence = recipeRefrence;
    }

    public String getShoppingItem() {
        return shoppingItem;
    }

    public void setShoppingItem(String shoppingItem) {
        this.shoppingItem = shoppingItem;
    }
}
