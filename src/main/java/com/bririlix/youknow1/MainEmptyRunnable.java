/*
 * Runnable bound to MainActivity that does nothing when run.
 */
package com.bririlix.youknow1;

class MainEmptyRunnable implements Runnable {
    MainEmptyRunnable(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void run() {
    }
}
