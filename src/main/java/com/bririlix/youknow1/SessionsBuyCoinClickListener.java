package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Shrinks the pressed frame, plays sound effect 8, and hands the animation to SessionsBuyCoinAnimationListener.
 */
class SessionsBuyCoinClickListener implements android.view.View.OnClickListener{

    /**
     * Activity that supplies the sound helper and launches the next screen.
     */
    final MainSessionsActivity activity;
    final FrameLayout layout;

    SessionsBuyCoinClickListener(MainSessionsActivity parent, FrameLayout frame){
        activity    = parent;
        layout      = frame;
    }

    /**
     * Starts the press feedback and leaves navigation to the end callback, so a click never
     * switches screens at once.
     */
    public void onClick(View v) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        // One 200 ms shrink plus one reversed repeat gives a 400 ms press-and-release.
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // The reversed repeat scales from 0.8 back to 1.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // Keeps the last frame after the end; with the reversed repeat, that frame is back at full
        // size.
        scaleAnimation.setFillAfter(true);

        layout.startAnimation(scaleAnimation);
        // The sound plays at click time, 400 ms before the buy-coin screen opens.
        activity.uiHelper.playSound(8);

        // Set after startAnimation, but the animation still runs on later frames, so the end
        // callback is reached.
        scaleAnimation.setAnimationListener(new SessionsBuyCoinAnimationListener(this));
    }
}
