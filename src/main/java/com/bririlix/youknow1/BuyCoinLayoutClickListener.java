/*
 * Handles a press on a coin-store FrameLayout. It pulses the layout, calls coinStore.playSound(8),
 * and passes the end of the pulse to BuyCoinLayoutAnimListener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class BuyCoinLayoutClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final FrameLayout layout;
    BuyCoinLayoutClickListener(BuyCoinActivity activity, FrameLayout layout) {
        this.layout = layout;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The layout shrinks to 80% around its centre over 200 ms, then grows back over another
        // 200 ms on the one reversed repeat. fillAfter then holds that final full-size frame.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, .8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new BuyCoinLayoutAnimListener(this));
    }
}
