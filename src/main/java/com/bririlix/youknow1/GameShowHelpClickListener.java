/*
 * Wires a help press on the game screen. The FrameLayout pulses while gameHelper.playSound(2)
 * runs, and GameShowHelpAnimationListener receives the animation's end.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Show-help button: pulses the layout with the game sound, then its listener shows the help side.
 */
class GameShowHelpClickListener implements View.OnClickListener {
    final GameActivity activity;
    final FrameLayout layout;

    GameShowHelpClickListener(GameActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The layout shrinks to 80% around its centre for 200 ms, then returns on one reversed
        // repeat. The listener is attached after startAnimation but still gets onAnimationEnd,
        // because the animation only begins on the next drawn frame.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, .8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        activity.gameHelper.playSound(2);
        animation.setAnimationListener(new GameShowHelpAnimationListener(this));
    }
}
