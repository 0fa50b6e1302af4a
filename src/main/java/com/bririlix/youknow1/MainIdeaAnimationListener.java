package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Opens the info dialog only after the idea icon's press animation has finished.
 */
class MainIdeaAnimationListener implements Animation.AnimationListener {
    final MainIdeaClickListener owner;

    MainIdeaAnimationListener(MainIdeaClickListener owner) {
        this.owner = owner;
    }

    /**
     * There is no checkInitialSync here, so the dialog opens after every finished pulse.
     */
    public void onAnimationEnd(Animation animation) {
        this.owner.activity.showInfoDialog();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
