package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the press animation ends, shows the question frame and hides the help frame.
 */
class GameHelpRotateAnimationListener implements Animation.AnimationListener {

    /**
     * Reads only the two frames from the click listener, the same references given to its
     * constructor.
     */
    final GameHelpRotateClickListener owner;

    GameHelpRotateAnimationListener(GameHelpRotateClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        // Runs after both halves of the repeat, so the swap waits for the full press animation.
        owner.questionFrame.setVisibility(View.VISIBLE);
        owner.helpFrame.setVisibility(View.GONE);
    }
}
