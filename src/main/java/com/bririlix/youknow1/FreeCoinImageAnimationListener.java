package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity once the free-coin image's press animation ends (as
 * SessionsListFreeCoinAnimationListener does for the sessions screen).
 */
class FreeCoinImageAnimationListener implements Animation.AnimationListener {

    final FreeCoinImageClickListener host;

    FreeCoinImageAnimationListener(FreeCoinImageClickListener host) {
        this.host = host;
    }

    public void onAnimationEnd(Animation animation) {
        // The intent is built from the application context, but startActivity is called on the
        // activity, so no new-task flag is needed.
        Intent intent = new Intent(host.activity.getApplicationContext(), FreeCoinActivity.class);
        host.activity.startActivity(intent);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
