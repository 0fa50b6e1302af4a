package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * When the preceding animation ends, shows the read-more button, makes it clickable, and slides it in
 * from the right.
 */
class GameReadMoreShowListener implements Animation.AnimationListener {
    final GameActivity activity;
    final ImageView readMoreButton;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Made visible before the slide starts so the slide-in is drawn at all.
        readMoreButton.setVisibility(View.VISIBLE);
        // The click handler is set as the button becomes visible.
        readMoreButton.setOnClickListener(new GameReadMoreClickListener(this));
        Animation rtlAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.trans_right_in);
        // Starting on the button replaces any animation it is already running.
        readMoreButton.startAnimation(rtlAnim);
        // GameReadMoreSlideInListener runs when the slide-in completes.
        rtlAnim.setAnimationListener(new GameReadMoreSlideInListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    GameReadMoreShowListener(GameActivity activity, ImageView readMoreButton) {
        super();
        this.activity = activity;
        this.readMoreButton = readMoreButton;
    }
}
