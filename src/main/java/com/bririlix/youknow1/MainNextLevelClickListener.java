package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Next-level button on the main screen; the animation listener decides where to navigate.
 */
class MainNextLevelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final FrameLayout layout;

    MainNextLevelClickListener(MainActivity mainActivity, FrameLayout frameLayout) {
        this.activity = mainActivity;
        this.layout = frameLayout;
    }

    public void onClick(View v) {
        // Scales from 100% to 80% around the centre; one reversed repeat returns it to full size
        // after 400 ms.
        ScaleAnimation buttonAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        buttonAnimation.setDuration(200);
        buttonAnimation.setRepeatCount(1);
        buttonAnimation.setRepeatMode(Animation.REVERSE);
        // Fill-after keeps the final frame, which is full size after the reverse pass.
        buttonAnimation.setFillAfter(true);
        // The stored FrameLayout is animated, not the clicked view v.
        this.layout.startAnimation(buttonAnimation);
        this.activity.coinStore.playSound(8);
        // Set after start, the listener still gets the end callback on a later frame.
        buttonAnimation.setAnimationListener(new MainNextLevelAnimationListener(this));
    }
}
