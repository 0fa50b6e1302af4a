/*
 * Makes the gem's press feedback and the screen change one sequence: the click only animates and
 * plays sound, and the screen opens only when the animation listener sees the end.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Gem button on AdsGiftActivity: presses to 80% and back, plays sound 8, then
 * AdsGiftFreeCoinAnimationListener opens the free-coin screen.
 */
class AdsGiftFreeCoinClickListener implements View.OnClickListener {
    final AdsGiftActivity activity;
    final ImageView gemView;

    @Override
    public void onClick(View v) {
        // Scales from full size to 0.8 on both axes around the view's centre (pivot 0.5, 0.5
        // relative to the view itself).
        ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        // One repeat in REVERSE mode plays the 200 ms shrink back out, so the end callback comes
        // after about 400 ms.
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        gemView.startAnimation(anim);
        this.activity.gameHelper.playSound(8);
        // The listener is set after startAnimation but inside the same click callback, well before
        // the 400 ms animation can end.
        anim.setAnimationListener(new AdsGiftFreeCoinAnimationListener(this));
    }

    AdsGiftFreeCoinClickListener(AdsGiftActivity activity, ImageView gemView) {
        super();
        this.activity = activity;
        this.gemView = gemView;
    }
}
