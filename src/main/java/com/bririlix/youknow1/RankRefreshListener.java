package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Opens the signup dialog once the user-edit button animation finishes.
 */
class RankRefreshListener implements Animation.AnimationListener {
    final RankSessionClickListener owner;

    RankRefreshListener(RankSessionClickListener rcl) {
        this.owner = rcl;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.activity.createSignupDialog();
    }
}
