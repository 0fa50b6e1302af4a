/*
 * Closes GameActivity's full-size box when it is clicked. The box is set GONE and then given a 200
 * ms fade from fully opaque to transparent that slows toward its end.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

class FullSizeClickListener implements View.OnClickListener {
    final GameActivity activity;

    FullSizeClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fullSizeBox.setVisibility (View.GONE);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // The decelerate interpolator makes the fade fast at first and slow at the finish. The
        // zero start offset begins it at once.
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(200);
        fadeOut.setStartOffset(0);
        activity.fullSizeBox.startAnimation(fadeOut);
    }
}
