/*
 * Handles a tap on the question card in GameActivity: the image gets a brief press effect and
 * sound 2 plays. This object is then passed to GameQuestionRotateAnimationListener, which can
 * reach the activity, the image and both frames through its fields.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class GameQuestionRotateClickListener implements View.OnClickListener {

	final GameActivity activity;

    final ImageView imageView;

    final FrameLayout questionFrame;

    final FrameLayout helpFrame;

    GameQuestionRotateClickListener(GameActivity activity, ImageView imageView, FrameLayout questionFrame, FrameLayout helpFrame) {
        this.activity = activity;
        this.imageView = imageView;
        this.questionFrame = questionFrame;
        this.helpFrame = helpFrame;
    }

    public void onClick(View view) {
        // Pivoting relative to itself, the card shrinks to 80% around its center. With
        // repeat count 1 and REVERSE mode it returns to full size over 400 ms in total.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8F, 1, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        imageView.startAnimation(scaleAnimation);
        activity.gameHelper.playSound(2);
        // The listener receives this object, so its end callback can use questionFrame and
        // helpFrame, which onClick itself never touches.
        scaleAnimation.setAnimationListener(new GameQuestionRotateAnimationListener(this));
    }



}
