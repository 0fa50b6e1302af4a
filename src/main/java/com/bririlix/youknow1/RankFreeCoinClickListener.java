package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Free-coin button on RankActivity: a press pulse and sound 8, then RankFreeCoinOpenListener opens
 * the free-coin screen.
 */
class RankFreeCoinClickListener implements View.OnClickListener {
    final RankActivity activity;
    final ImageView coinImage;

    RankFreeCoinClickListener(RankActivity activity, ImageView coin) {
        this.activity = activity;
        this.coinImage = coin;
    }

    public void onClick(View v) {
        // A 200 ms shrink to 80%, with REVERSE and one repeat bringing it back: 400 ms in all, the
        // same as the other rank buttons.
        ScaleAnimation btnAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        btnAnimation.setDuration(200);
        btnAnimation.setRepeatCount(1);
        btnAnimation.setRepeatMode(Animation.REVERSE);
        btnAnimation.setFillAfter(true);
        this.coinImage.startAnimation(btnAnimation);
        this.activity.coinStore.playSound(8);
        // Setting the listener after start still works, since the end callback comes on a later
        // frame.
        btnAnimation.setAnimationListener(new RankFreeCoinOpenListener(this));
    }
}
