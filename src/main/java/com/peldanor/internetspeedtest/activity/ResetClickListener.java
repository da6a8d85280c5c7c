/*
 * Opens a confirmation dialog when the reset row in settings is tapped. Yes goes to
 * ResetConfirmListener, which clears stored data; No goes to CancelDialogListener.
 */
package com.peldanor.internetspeedtest.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ResetClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    ResetClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.settingsActivity);
        builder.setMessage("All data will be removed!");
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose Yes or
        // No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ResetConfirmListener(this));
        builder.setNegativeButton("No", new CancelDialogListener(this));
        AlertDialog alert = builder.create();
        alert.setTitle("Do you want to reset data?");
        alert.show();
    }
}
