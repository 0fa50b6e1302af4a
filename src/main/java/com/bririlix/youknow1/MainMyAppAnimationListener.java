/*
 * When the main-screen pulse ends, opens MyAppActivity, but only if the activity's
 * checkInitialSync returns true; otherwise the click does nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MainMyAppAnimationListener implements Animation.AnimationListener {
    final MainMyAppClickListener parent;

    MainMyAppAnimationListener(MainMyAppClickListener clickListener) {
        this.parent = clickListener;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        if (!parent.activity.checkInitialSync()) {
        } else {

            // The intent names MyAppActivity through the application context, while startActivity
            // is called on the owning activity.
            Intent i = new Intent(parent.activity.getApplicationContext(), MyAppActivity.class);
            parent.activity.startActivity(i);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
