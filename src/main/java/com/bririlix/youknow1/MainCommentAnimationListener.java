/*
 * Reaches the activity through the owning MainCommentClickListener and acts only in
 * onAnimationEnd, so the feedback step waits until the button's animation has played out; start
 * and repeat events do nothing.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Opens the feedback e-mail once the comment button's animation finishes, if checkInitialSync
 * passes.
 */
class MainCommentAnimationListener implements Animation.AnimationListener {

    final MainCommentClickListener owner;

    MainCommentAnimationListener(MainCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!owner.activity.checkInitialSync()) return;
        AppHelper.sendFeedbackEmail(owner.activity);
    }

}
