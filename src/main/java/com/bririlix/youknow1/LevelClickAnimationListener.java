/*
 * Forwards the end of a level-click animation to
 * SessionsListFragmentActivity.afterAnim_LevelClick, passing the clicked view captured at
 * construction, so the follow-up runs only after the animation finishes; start and repeat events
 * are ignored.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class LevelClickAnimationListener implements Animation.AnimationListener {

    final SessionsListFragmentActivity activity;
    final View view;

    LevelClickAnimationListener(SessionsListFragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.afterAnim_LevelClick(view);
    }

}
