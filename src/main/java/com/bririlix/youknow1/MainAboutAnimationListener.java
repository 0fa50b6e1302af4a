/*
 * Opens AboutActivity when the about button's press animation from MainAboutClickListener ends,
 * but only if the activity's checkInitialSync returns true.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MainAboutAnimationListener implements Animation.AnimationListener {
    final MainAboutClickListener listener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Returning early means the tap only animates and plays sound until the check passes.
        if (!this.listener.activity.checkInitialSync()) return;

        Intent intent = new Intent(this.listener.activity.getApplicationContext(), AboutActivity.class);
        this.listener.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    MainAboutAnimationListener(MainAboutClickListener listener) {
        super();
        this.listener = listener;
    }
}
