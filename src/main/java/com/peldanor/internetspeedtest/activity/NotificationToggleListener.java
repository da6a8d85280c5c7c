/*
 * Flips the stored "notification" preference on each tap of the settings row and swaps the switch
 * image to match. This keeps the icon that SettingsActivity.setupViews set in step with the value.
 */
package com.peldanor.internetspeedtest.activity;

import android.view.View;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.utils.PrefsUtils;

class NotificationToggleListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    NotificationToggleListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        }

    @Override
    public void onClick(View v) {
        // Reads the stored value on every click instead of caching it, so repeated taps alternate
        // true, false, true.
        if(PrefsUtils.getBoolean(settingsActivity.getApplicationContext(),"notification")) {
            PrefsUtils.putBoolean(settingsActivity.getApplicationContext(),"notification",false);
            settingsActivity.notificationSwitch.setBackgroundResource(R.drawable.iv_switch_off);
        }else {
            PrefsUtils.putBoolean(settingsActivity.getApplicationContext(),"notification",true);
            settingsActivity.notificationSwitch.setBackgroundResource(R.drawable.iv_switch_on);
        }

    }
}
