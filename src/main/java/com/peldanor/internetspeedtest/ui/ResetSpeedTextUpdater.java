/*
 * Runnable that writes "0" into the controller's download, upload and speed labels. Because it
 * touches views, it must run on the main thread.
 */
package com.peldanor.internetspeedtest.ui;

class ResetSpeedTextUpdater implements Runnable {
    final SpeedTestController controller;

    ResetSpeedTextUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.downloadText.setText("0");
        controller.uploadText.setText("0");
        controller.speedText.setText("0");
    }
}
