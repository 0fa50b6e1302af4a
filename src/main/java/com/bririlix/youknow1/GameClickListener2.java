package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Game-screen coin button that plays a press animation and then opens the free-coin screen.
 */
class GameClickListener2 implements View.OnClickListener {
    final GameActivity activity;
    final ImageView coinImage;

    GameClickListener2(GameActivity ga, ImageView coin) {
        this.activity = ga;
        this.coinImage = coin;
    }

    public void onClick(View v) {
        // Scales from 100% to 80% around the centre; one reversed repeat returns it to full size
        // after 400 ms.
        ScaleAnimation btnAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 1, 0.5f, 1, 0.5f);
        btnAnimation.setDuration(200);
        btnAnimation.setRepeatCount(1);
        btnAnimation.setRepeatMode(2);
        btnAnimation.setFillAfter(true);
        this.coinImage.startAnimation(btnAnimation);
        this.activity.gameHelper.playSound(8);
        btnAnimation.setAnimationListener(new GameFreeCoinAnimationListener(this));
    }
}
