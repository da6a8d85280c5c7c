/*
 * Handles the No button of the reset dialog built by ResetClickListener. It only cancels the
 * dialog, so no stored data is changed.
 */
package com.peldanor.internetspeedtest.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ResetClickListener resetListener;

    CancelDialogListener(ResetClickListener resetListener) {
        this.resetListener = resetListener;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
