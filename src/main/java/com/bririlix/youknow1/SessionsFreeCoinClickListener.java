/*
 * Handles a tap on the free-coin image in MainSessionsActivity. It shrinks the image to 0.8 around
 * its center and back, plays sound 8 through uiHelper, and passes the animation to a
 * SessionsFreeCoinAnimationListener built with this listener. Any follow-up action waits for the
 * animation's callbacks.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class SessionsFreeCoinClickListener implements android.view.View.OnClickListener{

    final MainSessionsActivity activity;
    final ImageView image;

    SessionsFreeCoinClickListener(MainSessionsActivity parent, ImageView coinImage){
        activity    = parent;
        image       = coinImage;
    }

    public void onClick(View v) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // With one reversed repeat the image shrinks and grows back over
        // 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // Fill-after keeps the last frame's state, which after the reversed repeat is full size.
        scaleAnimation.setFillAfter(true);

        image.startAnimation(scaleAnimation);
        activity.uiHelper.playSound(8);

        scaleAnimation.setAnimationListener(new SessionsFreeCoinAnimationListener(this));
    }
}
