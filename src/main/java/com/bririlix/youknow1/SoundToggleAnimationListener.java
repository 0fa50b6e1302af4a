package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * End handler for the sound button's press animation; the toggle itself happens on the click.
 */
class SoundToggleAnimationListener implements Animation.AnimationListener {
    final SoundToggleClickListener owner;

    SoundToggleAnimationListener(SoundToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Left empty because the toggle already happened on click; nothing waits for the animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
