/*
 * Animation listener for GameActivity that sets toastBuyCoin to GONE once its animation ends.
 * Start and repeat are ignored, so the view stays visible for the whole animation.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class ToastHideListener implements Animation.AnimationListener {
    final GameActivity activity;

    ToastHideListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animation animation) { }
    @Override public void onAnimationRepeat(Animation animation) { }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.toastBuyCoin.setVisibility (View.GONE);
    }
}
