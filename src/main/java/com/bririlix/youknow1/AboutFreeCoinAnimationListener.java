/*
 * Opens FreeCoinActivity after the about screen's coin button finishes its press animation. It
 * reaches the about activity through the click listener that created it.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class AboutFreeCoinAnimationListener implements Animation.AnimationListener {
    AboutFreeCoinAnimationListener(AboutFreeCoinClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final AboutFreeCoinClickListener buttonListener;

    @Override
    public void onAnimationEnd(Animation animation) {
        // The intent is built from the application context, but it is started from the about
        // activity that the click listener holds.
        Intent intent = new Intent(this.buttonListener.activity.getApplicationContext(), FreeCoinActivity.class);
        this.buttonListener.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
