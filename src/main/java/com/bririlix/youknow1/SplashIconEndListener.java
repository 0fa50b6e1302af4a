package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * End handler for the splash logo; the layout fade (SplashFadeListener) drives the next step.
 */
class SplashIconEndListener implements Animation.AnimationListener {
    final SplashScreen splashScreen;

    SplashIconEndListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * Kept empty; moving on is left to SplashFadeListener, which follows the layout fade.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
