/*
 * Runnable that ChartRefreshRunnable posts to the fragment's uiHandler; each run calls
 * SpeedGraphFragment.refreshChart once.
 */
package com.peldanor.internetspeedtest.ui;

/**
 * Redraws the chart, so it must run on the UI thread.
 */
class ChartUpdater implements Runnable {
    final SpeedGraphFragment fragment;

    ChartUpdater(SpeedGraphFragment speedGraphFragment) {
        fragment = speedGraphFragment;
    }

    @Override
    public void run() {
        fragment.refreshChart();
    }
}
