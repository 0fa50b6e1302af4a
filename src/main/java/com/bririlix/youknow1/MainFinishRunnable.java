/*
 * Task that, when run, finishes the MainActivity it was built with.
 */
package com.bririlix.youknow1;

class MainFinishRunnable implements Runnable {
    final MainActivity activity;

    MainFinishRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
