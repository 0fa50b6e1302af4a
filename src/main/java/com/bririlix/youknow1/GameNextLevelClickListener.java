/*
 * Plays a press pulse on the next-level icon, then defers the level change to
 * GameNextLevelAnimationListener. That listener receives this object, and through it the activity
 * and nextLevel. Unlike the main-screen icons, no sound is played here.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Press feedback for the next-level button; nextLevel is kept for GameNextLevelAnimationListener
 * to read when the animation ends.
 */
class GameNextLevelClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int nextLevel;
    final ImageView icon;

    GameNextLevelClickListener(GameActivity gameActivity, ImageView imageView, int nextLevel) {
        this.activity = gameActivity;
        this.icon = imageView;
        this.nextLevel = nextLevel;
    }

    public void onClick(View view) {
        // Scales from 100% to 80% about the centre. With one REVERSE repeat of 200 ms it returns
        // to 100%, about 400 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.icon.startAnimation(animation);
        animation.setAnimationListener(new GameNextLevelAnimationListener(this));
    }
}
