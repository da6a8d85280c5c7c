/*
 * Runnable that swaps the status text for the result panel. It stops the status text's animation,
 * removes it from the layout with GONE, and shows the result layout.
 */
package com.peldanor.internetspeedtest.ui;

import android.view.View;

class ResultShowUpdater implements Runnable {
    final SpeedTestController controller;

    ResultShowUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.speedTest.fragment.statusText.clearAnimation();
        controller.speedTest.fragment.statusText.setVisibility(View.GONE);
        controller.speedTest.fragment.resultLayout.setVisibility(View.VISIBLE);
    }
}
