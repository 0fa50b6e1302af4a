/*
 * After the next-level button animation, chooses between showing an interstitial ad and moving
 * straight on to the next level.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class GameNextLevelAnimationListener implements Animation.AnimationListener {
    final GameNextLevelClickListener owner;

    GameNextLevelAnimationListener(GameNextLevelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Stored before branching, so the chosen level is already on the activity whichever path
        // runs.
        owner.activity.nextLevel = owner.nextLevel;

        if (owner.activity.adManager.isAdsEnabled() && owner.activity.startTime > 1378993740065f) {
            long now = System.currentTimeMillis();
            // Milliseconds become seconds: a start 90,000 ms ago gives 90.0, and an ad is shown
            // only if the interval is at most 90.
            double passedSeconds = (now - owner.activity.startTime) / 1000.0;
            if (passedSeconds >= owner.activity.adManager.getAdIntervalSeconds()) {
                if (owner.activity.interstitialAds.hasAd()) {
                    owner.activity.interstitialAds.showAd(3, "Next Level Ads Show", "next_level_ads_show");
                    // Returning here skips the direct goToNextLevel call below.
                    return;
                }
            }
        }
        owner.activity.goToNextLevel(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
