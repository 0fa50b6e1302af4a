/*
 * When the user-edit button's animation ends, asks RankActivity, reached through the owning click
 * listener, to build its signup dialog.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class RankUserEditAnimationListener implements Animation.AnimationListener {
    final RankUserEditClickListener owner;

    RankUserEditAnimationListener(RankUserEditClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.activity.createSignupDialog();
    }
}
