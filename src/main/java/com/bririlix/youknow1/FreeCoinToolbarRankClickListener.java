/*
 * Handles a tap on the free-coin screen's toolbar rank button. It shrinks the given layout to 80%
 * around its centre and back, plays sound 8 through the activity's coinManager, then leaves the
 * follow-up to FreeCoinRankAnimationListener, which receives this listener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class FreeCoinToolbarRankClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;
    final FrameLayout layout;

    FreeCoinToolbarRankClickListener(FreeCoinActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ScaleAnimation animation = new ScaleAnimation(
                1,
                0.8f,
                1,
                0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 200 ms down and one reverse repeat back up make a 400 ms pulse; fillAfter holds the end
        // frame, which is full size.
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.coinManager.playSound(8);
        animation.setAnimationListener(new FreeCoinRankAnimationListener(this));
    }
}
