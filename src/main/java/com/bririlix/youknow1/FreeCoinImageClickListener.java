package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

    /**
     * Free-coin image click: press animation and sound, with the action run when the animation
     * ends.
     */
    class FreeCoinImageClickListener implements View.OnClickListener {
        final FreeCoinActivity activity;
        final ImageView imageView;

        FreeCoinImageClickListener(FreeCoinActivity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            //animation
            Animation anim = new ScaleAnimation(
                    1f, 0.8f, // Start and end values for the X axis scaling
                    1f, 0.8f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            // 200 ms each way; the single reverse repeat makes the whole press about 400 ms.
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            this.imageView.startAnimation(anim);
            activity.coinManager.playSound(8);
            // Listener attached after starting; it still receives the end event.
            anim.setAnimationListener(new FreeCoinImageAnimationListener(this));
        }
    }
