/*
 * Ends MainActivity's free-coin press: when the animation finishes, FreeCoinActivity opens only if
 * the activity's checkInitialSync() returns true.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity after the free-coin button's press animation finishes.
 */
class MainFreeCoinAnimationListener implements Animation.AnimationListener {
    final MainFreeCoinClickListener owner;

    MainFreeCoinAnimationListener(MainFreeCoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A false result leaves the user on MainActivity with nothing else done here.
        if (this.owner.activity.checkInitialSync()) {
            // The component is named through the application context, but startActivity is called
            // on the activity.
            Intent intent = new Intent(this.owner.activity.getApplicationContext(), FreeCoinActivity.class);
            this.owner.activity.startActivity(intent);
        }
    }
}
