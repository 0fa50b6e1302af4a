package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Listener of the read-more button's animation; the work is already done when it starts.
 */
class LevelSlideInListener implements Animation.AnimationListener {
    final LevelController owner;

    LevelSlideInListener(LevelController owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
