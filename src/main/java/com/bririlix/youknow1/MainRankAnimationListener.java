/*
 * When an animation of its MainRankClickListener ends, opens RankActivity from that listener's
 * activity, unless checkInitialSync returns false.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MainRankAnimationListener implements Animation.AnimationListener {
    final MainRankClickListener owner;

    MainRankAnimationListener(MainRankClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The current activity is not finished here, so back from RankActivity returns to it.
        if (!owner.activity.checkInitialSync()) return;
        Intent intent = new Intent(owner.activity.getApplicationContext(), RankActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
