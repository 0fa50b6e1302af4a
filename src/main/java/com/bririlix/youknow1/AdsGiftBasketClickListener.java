/*
 * Handles a press on the gift basket. It shrinks the layout to 90% and back and plays sound 8, and
 * AdsGiftPayoutAnimationListener pays out when the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class AdsGiftBasketClickListener implements View.OnClickListener {
    AdsGiftBasketClickListener(AdsGiftActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    final AdsGiftActivity activity;

    final FrameLayout layout;

    @Override
    public void onClick(View view) {
        // The pivot is at the centre (0.5 relative to self), so the basket shrinks in place. It
        // takes 200 ms each way, using one reverse repeat.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.layout.startAnimation(animation);
        this.activity.gameHelper.playSound(8);
        // The payout runs only from this listener's end callback, so it comes after the full press
        // effect.
        animation.setAnimationListener(new AdsGiftPayoutAnimationListener(this));
    }
}
