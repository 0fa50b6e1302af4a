/*
 * Runnable that holds a FreeCoinActivity reference and does nothing when run.
 */
package com.bririlix.youknow1;

class FreeCoinNoopRunnable implements Runnable {
    final FreeCoinActivity activity;

    FreeCoinNoopRunnable(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
