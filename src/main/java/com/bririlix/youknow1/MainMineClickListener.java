/*
 * Handles a press on MainActivity's mine image. The stored ImageView shrinks to 80% about its
 * centre and back over 400 ms, sound 8 plays through coinStore, and MainMineAnimationListener is
 * attached to the animation.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class MainMineClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView view;

    MainMineClickListener(MainActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        // The method parameter shadows the field, so this.view is needed to animate the ImageView
        // given at construction rather than whatever view was clicked.
        this.view.startAnimation(scaleAnimation);
        activity.coinStore.playSound(8);
        scaleAnimation.setAnimationListener(new MainMineAnimationListener(this));
    }
}
