package com.bririlix.youknow1;

/**
 * Retries loading the rewarded video after a failure.
 */
class GoogleVideoRetryTask implements Runnable {
    final GoogleVideoRewardListener owner;

    GoogleVideoRetryTask(GoogleVideoRewardListener gvrl) {
        this.owner = gvrl;
    }

    public void run() {
        this.owner.owner.startLoad();
    }
}
