/*
 * Handles a tap on GameActivity's help button. It shrinks the button image to 0.8 and back, plays
 * sound 2 through gameHelper, and hands the animation to a GameHelpRotateAnimationListener. That
 * listener reads questionFrame and helpFrame from this object when the animation ends, so the
 * constructor must set both before any click.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class GameHelpRotateClickListener implements android.view.View.OnClickListener{

    final GameActivity activity;
    final ImageView image;
    final FrameLayout questionFrame;
    final FrameLayout helpFrame;

    /**
     * question becomes questionFrame, shown at the end; help becomes helpFrame, hidden.
     */
    GameHelpRotateClickListener(GameActivity parent, ImageView button, FrameLayout question, FrameLayout help){
        activity      = parent;
        image         = button;
        questionFrame = question;
        helpFrame     = help;
    }

    public void onClick(View v) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(200);//set duration
        scaleAnimation.setRepeatCount(1);// handle repeated animation
        // Reversing returns the image to full size.
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        // Fill-after holds the end state, and after the reverse pass that is full scale, so the
        // button does not stay shrunk.
        scaleAnimation.setFillAfter(true);

        image.startAnimation(scaleAnimation);
        activity.gameHelper.playSound(2);

        scaleAnimation.setAnimationListener(new GameHelpRotateAnimationListener(this));
    }
}
