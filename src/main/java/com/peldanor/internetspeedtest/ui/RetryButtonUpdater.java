package com.peldanor.internetspeedtest.ui;

/**
 * Touches views, so it must run on the UI thread.
 */
class RetryButtonUpdater implements Runnable {
    final SpeedTestController controller;

    RetryButtonUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        // 0 is View.VISIBLE.
        controller.speedTest.fragment.retryButton.setVisibility(0);
        controller.speedTest.fragment.retryButton.setText("Try Again");
    }
}
