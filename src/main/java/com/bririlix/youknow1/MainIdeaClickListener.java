/*
 * Wires the main screen's idea icon to a press pulse and hands off to MainIdeaAnimationListener,
 * which calls MainActivity.showInfoDialog.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Idea icon press: animates, plays sound 8, then shows the info dialog when the animation ends.
 */
class MainIdeaClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView icon;

    MainIdeaClickListener(MainActivity mainActivity, ImageView imageView) {
        this.activity = mainActivity;
        this.icon = imageView;
    }

    public void onClick(View v) {
        // Goes from 1.0 to 0.8 and, through the single REVERSE repeat, back to 1.0: two 200 ms
        // passes, so the dialog opens roughly 400 ms after the tap.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the last frame, which is full size again.
        animation.setFillAfter(true);
        this.icon.startAnimation(animation);
        this.activity.coinStore.playSound(8);
        animation.setAnimationListener(new MainIdeaAnimationListener(this));
    }
}
