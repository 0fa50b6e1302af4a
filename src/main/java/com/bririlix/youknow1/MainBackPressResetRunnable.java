/*
 * Clears MainActivity's backPressedOnce flag, putting the back-press state back to false.
 */
package com.bririlix.youknow1;

class MainBackPressResetRunnable implements Runnable {
    MainBackPressResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}
