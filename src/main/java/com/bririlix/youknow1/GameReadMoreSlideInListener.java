package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Listener of the read-more button's animation; the work is already done when it starts.
 */
class GameReadMoreSlideInListener implements Animation.AnimationListener {
    /**
     * All three callbacks are empty, so nothing further happens once the slide-in ends.
     */
    final GameReadMoreShowListener owner;

    GameReadMoreSlideInListener(GameReadMoreShowListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
