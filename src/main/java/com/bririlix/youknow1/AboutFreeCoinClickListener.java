/*
 * Gives the coin image on the about screen a shrink-and-restore press effect and plays sound 8.
 * The next step goes to AboutFreeCoinAnimationListener, which opens the free coin screen when the
 * effect ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class AboutFreeCoinClickListener implements View.OnClickListener {
    AboutFreeCoinClickListener(AboutActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    final AboutActivity activity;

    final ImageView imageView;

    @Override
    public void onClick(View view) {
        // Scales to 80% around the view's centre. One reverse repeat of the 200 ms shrink plays it
        // back out, so the effect takes about 400 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.imageView.startAnimation(animation);
        this.activity.coinStore.playSound(8);
        // The listener is set after startAnimation but still inside the same click, before any
        // frame of the animation is drawn.
        animation.setAnimationListener(new AboutFreeCoinAnimationListener(this));
    }
}
