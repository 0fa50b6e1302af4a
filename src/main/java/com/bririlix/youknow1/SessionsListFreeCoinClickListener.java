/*
 * Handles a tap on the free-coin image in SessionsListFragmentActivity: the image shrinks to 80%
 * and back over 400 ms and sound 8 plays. SessionsListFreeCoinAnimationListener then receives this
 * object to act when the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class SessionsListFreeCoinClickListener implements View.OnClickListener {

	final SessionsListFragmentActivity activity;

    final ImageView imageView;

    SessionsListFreeCoinClickListener(SessionsListFragmentActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8F, 1, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        imageView.startAnimation(scaleAnimation);
        activity.appHelper.playSound(8);
        // The listener is given this object, so its end callback can reach activity and imageView
        // through these fields.
        scaleAnimation.setAnimationListener(new SessionsListFreeCoinAnimationListener(this));
    }

}
