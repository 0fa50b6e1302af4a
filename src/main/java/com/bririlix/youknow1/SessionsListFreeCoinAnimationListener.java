package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity only after the click animation ends, so the press effect is visible
 * before the screen changes.
 */
class SessionsListFreeCoinAnimationListener implements Animation.AnimationListener {

	/**
	 * The click listener that started the animation; its activity starts FreeCoinActivity.
	 */
	final SessionsListFreeCoinClickListener host;

    SessionsListFreeCoinAnimationListener(SessionsListFreeCoinClickListener host) {
        this.host = host;
    }

    public void onAnimationEnd(Animation animation) {
            // The new screen joins the task of the activity that started it.
            Intent intent = new Intent(host.activity.getApplicationContext(), FreeCoinActivity.class);
            host.activity.startActivity(intent);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
