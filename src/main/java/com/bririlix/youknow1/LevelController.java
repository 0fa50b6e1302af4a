package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * When the preceding animation ends, shows the level button, makes it clickable, and slides it in
 * from the right.
 */
class LevelController implements Animation.AnimationListener {
    final GameActivity activity;
    final ImageView levelBtn;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        levelBtn.setVisibility(View.VISIBLE);
        // The click handler is set as the button becomes visible.
        levelBtn.setOnClickListener(new LevelClickForwarder(this));
        Animation rtlAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.trans_right_in);
        levelBtn.startAnimation(rtlAnim);
        // LevelSlideInListener runs when the slide-in completes.
        rtlAnim.setAnimationListener(new LevelSlideInListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    LevelController(GameActivity activity, ImageView levelBtn) {
        super();
        this.activity = activity;
        this.levelBtn = levelBtn;
    }
}
