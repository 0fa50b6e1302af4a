/*
 * Click handler that pulses the given layout, plays a sound through the activity's uiHelper and
 * hands the animation's events to SessionsRankAnimationListener.
 */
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

    @Override
    public void onClick(View v) {
        // now show animation
        ScaleAnimation animation = new ScaleAnimation(1, 0.8F, 1, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Shrinks the layout to 80% around its centre in 200 ms, then one reversed repeat grows it
        // back, 400 ms in all, so fill-after leaves it at full size.
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.uiHelper.playSound(8);
        animation.setAnimationListener(new SessionsRankAnimationListener(this));
    }
}
