package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class SessionsListBuyCoinClickListener implements android.view.View.OnClickListener{

    /**
     * Plays a press animation on the frame, then opens the buy coin screen when it ends.
     */
    final SessionsListFragmentActivity activity;
    final FrameLayout layout;

    SessionsListBuyCoinClickListener(SessionsListFragmentActivity parent, FrameLayout frame){
        activity    = parent;
        layout      = frame;
    }

    /**
     * Shrinks the frame to 80% around its centre and plays back in reverse. Sound 8 plays now; the
     * buy coin screen opens later.
     */
    public void onClick(View v) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // With one reversed repeat the frame shrinks to 0.8 and returns to full size over
        // 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // Keeps the last frame, which after the reverse half is the original size.
        scaleAnimation.setFillAfter(true);

        layout.startAnimation(scaleAnimation);
        // The sound helper comes from the list activity's appHelper, not the uiHelper the main
        // sessions screen uses.
        activity.appHelper.playSound(8);

        // Navigation waits for SessionsListBuyCoinAnimationListener's end callback rather than happening on
        // click.
        scaleAnimation.setAnimationListener(new SessionsListBuyCoinAnimationListener(this));
    }
}
