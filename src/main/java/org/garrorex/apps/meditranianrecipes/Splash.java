/*
 * Shows the splash layout, then a background thread waits 10 ms, starts HomeScreen and finishes
 * the splash so Back does not return to it; any exception in that thread is ignored.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(10);
                    Intent mainIntent = new Intent(getBaseContext(),HomeScreen.class);
                    // Inside the Thread subclass, startActivity and finish resolve to the
                    // enclosing activity.
                    startActivity(mainIntent);
                   finish();
                } catch (Exception e) {

                }
            }
        };
		

        timer.start();
	}
}
