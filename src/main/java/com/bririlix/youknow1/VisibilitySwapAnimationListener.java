package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the press animation ends, shows frameOne and hides frameTwo.
 */
class VisibilitySwapAnimationListener implements Animation.AnimationListener {

    final GameToggleClickListener owner;

    VisibilitySwapAnimationListener(GameToggleClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        // Runs after both halves of the repeat, so the swap waits for the full press animation.
        owner.frameOne.setVisibility(View.VISIBLE);
        owner.frameTwo.setVisibility(View.GONE);
    }
}
