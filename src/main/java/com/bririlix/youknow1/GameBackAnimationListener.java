/*
 * Closes the activity held by the given GameBackClickListener once the animation this listener is
 * attached to ends; the start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class GameBackAnimationListener implements Animation.AnimationListener {
    final GameBackClickListener listener;

    GameBackAnimationListener(GameBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.activity.finish();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
