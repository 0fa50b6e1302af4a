/*
 * Gives the clicked icon a press effect, plays sound 8 and shows the send_apk string as a long
 * toast. When the effect finishes, control passes to SendApkAnimationListener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

class MainSendApkClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final ImageView icon;

    MainSendApkClickListener(MainActivity mainActivity, ImageView icon) {
        this.mainActivity = mainActivity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Shrinks the icon to 80% around its centre over 200 ms. The single REVERSE repeat grows
        // it back, about 400 ms in all, and fillAfter keeps the last frame.
        ScaleAnimation anim = new ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f
        );
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        icon.startAnimation(anim);
        mainActivity.coinStore.playSound(8);
        // The toast is shown right away, during the press effect, not after it ends.
        mainActivity.coinStore.showCustomToast(mainActivity.getString(R.string.send_apk), Toast.LENGTH_LONG);
        anim.setAnimationListener(new SendApkAnimationListener(this));
    }
}
