package com.bririlix.youknow1;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Calls the shared after-animation step once an animation finishes, if the host activity is still
 * active.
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
        // Skips the follow-up when the activity is no longer active, so no work runs against a
        // finished screen.
        if (!activity.activity.isActive()) return;
        AppHelper.afterAnimation((Context) activity.activity);
    }

}
