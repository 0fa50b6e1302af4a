/*
 * Shows the question picture at full size. A click puts the stored drawable resource into the game
 * activity's fullSizeImage, makes fullSizeBox visible and fades it in.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

class GamePicClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int imageResId;

    GamePicClickListener(GameActivity activity, int imageResId) {
        this.activity = activity;
        this.imageResId = imageResId;
    }

    @Override
    public void onClick(View view) {
        Log.d("AAA", "question pic click");
        this.activity.fullSizeImage.setImageResource(this.imageResId);
        // The box is made visible before the fade starts, so it is drawn while alpha rises from 0
        // to 1 over 200 ms, slowing near the end.
        this.activity.fullSizeBox.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(200L);
        animation.setStartOffset(0L);
        this.activity.fullSizeBox.startAnimation(animation);
    }
}
