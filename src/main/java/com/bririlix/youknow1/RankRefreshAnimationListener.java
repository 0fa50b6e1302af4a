/*
 * When the refresh button's press animation ends, reloads the rank page on the click listener's
 * activity. Start and repeat events are ignored.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class RankRefreshAnimationListener implements Animation.AnimationListener {
    final RankRefreshClickListener owner;

    RankRefreshAnimationListener(final RankRefreshClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.loadRankPage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
