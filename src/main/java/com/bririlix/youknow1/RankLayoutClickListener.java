/*
 * Handles a press on a rank layout. It calls requestRank on the RankActivity, then pulses the
 * FrameLayout with coinStore.playSound(8). RankAnimListener calls loadRankPage when the pulse
 * ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class RankLayoutClickListener implements View.OnClickListener {
    final RankActivity activity;
    final FrameLayout layout;
    RankLayoutClickListener(RankActivity activity, FrameLayout layout) {
        this.layout = layout;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // requestRank is called at tap time, about 400 ms before loadRankPage runs at the end of
        // the pulse.
        activity.requestRank();
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, .8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new RankAnimListener(this));
    }
}
