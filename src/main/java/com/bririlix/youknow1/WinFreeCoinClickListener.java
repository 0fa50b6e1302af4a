package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Win-screen free-coin button: plays a press animation, then opens the free-coin screen.
 */
class WinFreeCoinClickListener implements View.OnClickListener {
    final WinActivity activity;
    final ImageView coinImage;

    WinFreeCoinClickListener(WinActivity activity, ImageView coin) {
        this.activity = activity;
        this.coinImage = coin;
    }

    public void onClick(View v) {
        // 80% scale about the image's centre, 200 ms each way; setFillAfter keeps the end state,
        // which after the reverse pass is full size.
        ScaleAnimation btnAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        btnAnimation.setDuration(200);
        btnAnimation.setRepeatCount(1);
        btnAnimation.setRepeatMode(Animation.REVERSE);
        btnAnimation.setFillAfter(true);
        this.coinImage.startAnimation(btnAnimation);
        this.activity.coinStore.playSound(8);
        // Attached before the first frame, so the free-coin screen still opens only after the
        // pulse ends.
        btnAnimation.setAnimationListener(new WinFreeCoinAnimationListener(this));
    }
}
