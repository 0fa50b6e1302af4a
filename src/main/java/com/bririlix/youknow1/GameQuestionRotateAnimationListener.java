package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, hides the question frame and shows the help frame.
 */
class GameQuestionRotateAnimationListener implements Animation.AnimationListener {

    /**
     * Mirror of GameHelpRotateAnimationListener: the same two frames with visibility swapped the
     * other way.
     */
    final GameQuestionRotateClickListener owner;

    GameQuestionRotateAnimationListener(GameQuestionRotateClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        // Runs after the animation has ended, so the frame is hidden once its animation is done.
        owner.questionFrame.setVisibility(View.GONE);
        owner.helpFrame.setVisibility(View.VISIBLE);
    }
}
