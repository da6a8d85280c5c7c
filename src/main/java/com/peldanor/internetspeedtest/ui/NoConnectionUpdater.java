package com.peldanor.internetspeedtest.ui;

import android.widget.Toast;

class NoConnectionUpdater implements Runnable {
    final SpeedTestController controller;

    NoConnectionUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        // Stops any running status animation before the view is hidden.
        controller.speedTest.fragment.statusText.clearAnimation();
        // 8 is View.GONE.
        controller.speedTest.fragment.statusText.setVisibility(8);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(controller.speedTest.fragment.getActivity(), "No Connection...", 0).show();
        controller.speedTest.fragment.retryButton.setVisibility(0);
        controller.speedTest.fragment.retryButton.setText("Try Again");
    }
}
