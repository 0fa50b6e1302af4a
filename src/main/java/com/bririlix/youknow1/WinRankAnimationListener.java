/*
 * Completes the win screen's rank press started by WinRankClickListener; only the animation end
 * does anything.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * On animation end, finishes the current screen and then starts RankActivity.
 */
class WinRankAnimationListener implements Animation.AnimationListener{
    final WinRankClickListener owner;
    WinRankAnimationListener(WinRankClickListener owner) { this.owner = owner;}
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // finish() only marks the win activity to close, so the startActivity call on it just
        // after still launches RankActivity, and the win screen is not kept under it.
        owner.activity.finish();
        final Intent intent = new Intent(owner.activity.getApplicationContext(), RankActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
