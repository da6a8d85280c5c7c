/*
 * Worker-thread loop that sleeps first, so the first refresh comes about a second after start;
 * renaming the thread ends it after the current sleep, and an interrupt ends it at once.
 */
package com.peldanor.internetspeedtest.ui;

/**
 * Body of SpeedGraphFragment.speedThread: once a second it has the chart refreshed on the UI
 * thread, for as long as its thread is named "started".
 */
class ChartRefreshRunnable implements Runnable {
    final SpeedGraphFragment fragment;

    ChartRefreshRunnable(SpeedGraphFragment speedGraphFragment) {
        fragment = speedGraphFragment;
    }

    @Override
    public void run() {
        try {
            while (Thread.currentThread().getName().equals("started")) {
                Thread.sleep(1000L);
                // Each tick posts a fresh ChartUpdater, because the chart may only be touched on
                // the UI thread.
                fragment.uiHandler.post(new ChartUpdater(fragment));
            }
        } catch (InterruptedException ignored) {
        }
    }
}
