package org.garrorex.apps.meditranianrecipes;

/**
 * A favourite recipe, stored by its name.
 */
public class favouriteobject {
    private String recipeName;

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }
}
