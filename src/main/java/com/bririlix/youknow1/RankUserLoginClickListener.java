package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animates the login button and defers the follow-up action to RankSignupAnimationListener.
 */
class RankUserLoginClickListener implements View.OnClickListener {
    final RankActivity activity;

    RankUserLoginClickListener(RankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Scales from 100% to 80% around the view's centre; the reverse repeat mode with one
        // repeat gives shrink then grow back over 400 ms.
        ScaleAnimation loginButtonAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loginButtonAnimation.setDuration(200);
        loginButtonAnimation.setRepeatCount(1);
        loginButtonAnimation.setRepeatMode(Animation.REVERSE);
        loginButtonAnimation.setFillAfter(true);
        this.activity.loginButton.startAnimation(loginButtonAnimation);
        // Sound 8 plays at once. The signup dialog waits for the animation to end.
        this.activity.coinStore.playSound(8);
        // Attaching after startAnimation works because the end callback arrives on a later frame.
        loginButtonAnimation.setAnimationListener(new RankSignupAnimationListener(this));
    }
}
