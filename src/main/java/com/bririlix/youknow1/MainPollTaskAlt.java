package com.bririlix.youknow1;

class MainPollTaskAlt implements Runnable {
    final MainActivity activity;

    MainPollTaskAlt(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coinStore.showUpdateDialog(activity);
    }
}
