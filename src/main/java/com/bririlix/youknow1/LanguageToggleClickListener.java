package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Language button on MainActivity: presses to 80% and back over 400 ms and plays sound 8.
 * LanguageToggleAnimationListener switches the language when the animation ends.
 */
class LanguageToggleClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView imageView;

    @Override
    public void onClick(View v) {
        ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        imageView.startAnimation(anim);
        this.activity.coinStore.playSound(8);
        anim.setAnimationListener(new LanguageToggleAnimationListener(this));
    }

    LanguageToggleClickListener(MainActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }
}
