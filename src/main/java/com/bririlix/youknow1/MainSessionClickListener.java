package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Session button on the main screen; the animation listener decides where to navigate.
 */
class MainSessionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final FrameLayout layout;

    MainSessionClickListener(MainActivity mainActivity, FrameLayout frameLayout) {
        this.activity = mainActivity;
        this.layout = frameLayout;
    }

    public void onClick(View v) {
        // Scales from 100% to 80% around the centre; one reversed repeat returns it to full size
        // after 400 ms.
        ScaleAnimation sessionButtonAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 1, 0.5f, 1, 0.5f);
        sessionButtonAnimation.setDuration(200);
        sessionButtonAnimation.setRepeatCount(1);
        sessionButtonAnimation.setRepeatMode(2);
        sessionButtonAnimation.setFillAfter(true);
        this.layout.startAnimation(sessionButtonAnimation);
        this.activity.coinStore.playSound(8);
        sessionButtonAnimation.setAnimationListener(new MainSessionAnimationEndListener(this));
    }
}
