/*
 * Holds one recipe's values as a Serializable bean, so the whole object can be put into an Intent
 * extra and read back on another screen; every value is an unchecked String, and an unset one
 * reads as null.
 */
package org.garrorex.apps.meditranianrecipes;

import java.io.Serializable;

/**
 * One recipe of the raw southeren resource. It travels to the recipe screens as the "recipie"
 * extra. fav is "dislike" when the recipe is a favourite.
 */
public class FoodItem implements Serializable {
    /**
     * premState has a setter here but no getter.
     */
    private String recipename, ingredients, method, ingredientType, mealType, foodType, servings,
            caloriesBudget, nutriInfo, premState, fav;
    /**
     * Kept apart from ingredients; setting one does not change the other.
     */
    private String[] ingredientsArray;

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * Returns the array itself, so changes made by a caller show in this object.
     */
    public String[] getIngredientsArray() {
        return ingredientsArray;
    }

    public void setIngredientsArray(String[] ingredientsArray) {
        this.ingredientsArray = ingredientsArray;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getServings() {
        return servings;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public String getCaloriesBudget() {
        return caloriesBudget;
    }

    public void setCaloriesBudget(String caloriesBudget) {
        this.caloriesBudget = caloriesBudget;
    }

    public String getNutriInfo() {
        return nutriInfo;
    }

    public void setNutriInfo(String nutriInfo) {
        this.nutriInfo = nutriInfo;
    }

    public void setPremState(String premState) {
        this.premState = premState;
    }

    /**
     * The list adapter shows the favourite mark only when this equals "dislike"; null, or any
     * other value, leaves the mark hidden.
     */
    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
