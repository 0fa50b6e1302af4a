package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

    /**
     * Click handler for the rank button: plays a press animation and sound, then defers the real
     * action to the animation's end.
     */
    class MainRankClickListener implements View.OnClickListener {
        final MainActivity activity;
        final FrameLayout layout;

        MainRankClickListener(MainActivity activity, FrameLayout layout) {
            this.activity = activity;
            this.layout = layout;
        }

        /**
         * Each click builds a fresh animation and a fresh end listener.
         */
        @Override
        public void onClick(View view) {
            //animation
            Animation anim = new ScaleAnimation(
                    1f, 0.8f, // Start and end values for the X axis scaling
                    1f, 0.8f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            // 200 ms down plus 200 ms back, since one reverse repeat runs the scale twice, about
            // 400 ms in all.
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            // Keeps the final frame, which after the reverse pass is full size again.
            anim.setFillAfter(true);
            // The stored layout is animated, not the clicked view parameter.
            layout.startAnimation(anim);
            // Sound 8 plays at once, and navigation waits for the end callback.
            activity.coinStore.playSound(8);
            // Set after start; the listener still fires on end because the animation runs on later
            // frames.
            anim.setAnimationListener(new MainRankAnimationListener(this));

        }
    }
