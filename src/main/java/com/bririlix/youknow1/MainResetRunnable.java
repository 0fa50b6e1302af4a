package com.bririlix.youknow1;

/**
 * Clears the back press flag, so the next back press no longer counts as the second one.
 */
class MainResetRunnable implements Runnable {
    MainResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}
