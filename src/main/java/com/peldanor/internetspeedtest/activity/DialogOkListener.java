/*
 * Handles the OK button of the no-internet alert shown by StartButtonListener. Pressing it closes
 * the start activity, which it reaches through that listener's activity field.
 */
package com.peldanor.internetspeedtest.activity;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final StartButtonListener startButtonListener;

    DialogOkListener(StartButtonListener startButtonListener) {
        this.startButtonListener = startButtonListener;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.startButtonListener.activity.finish();
    }
}
