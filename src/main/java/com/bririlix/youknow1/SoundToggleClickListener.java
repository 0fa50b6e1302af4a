/*
 * Toggles the app's sound preference from the main screen. A press animation plays, the icon and
 * the stored "SoundStat" value flip together, then sound 8 plays. An animation listener is
 * attached last.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

    class SoundToggleClickListener implements View.OnClickListener {
        final MainActivity activity;
        final ImageView view;

        SoundToggleClickListener(MainActivity activity, ImageView view) {
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            //animation
            Animation anim = new ScaleAnimation(
                    1f, 0.8f, // Start and end values for the X axis scaling
                    1f, 0.8f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            this.view.startAnimation(anim);
            // A missing key reads as 1, so on fresh preferences the first tap stores 0 and shows
            // the disabled icon. Any value other than 1 switches back to 1.
            if (activity.prefStore.getInt("SoundStat", 1) == 1) {
                this.view.setImageResource(R.drawable.i_sound_disable);
                activity.prefStore.putInt("SoundStat", 0);
            } else {
                this.view.setImageResource(R.drawable.i_sound);
                activity.prefStore.putInt("SoundStat", 1);
            }
            // The sound plays after the new value is stored, so the click sound obeys the setting
            // just chosen.
            activity.coinStore.playSound(8);
            anim.setAnimationListener(new SoundToggleAnimationListener(this));
        }
    }
