/*
 * Posted after a first back press; clearing exitPending makes the next press warn instead of exit.
 */
package com.peldanor.internetspeedtest.activity;

class BackPressResetTask implements Runnable {
    final Start_Activity activity;

    BackPressResetTask(Start_Activity activity) {
        this.activity = activity;
        }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
