package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class SessionsListRankClickListener implements android.view.View.OnClickListener{

    /**
     * Shrinks the pressed frame, plays sound effect 8, then hands the animation to
     * SessionsListRankAnimationListener, which acts when it finishes.
     */
    final SessionsListFragmentActivity activity;
    final FrameLayout layout;

    SessionsListRankClickListener(SessionsListFragmentActivity parent, FrameLayout frame){
        activity    = parent;
        layout      = frame;
    }

    /**
     * Shrinks the frame to 80% around its centre and plays back once in reverse. Sound 8 plays
     * now; the rank screen opens later.
     */
    public void onClick(View v) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // With one reversed repeat the frame returns to full size after 400
        // ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // The last frame is kept; after the reverse it is full size.
        scaleAnimation.setFillAfter(true);

        layout.startAnimation(scaleAnimation);
        activity.appHelper.playSound(8);

        // Attached after startAnimation; it is still in place before the animation ends, so the
        // rank screen opens.
        scaleAnimation.setAnimationListener(new SessionsListRankAnimationListener(this));
    }
}
