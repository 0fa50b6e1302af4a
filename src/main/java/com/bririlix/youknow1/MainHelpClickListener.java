package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Help button: pulses the image, plays sound 8, and leaves navigation to MainHelpAnimationListener
 * at the animation end.
 */
class MainHelpClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView imageView;

    MainHelpClickListener(MainActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }
        @Override
        public void onClick(View v) {

            // Shrinks to 80% around the view's centre and, with one reverse repeat, grows back, so
            // each click plays a 400 ms pulse.
            ScaleAnimation anim = new ScaleAnimation(
                    1.0f, 0.8f,  // Start and end values for the X axis scaling
                    1.0f, 0.8f,  // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            // Each half of the pulse lasts 200 ms, and the repeat doubles it to 400 ms.
            anim.setDuration(200);
            anim.setRepeatCount(1);
            // The single reversed repeat plays the shrink backwards.
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true); // keep the transformation after the animation ends

            imageView.startAnimation(anim);
            // The sound starts with the press, before the animation has run.
            activity.coinStore.playSound(8);

            // The listener is attached after the animation starts; it still gets the end callback
            // because that fires on a later frame.
            anim.setAnimationListener(new MainHelpAnimationListener(this));
        }
    }
