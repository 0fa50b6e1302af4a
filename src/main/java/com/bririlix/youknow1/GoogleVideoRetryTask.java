/*
 * Posted after a rewarded-video load failure; when run, asks the listener's RewardedAds owner to
 * startLoad again.
 */
package com.bririlix.youknow1;

class GoogleVideoRetryTask implements Runnable {
    final GoogleVideoRewardListener owner;

    GoogleVideoRetryTask(GoogleVideoRewardListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.startLoad();
    }
}
