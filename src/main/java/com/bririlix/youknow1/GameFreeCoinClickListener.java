/*
 * Turns a tap on the game screen's free-coin image into a press animation plus sound 8, then lets
 * GameFreeCoinAnimationListener open FreeCoinActivity when the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class GameFreeCoinClickListener implements View.OnClickListener {
    final GameActivity activity;
    final ImageView coinImage;

    GameFreeCoinClickListener(GameActivity activity, ImageView coinImage) {
        this.activity = activity;
        this.coinImage = coinImage;
    }

    public void onClick(View v) {
        // Shrinks to 80% around the centre and, with REVERSE and one repeat, grows back: 200 ms
        // each way, 400 ms total.
        ScaleAnimation btnAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        btnAnimation.setDuration(200);
        btnAnimation.setRepeatCount(1);
        btnAnimation.setRepeatMode(Animation.REVERSE);
        btnAnimation.setFillAfter(true);
        this.coinImage.startAnimation(btnAnimation);
        this.activity.gameHelper.playSound(8);
        btnAnimation.setAnimationListener(new GameFreeCoinAnimationListener(this));
    }
}
