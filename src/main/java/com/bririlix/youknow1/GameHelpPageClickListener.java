/*
 * Handles a press on the game help button. It shrinks the layout to 80% and back and plays sound
 * 8, and GameHelpPageAnimationListener opens the help page when the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class GameHelpPageClickListener implements View.OnClickListener {
    GameHelpPageClickListener(GameActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    final GameActivity activity;

    final FrameLayout layout;

    @Override
    public void onClick(View view) {
        // The scale is centred on the view. The 200 ms shrink reverses once, so the press takes
        // about 400 ms before the help page opens.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.layout.startAnimation(animation);
        this.activity.gameHelper.playSound(8);
        animation.setAnimationListener(new GameHelpPageAnimationListener(this));
    }
}
