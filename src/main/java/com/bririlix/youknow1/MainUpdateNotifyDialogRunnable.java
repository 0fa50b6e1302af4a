/*
 * Runnable that shows coinStore's update dialog over the stored MainActivity whenever a handler or
 * thread runs it.
 */
package com.bririlix.youknow1;

class MainUpdateNotifyDialogRunnable implements Runnable {
    final MainActivity activity;

    MainUpdateNotifyDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coinStore.showUpdateDialog(activity);
    }
}
