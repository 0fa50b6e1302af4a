package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows win_text4 when its animation starts.
 */
class WinText4Listener implements Animation.AnimationListener {
    final WinActivity activity;

    WinText4Listener(WinActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the animation begins, after any start offset, so the text stays hidden until
     * then.
     */
    public void onAnimationStart(Animation animation) {
        activity.findViewById(R.id.win_text4).setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
