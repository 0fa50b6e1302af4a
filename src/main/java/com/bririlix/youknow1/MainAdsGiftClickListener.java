/*
 * Gives the clicked gift icon a press effect and plays sound 8. When the effect finishes, control
 * passes to MainAdsGiftAnimationListener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class MainAdsGiftClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final ImageView icon;

    MainAdsGiftClickListener(MainActivity main, ImageView icon) {
        this.mainActivity = main;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Shrinks the icon to 80% around its centre over 200 ms. The single REVERSE repeat then
        // grows it back, about 400 ms in all. fillAfter keeps the final full-size frame.
        ScaleAnimation anim = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f
        );
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        icon.startAnimation(anim);
        mainActivity.coinStore.playSound(8);
        anim.setAnimationListener(new MainAdsGiftAnimationListener(this));
    }
}
