/*
 * Runs when reset is confirmed. It empties the todaydata and monthdata preference files and then
 * shows a toast.
 */
package com.peldanor.internetspeedtest.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetClickListener resetListener;

    ResetConfirmListener(ResetClickListener resetListener) {
        this.resetListener = resetListener;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both files are opened through the application, in private mode, by these exact names.
        SharedPreferences todayData = this.resetListener.settingsActivity.getApplication().getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        SharedPreferences monthData = this.resetListener.settingsActivity.getApplication().getSharedPreferences("monthdata", Context.MODE_PRIVATE);

        SharedPreferences.Editor todayEditor = todayData.edit();
        SharedPreferences.Editor monthEditor = monthData.edit();

        todayEditor.clear();
        monthEditor.clear();

        // apply updates the in-memory maps at once and writes to disk in the background. Readers
        // see empty data right away, and the toast does not wait for the write.
        todayEditor.apply();
        monthEditor.apply();

        Toast.makeText(this.resetListener.settingsActivity.getApplicationContext(), "Data Removed", Toast.LENGTH_LONG).show();
    }
}
