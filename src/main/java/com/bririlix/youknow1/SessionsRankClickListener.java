package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class SessionsRankClickListener implements View.OnClickListener {
    final MainSessionsActivity activity;
    final FrameLayout layout;

    SessionsRankClickListener(MainSessionsActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Shrinks the view to 80% around its centre over 200 ms, then plays back once in reverse. The
     * listener is set after start, but it still catches the end of the animation.
     */
    @Override
    public void onClick(View v) {
        // now show animation
        ScaleAnimation hammerAnim = new ScaleAnimation(1, 0.8F, 1, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        hammerAnim.setDuration(200);
        hammerAnim.setRepeatCount(1);
        hammerAnim.setRepeatMode(Animation.REVERSE);
        hammerAnim.setFillAfter(true);
        layout.startAnimation(hammerAnim);
        activity.uiHelper.playSound(8);
        hammerAnim.setAnimationListener(new WinToRankAnimationListener(this));
    }
}
