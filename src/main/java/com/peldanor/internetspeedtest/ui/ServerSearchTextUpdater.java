/*
 * Runnable that sets the fragment's status text to the server-search message. Like any view
 * update, it belongs on the main thread.
 */
package com.peldanor.internetspeedtest.ui;

class ServerSearchTextUpdater implements Runnable {
    final SpeedTestController controller;

    ServerSearchTextUpdater(SpeedTestController speedTestController) {
        controller = speedTestController;
    }

    /* Update UI Elements */
    @Override
    public void run() {
        controller.speedTest.fragment.statusText.setText("Find the Best Server");
    }
}
