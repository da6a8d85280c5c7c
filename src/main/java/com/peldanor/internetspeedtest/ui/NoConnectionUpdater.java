/*
 * Runnable that puts the speed test screen into its offline state. It stops any animation on the
 * status text and hides it, shows a short "No Connection..." toast, and reveals the retry button
 * labelled "Try Again".
 */
package com.peldanor.internetspeedtest.ui;

import android.view.View;
import android.widget.Toast;

class NoConnectionUpdater implements Runnable {
    final SpeedTestController controller;

    NoConnectionUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.speedTest.fragment.statusText.clearAnimation();
        controller.speedTest.fragment.statusText.setVisibility(View.GONE);
        Toast.makeText(controller.speedTest.fragment.getActivity(), "No Connection...", Toast.LENGTH_SHORT).show();
        controller.speedTest.fragment.retryButton.setVisibility(View.VISIBLE);
        controller.speedTest.fragment.retryButton.setText("Try Again");
    }
}
