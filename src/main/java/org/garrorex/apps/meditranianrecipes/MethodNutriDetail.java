package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the method and the ingredient quantities of the recipe in the "recipie" extra.
 */
public class MethodNutriDetail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_nutri_detail);
        FoodItem fItem = (FoodItem) getIntent().getSerializableExtra("recipie");
        ((TextView) findViewById(R.id.ingredientitem)).setText(fItem.getIngredients());
        ((TextView) findViewById(R.id.method)).setText(fItem.getMethod());
    }
}
