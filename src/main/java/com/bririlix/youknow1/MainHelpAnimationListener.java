/*
 * Handles the end of the main screen's help pulse. When the pulse finishes, it starts
 * HelpFragmentActivity from MainHelpClickListener's activity, using an intent built on the
 * application context. Start and repeat events are ignored.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MainHelpAnimationListener implements Animation.AnimationListener{
    final MainHelpClickListener owner;
    MainHelpAnimationListener(MainHelpClickListener owner) { this.owner = owner; }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final Intent intent = new Intent(owner.activity.getApplicationContext(), HelpFragmentActivity.class);
        owner.activity.startActivity(intent);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
