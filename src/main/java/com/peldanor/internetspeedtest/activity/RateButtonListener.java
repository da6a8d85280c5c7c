package com.peldanor.internetspeedtest.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Handles the rate button: opens the app's own page in the store.
 */
class RateButtonListener implements View.OnClickListener {
    final Start_Activity activity;

    RateButtonListener(Start_Activity activity) {
        this.activity = activity;
        }

    @Override
    public void onClick(View v) {
        // getPackageName gives the installed application id, so the link follows the app id with
        // no hardcoded value.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
