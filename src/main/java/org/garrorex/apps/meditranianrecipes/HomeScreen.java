package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen that Splash opens: it hosts the recipe list and counts the launch for the rate-us
 * prompt.
 */
public class HomeScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OneFragment()).commit();
            RateUs.app_launched(this);
        }
    }
}
