/*
 * Shows a question's help picture full size: the stored drawable goes into the activity's
 * full-size image, its box is made visible, and the box then fades in.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

class HelpImageClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int imageResId;

    HelpImageClickListener(final GameActivity activity, final int imageResId) {
        this.activity = activity;
        this.imageResId = imageResId;
    }

    @Override
    public void onClick(View view) {
        Log.d("AAA", "question help pic click");
        activity.fullSizeImage.setImageResource(imageResId);
        activity.fullSizeBox.setVisibility(View.VISIBLE);
        // Fades from transparent to opaque over 200 ms with no start delay, slowing toward the
        // end.
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);
        anim.setStartOffset(0);
        activity.fullSizeBox.startAnimation(anim);
    }
}
