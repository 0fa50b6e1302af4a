package com.bririlix.youknow1;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Opens the feedback e-mail once the comment button's animation finishes, if checkInitialSync
 * passes.
 */
class AnimationEndListener implements Animation.AnimationListener {

    final ScreenHost activity;

    AnimationEndListener(ScreenHost s) {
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
        AppHelper.sendFeedbackEmail((Context) activity.activity);
    }

}
