/*
 * Handles a logout press for RankActivity. It pulses the activity's logoutButton to 80% and back,
 * calls coinStore.playSound(8) and attaches LogoutAnimationListener to the animation.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class RankUserLogoutClickListener implements View.OnClickListener {
    final RankActivity rankActivity;
    RankUserLogoutClickListener(RankActivity activity) {rankActivity = activity;}

    @Override
    public void onClick(View view) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        // The animation runs on rankActivity.logoutButton, not on the view passed to onClick.
        rankActivity.logoutButton.startAnimation(animation);
        rankActivity.coinStore.playSound(8);
        animation.setAnimationListener(new LogoutAnimationListener(this));
    }
}
