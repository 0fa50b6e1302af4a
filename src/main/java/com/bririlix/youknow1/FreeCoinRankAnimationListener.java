/*
 * Starts RankActivity when the animation it listens to ends, using the activity held by the owning
 * FreeCoinToolbarRankClickListener. The screen change therefore waits for that animation to
 * finish; the start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class FreeCoinRankAnimationListener implements Animation.AnimationListener {
    final FreeCoinToolbarRankClickListener owner;

    FreeCoinRankAnimationListener(FreeCoinToolbarRankClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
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
