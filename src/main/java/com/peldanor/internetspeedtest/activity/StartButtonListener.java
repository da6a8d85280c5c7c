/*
 * Handles the start button. With a connected network, it shows a loaded interstitial, whose
 * dismissal listener opens HomeActivity, or else opens HomeActivity directly without animation.
 * Offline, it shows an alert whose OK closes the start screen.
 */
package com.peldanor.internetspeedtest.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class StartButtonListener implements View.OnClickListener {
    final Start_Activity activity;

    StartButtonListener(Start_Activity activity) {
        this.activity = activity;
        }

    @Override
    public void onClick(View v)
    {
        // Connectivity is checked fresh on every tap.
        if (this.activity.isNetworkAvailable())
        {
            if (this.activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
                this.activity.interstitialAd.show();
            } else {

                Intent intent = new Intent(this.activity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.startActivity(intent);
            }
        }
        else {
            // Any failure building or showing the alert is dropped, and the user stays on the
            // start screen.
            try {
                AlertDialog alert = new AlertDialog.Builder(this.activity).create();
                alert.setTitle("Internet...");
                alert.setMessage("Internet not available, Cross check your peldanor connectivity and try again");
                alert.setButton("OK", new DialogOkListener(this));
                alert.show();
            } catch (Exception ignored) {
            }
        }
    }
}
