package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Opens the feedback e-mail once the comment button's animation finishes, if checkInitialSync
 * passes.
 */
class MainCommentAnimationListener implements Animation.AnimationListener {

    final MainCommentClickListener activity;

    MainCommentAnimationListener(MainCommentClickListener s) {
        this.activity = s;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (!activity.activity.checkInitialSync()) return;
        AppHelper.sendFeedbackEmail(activity.activity);
    }

}
