/*
 * When run, asks MainActivity's coinStore to show its update dialog over that activity; as a
 * Runnable it can be posted to a handler for later.
 */
package com.bririlix.youknow1;

class MainNewVersionDialogRunnable implements Runnable {
    final MainActivity activity;

    MainNewVersionDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coinStore.showUpdateDialog(activity);
    }
}
