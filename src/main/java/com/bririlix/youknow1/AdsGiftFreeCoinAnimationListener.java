/*
 * Only the end callback acts, and it fires after the whole press, both the shrink and the reverse
 * half, has played.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity when the gem button's press animation from AdsGiftFreeCoinClickListener ends.
 */
class AdsGiftFreeCoinAnimationListener implements Animation.AnimationListener {
    /**
     * The click listener that started the animation; its activity field supplies the context for
     * the new screen.
     */
    final AdsGiftFreeCoinClickListener listener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Uses the application context of the AdsGiftActivity for the intent, but starts the
        // activity from the activity itself.
        Intent intent = new Intent(this.listener.activity.getApplicationContext(), FreeCoinActivity.class);
        this.listener.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    AdsGiftFreeCoinAnimationListener(AdsGiftFreeCoinClickListener listener) {
        super();
        this.listener = listener;
    }
}
