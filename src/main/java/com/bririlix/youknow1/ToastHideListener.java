package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class ToastHideListener implements Animation.AnimationListener {
    final GameActivity activity;

    ToastHideListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animation arg0) { }
    @Override public void onAnimationRepeat(Animation arg0) { }
    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.toastBuyCoin.setVisibility (View.GONE);
    }
}
