package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens the mine (ads gift) screen after the mine button's press animation, once checkInitialSync
 * passes.
 */
class MainMineAnimationListener implements Animation.AnimationListener {
    final MainMineClickListener owner;

    MainMineAnimationListener(MainMineClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Before the initial sync finishes, the press only animates.
        if (!owner.activity.checkInitialSync()) return;
        // Built from the application context, and AdsGiftActivity gets no extras.
        Intent intent = new Intent(owner.activity.getApplicationContext(), AdsGiftActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
