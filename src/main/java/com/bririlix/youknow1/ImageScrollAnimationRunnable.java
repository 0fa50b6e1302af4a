/*
 * Animates a native magnet ad: the FitImageView with id img_ad4 in the holder's layout scrolls up
 * and back without stopping. When the holder's adType equals 2, the passed view also pulses in
 * size. Nothing runs if the host's magnet container is null.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bririlix.magnet.view.FitImageView;

    class ImageScrollAnimationRunnable implements Runnable {
        final MagnetNativeAdListener holder;
        final ImageView view;

        ImageScrollAnimationRunnable(MagnetNativeAdListener holder, ImageView view) {
            this.holder = holder;
            this.view = view;
        }

        @Override
        public void run() {
            // This guard stops the animations from starting once the host's magnet container is
            // null.
            if (holder.host.magnetContainer == null) return;
            ImageView adImage = (FitImageView) holder.layout.findViewById(R.id.img_ad4);

            // The image moves from its place to half its own height upward, linearly over 7000 ms,
            // then back. A 400 px tall image, for example, slides 200 px up and returns, in a 14 s
            // cycle.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setFillAfter(true);
            animation.setDuration(7000);
            adImage.startAnimation(animation);
            // The pulse scales the view around its centre from 1 to 0.92 and back every 1300 ms,
            // so a 100 px wide view narrows to 92 px.
            if (holder.adType == 2) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1f, 0.92f, // Start and end values for the X axis scaling
                        1f, 0.92f, // Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
                scaleAnimation.setInterpolator(new LinearInterpolator());
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(1300);
                view.startAnimation(scaleAnimation);
            }
        }
    }
