/*
 * Handed to the d_2 instance in Start_Activity. onCancel logs and closes the start screen; a has
 * an empty body.
 */
package com.peldanor.internetspeedtest.activity;

import android.util.Log;

import g.a.a.a.d_2;

class PolicyListener implements d_2.b_2 {
    final Start_Activity activity;

    PolicyListener(Start_Activity activity) {
        this.activity = activity;
        }

    @Override
    public void onCancel() {
        Log.e("", "Policies not accepted");
        this.activity.finish();
    }

    @Override
    public void a(boolean agreed) {
    }

}
