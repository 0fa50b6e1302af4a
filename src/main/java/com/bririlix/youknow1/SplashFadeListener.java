/*
 * Once the splash layout's fade-in ends, waits 1.5 seconds and then runs ShowPolicyRunnable,
 * handing it this listener so it can reach the splash screen.
 */
package com.bririlix.youknow1;

import android.os.Handler;
import android.view.animation.Animation;

class SplashFadeListener implements Animation.AnimationListener {
    final SplashScreen splashScreen;

    SplashFadeListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ShowPolicyRunnable(this), 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
