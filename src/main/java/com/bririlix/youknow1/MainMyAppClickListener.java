package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Press feedback for the main icon: shrinks to 80% about its centre and back, then hands off to
 * MainMyAppAnimationListener when the animation ends.
 */
class MainMyAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView icon;

    MainMyAppClickListener(MainActivity mainActivity, ImageView imageView) {
        this.activity = mainActivity;
        this.icon = imageView;
    }

    public void onClick(View v) {
        // RELATIVE_TO_SELF with 0.5f on both axes scales around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each pass takes 200 ms. One repeat in REVERSE mode makes 400 ms down and back.
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        // Fill-after keeps the final frame, which is full size after the reverse pass.
        animation.setFillAfter(true);
        this.icon.startAnimation(animation);
        // Sound 8 plays as the press starts, not when it ends.
        this.activity.coinStore.playSound(8);
        // The listener is attached after start; it still fires because the animation only runs on
        // the next frame.
        animation.setAnimationListener(new MainMyAppAnimationListener(this));
    }
}
