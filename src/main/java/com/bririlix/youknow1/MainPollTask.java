package com.bririlix.youknow1;

class MainPollTask implements Runnable {
    final MainActivity activity;

    MainPollTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coinStore.showUpdateDialog(activity);
    }
}
