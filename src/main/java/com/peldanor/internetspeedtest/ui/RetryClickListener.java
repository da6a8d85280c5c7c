/*
 * Click listener that calls RotateValues.startTest, so each click hides the results and launches a
 * new SpeedTest thread.
 */
package com.peldanor.internetspeedtest.ui;

import android.view.View;

/**
 * Handles the "Try Again" button: runs the speed test again.
 */
class RetryClickListener implements View.OnClickListener {
    final RotateValues fragment;

    RetryClickListener(RotateValues rotateValues) {
        fragment = rotateValues;
    }

    @Override
    public void onClick(View v) {
        fragment.startTest();
    }
}
