/*
 * Runnable that SpeedTest posts through SpeedTestController after the download finishes. It stores
 * a new 100 ms linear RotateAnimation on the controller and writes the download figure and its
 * labels.
 */
package com.peldanor.internetspeedtest.ui;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Writes TextViews, so it must run on the UI thread.
 */
class DownloadSpeedUpdater implements Runnable {
    final SpeedTestController controller;
    /**
     * The download result, kept so that the UI-thread run can read it after the worker thread has
     * moved on to the upload.
     */
    final e.a.a.a.c_2 result;

    DownloadSpeedUpdater(SpeedTestController speedTestController, e.a.a.a.c_2 totalDownloadResult) {
        controller = speedTestController;
        result = totalDownloadResult;
    }

    /* Update the speedometer animation and text labels with the download result */
    @Override
    public void run() {
        controller.rotateAnimation = new RotateAnimation(RotateValues.fromDegrees, RotateValues.toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        controller.rotateAnimation.setInterpolator(new LinearInterpolator());
        controller.rotateAnimation.setDuration(100);
        // Both labels get the same value, formatted with SpeedTest's "#.##" pattern, so at most
        // two decimals appear.
        controller.speedText.setText("" + controller.speedTest.decimalFormat.format(result.b()));
        controller.downloadText.setText("" + controller.speedTest.decimalFormat.format(result.b()));
        controller.unitText.setText("Mbps");
        controller.testTypeText.setText("Download");
    }
}
