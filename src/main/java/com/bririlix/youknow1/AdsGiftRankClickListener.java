/*
 * Gives a tap on a frame in AdsGiftActivity a press effect before it moves to the rank screen. It
 * scales the frame down and back, plays sound 8 through the activity's gameHelper, and attaches a
 * RankNavigationListener. That listener's end callback finishes the activity and opens
 * RankActivity.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class AdsGiftRankClickListener implements android.view.View.OnClickListener{

    final AdsGiftActivity activity;
    final FrameLayout layout;

    AdsGiftRankClickListener(AdsGiftActivity parent, FrameLayout frame){
        activity    = parent;
        layout      = frame;
    }

    public void onClick(View v) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // Reversing returns the frame to full size; the whole press takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // Fill-after keeps the transform from the last frame, and after the reversed pass that is
        // scale 1, so the frame stays at full size.
        scaleAnimation.setFillAfter(true);

        layout.startAnimation(scaleAnimation);
        activity.gameHelper.playSound(8);

        // Attaching the listener after startAnimation still works, because the animation advances
        // on later drawn frames, so its end callback comes after this method returns.
        scaleAnimation.setAnimationListener(new RankNavigationListener(this));
    }
}
