/*
 * Runnable that makes the fragment's retry button visible and labels it "Try Again", reaching the
 * button through controller.speedTest.fragment.
 */
package com.peldanor.internetspeedtest.ui;

import android.view.View;

class RetryButtonUpdater implements Runnable {
    final SpeedTestController controller;

    RetryButtonUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.speedTest.fragment.retryButton.setVisibility(View.VISIBLE);
        controller.speedTest.fragment.retryButton.setText("Try Again");
    }
}
