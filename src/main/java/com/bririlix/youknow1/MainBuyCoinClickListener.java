package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

    /**
     * Main-screen click: press animation and sound, then a buy-coin screen that depends on sync
     * state.
     */
    class MainBuyCoinClickListener implements View.OnClickListener {
        final MainActivity activity;
        final FrameLayout layout;

        MainBuyCoinClickListener(MainActivity activity, FrameLayout layout) {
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
            // 200 ms each way; one reverse repeat makes the press last about 400 ms.
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            // Fill-after keeps the last frame, which after the reverse is full size.
            anim.setFillAfter(true);
            layout.startAnimation(anim);
            // The sound plays at the start of the press, while opening the screen waits for the
            // animation to end.
            activity.coinStore.playSound(8);
            // Attached after start; the end callback still arrives.
            anim.setAnimationListener(new MainBuyCoinAnimationListener(this));
        }
    }
