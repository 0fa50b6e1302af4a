/*
 * Press feedback for a RankActivity frame: the sound is played through the activity's coinStore,
 * and a RankBuyCoinAnimationListener is attached to receive the animation's events.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Click on a rank-screen frame: it shrinks to 80% and back, and plays sound 8.
 */
class RankBuyCoinClickListener implements View.OnClickListener {

    final RankActivity activity;
    final FrameLayout layout;

    RankBuyCoinClickListener(RankActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // A pivot of 0.5 relative to self keeps the shrink centred on the frame.
        ScaleAnimation animation = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One repeat in REVERSE mode gives 200 ms down to 80% and 200 ms back, 400 ms in all.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new RankBuyCoinAnimationListener(this));
    }
}
