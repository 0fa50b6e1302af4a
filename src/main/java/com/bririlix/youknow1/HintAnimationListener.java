package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Listener of the reveal-letter button's animation; the work is already done when it starts.
 */
class HintAnimationListener implements Animation.AnimationListener {
    final HintClickListener owner;

    HintAnimationListener(HintClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
