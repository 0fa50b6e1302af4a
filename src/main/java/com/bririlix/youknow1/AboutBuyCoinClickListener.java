/*
 * Handles a press on the About screen's buy-coin control. It shrinks the stored layout to 80% and
 * back, plays sound 8 through the activity's coinStore, and registers
 * AboutBuyCoinAnimationListener, which opens the buy-coin screen when the bounce ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class AboutBuyCoinClickListener implements View.OnClickListener {

    final AboutActivity activity;
    final FrameLayout layout;

    AboutBuyCoinClickListener(AboutActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Both axes scale about the view's own centre (pivot 0.5, 0.5 relative to self), so the
        // layout shrinks in place rather than toward a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        // One repeat in REVERSE mode plays the 200 ms shrink back out, so the press lasts 400 ms
        // in total and ends at full size.
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        layout.startAnimation(scaleAnimation);
        activity.coinStore.playSound(8);
        scaleAnimation.setAnimationListener(new AboutBuyCoinAnimationListener(this));
    }
}
