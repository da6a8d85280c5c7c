/*
 * Runnable that keeps DataService sampling: each run samples and then reposts itself one second
 * later, until onDestroy clears the handler.
 */
package com.peldanor.internetspeedtest.service;

/**
 * Takes a sample, then comes back a second later.
 */
class TrafficSampleTask implements Runnable {
    final DataService service;

    TrafficSampleTask(DataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.sample();
        this.service.handler.postDelayed(this, 1000L);
    }
}
