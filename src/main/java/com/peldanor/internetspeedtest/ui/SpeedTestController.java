/*
 * Built by SpeedTest on the UI thread, it finds five TextViews in the fragment's view once. Worker
 * code then hands every view change to post, so no view is touched off the main thread.
 */
package com.peldanor.internetspeedtest.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.peldanor.internetspeedtest.R;

/**
 * Holds the views that a speed test writes and hands each update to the UI thread.
 */
class SpeedTestController {
    final SpeedTest speedTest;
    final TextView downloadText, uploadText, speedText, unitText, testTypeText;
    RotateAnimation rotateAnimation;
    /**
     * Posts on the main looper run one at a time in posting order, so updates appear in the order
     * SpeedTest sends them.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    SpeedTestController(SpeedTest speedTest) {
        this.speedTest = speedTest;
        // getView() is non-null here because SpeedTest is built in startTest, which runs only
        // after the view exists.
        View view = speedTest.fragment.getView();
        downloadText = (TextView) view.findViewById(R.id.download_text);
        uploadText = (TextView) view.findViewById(R.id.upload_text);
        speedText = (TextView) view.findViewById(R.id.speed_text);
        unitText = (TextView) view.findViewById(R.id.unit_text);
        testTypeText = (TextView) view.findViewById(R.id.test_type_text);
    }

    void post(Runnable update) {
        uiHandler.post(update);
    }
}
