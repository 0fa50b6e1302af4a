package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, hides frameLayout and shows secondFrameLayout.
 */
class HideShowAnimationListener implements Animation.AnimationListener {

    final GameCardClickListener owner;

    HideShowAnimationListener(GameCardClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        // Runs after the animation has ended, so the frame is hidden once its animation is done.
        owner.frameLayout.setVisibility(View.GONE);
        owner.secondFrameLayout.setVisibility(View.VISIBLE);
    }
}
