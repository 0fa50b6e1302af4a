/*
 * Starts MainActivity's free-coin press: a tap plays sound 8 and a shrink-and-return animation on
 * the coin image, and MainFreeCoinAnimationListener takes over when it ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class MainFreeCoinClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView coinImage;

    MainFreeCoinClickListener(MainActivity mainActivity, ImageView coinImage) {
        this.activity = mainActivity;
        this.coinImage = coinImage;
    }

    public void onClick(View v) {
        // Goes to 80% at the centre and back, since REVERSE with one repeat runs the 200 ms scale
        // twice; fillAfter keeps the final full-size state.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.coinImage.startAnimation(animation);
        this.activity.coinStore.playSound(8);
        animation.setAnimationListener(new MainFreeCoinAnimationListener(this));
    }
}
