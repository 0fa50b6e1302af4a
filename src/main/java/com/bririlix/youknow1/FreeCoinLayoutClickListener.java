package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

    /**
     * Free-coin layout click: press animation and sound, then the buy-coin screen.
     */
    class FreeCoinLayoutClickListener implements View.OnClickListener {
        final FreeCoinActivity activity;
        final FrameLayout layout;

        FreeCoinLayoutClickListener(FreeCoinActivity activity, FrameLayout layout) {
            this.activity = activity;
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            //animation
            Animation anim = new ScaleAnimation(
                    1f, 0.8f, // Start and end values for the X axis scaling
                    1f, 0.8f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            // 200 ms per direction; the reverse repeat makes the press about 400 ms.
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            layout.startAnimation(anim);
            activity.coinManager.playSound(8);
            anim.setAnimationListener(new FreeCoinBuyCoinAnimationListener(this));
        }
    }
