package com.peldanor.internetspeedtest.ui;

/**
 * Swaps the status text for the result layout.
 */
class ResultShowUpdater implements Runnable {
    final SpeedTestController controller;

    ResultShowUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.speedTest.fragment.statusText.clearAnimation();
        // GONE (8) hides the status text; VISIBLE (0) shows the results.
        controller.speedTest.fragment.statusText.setVisibility(8);
        controller.speedTest.fragment.resultLayout.setVisibility(0);
    }
}
