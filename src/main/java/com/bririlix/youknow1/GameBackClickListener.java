/*
 * Builds a fresh scale pulse on every click and passes itself to the listener that acts when the
 * pulse ends; that listener reaches the activity and the image through this object's fields.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Game-screen image click: pulses the image (no sound here) and defers the action to
 * GameBackAnimationListener.
 */
class GameBackClickListener implements View.OnClickListener {
    final GameActivity activity;
    final ImageView imageView;


    GameBackClickListener(GameActivity activity,
                                   ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Shrinks to 80% around the center and back again. With one reverse repeat the pulse lasts
        // 400 ms, and fill-after keeps the final full-size frame.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, .8f, 1f, .8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(true);
        imageView.startAnimation(scaleAnim);

        scaleAnim.setAnimationListener(new GameBackAnimationListener(this));
    }

}
