package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Listener of the remove-letter button's animation; the work is already done when it starts.
 */
class HintRemoveLetterAnimationListener implements Animation.AnimationListener {
    /**
     * Stored but never read here. All three callbacks are empty, so this listener only satisfies
     * the animation.
     */
    final HintRemoveLetterClickListener owner;

    HintRemoveLetterAnimationListener(HintRemoveLetterClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
