package com.bririlix.youknow1;

import android.view.animation.Animation;

class RankAnimationListener implements Animation.AnimationListener {
    final RankButtonClickListener owner;

    RankAnimationListener(final RankButtonClickListener owner) {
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
