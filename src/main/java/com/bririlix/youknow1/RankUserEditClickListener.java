/*
 * Gives RankActivity's user-edit button a press effect with sound 8 and hands off to
 * RankUserEditAnimationListener, which calls createSignupDialog when the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animates the user-edit button and then opens the signup dialog through RankUserEditAnimationListener.
 */
class RankUserEditClickListener implements View.OnClickListener {
    final RankActivity activity;

    RankUserEditClickListener(RankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Scales to 80% around the button's centre; REVERSE with one repeat runs 200 ms down and
        // 200 ms back, so the dialog step starts after about 400 ms.
        ScaleAnimation userEditButtonAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        userEditButtonAnimation.setDuration(200);
        userEditButtonAnimation.setRepeatCount(1);
        userEditButtonAnimation.setRepeatMode(Animation.REVERSE);
        userEditButtonAnimation.setFillAfter(true);
        this.activity.userEditButton.startAnimation(userEditButtonAnimation);
        this.activity.coinStore.playSound(8);
        userEditButtonAnimation.setAnimationListener(new RankUserEditAnimationListener(this));
    }
}
