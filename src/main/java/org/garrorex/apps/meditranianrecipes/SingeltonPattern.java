package org.garrorex.apps.meditranianrecipes;

import java.util.ArrayList;

/**
 * Holds the recipe list last loaded by OneFragment and the favourites last read by the recipe
 * screen.
 */
public class SingeltonPattern {
    private static SingeltonPattern instance;
    private ArrayList<FoodItem> foodItems = new ArrayList<>();
    private ArrayList<favouriteobject> favRecipes = new ArrayList<>();

    public static SingeltonPattern getInstance() {
        if (instance == null) {
            instance = new SingeltonPattern();
        }
        return instance;
    }

    public ArrayList<FoodItem> getFoodItems() {
        return foodItems;
    }

    public void setFoodItems(ArrayList<FoodItem> foodItems) {
        this.foodItems = foodItems;
    }

    public void setFavRecipes(ArrayList<favouriteobject> favRecipes) {
        this.favRecipes = favRecipes;
    }
}
