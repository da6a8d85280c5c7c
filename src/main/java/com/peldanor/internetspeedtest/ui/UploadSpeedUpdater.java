package com.peldanor.internetspeedtest.ui;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Writes TextViews, so it must run on the UI thread.
 */
class UploadSpeedUpdater implements Runnable {
    final SpeedTestController controller;
    final e.a.a.a.c_2 result;

    UploadSpeedUpdater(SpeedTestController speedTestController, e.a.a.a.c_2 totalUploadResult) {
        controller = speedTestController;
        result = totalUploadResult;
    }

    /* Update the speedometer animation and text labels with the upload result */
    @Override
    public void run() {
        // Pivots relative to the view itself turn the rotation around the view's centre. The
        // animation is only created here, not started.
        controller.rotateAnimation = new RotateAnimation(RotateValues.fromDegrees, RotateValues.toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        controller.rotateAnimation.setInterpolator(new LinearInterpolator());
        controller.rotateAnimation.setDuration(100);
        controller.speedText.setText("" + controller.speedTest.decimalFormat.format(result.b()));
        // The upload label shows the same value as the main speed text.
        controller.uploadText.setText("" + controller.speedTest.decimalFormat.format(result.b()));
        controller.unitText.setText("Mbps");
        controller.testTypeText.setText("Upload");
    }
}
