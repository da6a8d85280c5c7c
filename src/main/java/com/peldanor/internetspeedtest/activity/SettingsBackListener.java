/*
 * Handles the settings toolbar navigation icon. It sets RESULT_OK and finishes SettingsActivity,
 * so a caller that started it for a result sees success.
 */
package com.peldanor.internetspeedtest.activity;

import android.app.Activity;
import android.view.View;

class SettingsBackListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsBackListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        }

    @Override
    public void onClick(View v) {
        settingsActivity.setResult(Activity.RESULT_OK);
        settingsActivity.finish();
    }
}
