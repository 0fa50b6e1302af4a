/*
 * Runs once the buy-coin button pulse ends. A reward video is shown when the activity's reward
 * manager has one ready; otherwise a short toast says that no ad was found.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.animation.Animation;
import android.widget.Toast;

class BuyCoinRewardVideoAnimationListener implements Animation.AnimationListener {
    final BuyCoinRewardVideoClickListener parent;

    BuyCoinRewardVideoAnimationListener(BuyCoinRewardVideoClickListener buyCoinClickListener) {
        this.parent = buyCoinClickListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("AAA", "reward video click");
        // Checking first means showAd is reached only when an ad is available.
        if (parent.activity.rewardManager.hasAd()) {
            parent.activity.rewardManager.showAd(2, "Reward Video Show", "reward_video_show");
        } else {
            parent.activity.coinStore.showCustomToast(parent.activity.getString(R.string.ads_not_found), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
