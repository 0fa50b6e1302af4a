/*
 * Handles a press on a coin-pack image. While the activity's isProcessing flag is set, taps are
 * ignored. Otherwise it sets that flag, shows buy4Progress, pulses the image and hands the end of
 * the pulse to BuyCoinPack4AnimationListener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class BuyCoinPack4ClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final ImageView imageView;
    BuyCoinPack4ClickListener(BuyCoinActivity activity, ImageView imageView) {
        this.imageView = imageView;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // This listener never clears the flag, so repeated taps stay no-ops until something on the
        // activity clears it.
        if (activity.isProcessing) return;
        activity.isProcessing = true;
        activity.buy4Progress.setVisibility(View.VISIBLE);
        // The image scales from 105% to 95% around its centre over 200 ms. With fillAfter false it
        // returns to its untransformed size once the animation stops.
        ScaleAnimation animation = new ScaleAnimation(1.05f, 0.95f, 1.05f, .95f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        // -1 is neither restart (1) nor reverse (2).
        animation.setRepeatMode(-1);
        animation.setFillAfter(false);
        imageView.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new BuyCoinPack4AnimationListener(this));
    }
}
