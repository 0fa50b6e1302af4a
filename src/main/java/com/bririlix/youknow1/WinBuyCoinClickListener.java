/*
 * Handles a tap on the win screen's buy-coin button. It pulses the given layout and plays a sound
 * through the activity's coinStore, and gives WinBuyCoinAnimationListener this listener so it can
 * reach the activity and layout.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Win screen buy-coin button: an 80% shrink pulse and sound 8, then its listener opens the coin
 * shop.
 */
class WinBuyCoinClickListener implements View.OnClickListener {
    final WinActivity activity;
    final FrameLayout layout;

    WinBuyCoinClickListener(WinActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ScaleAnimation animation = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Each half of the pulse takes 200 ms and the reverse repeat returns the layout to full
        // size, so the tap feedback lasts 400 ms before the animation listener's end callback.
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new WinBuyCoinAnimationListener(this));
    }
}
