/*
 * Counts app launches in a private preferences file named "rateus" and shows a rating dialog once
 * both a launch count and a time since first launch are reached. app_launched updates the counters
 * through one editor and commits it at the end. It passes that same editor to showRateDialog so
 * the dialog's buttons can write through it later. Choosing "Now" sets a flag that makes every
 * later app_launched return at once; "Remind me later" starts the launch count again from zero.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

@SuppressWarnings("deprecation")
public class RateUs {

    private final static String PACKAGE_NAME = "org.garrorex.apps.meditranianrecipes";
    private final static int DAYS_UNTIL_PROMPT = 1;
    private final static int LAUNCHES_UNTIL_PROMPT = 5;
    private final static String TITLE = "Healthy Recipies for Weight Loss";
  private static long launch_count;
    private static SharedPreferences prefs;

    public static void app_launched(Context mContext) {
        prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored value of 0 means no first launch has been recorded, so the first run stores the
        // current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, so the prompt appears on the
            // fifth or a later launch that is at least one day after the first.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor,launch_count);
            }
        }

        // This commit runs right after the dialog is shown, so the new count is saved whichever
        // button is tapped afterwards.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor,long launch_count) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Now
        builder.setPositiveButton("Now",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }
                });

        editor.putLong("launch_count", launch_count);

        // Remind Me Later
        builder.setNegativeButton("Remind me later",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The first-launch date is kept, so after this reset only the five-launch
                        // condition has to be met again.
                        editor.putLong("launch_count", 0);
                        editor.commit();
                    }
                });

        builder.setView(R.layout.rank_dialog);

        builder.show();

    }

}
