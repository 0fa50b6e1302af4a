package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

class FullSizeClickListener implements View.OnClickListener {
    final GameActivity activity;

    FullSizeClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fullSizeBox.setVisibility (View.GONE);
        Animation anim_1 = new AlphaAnimation(1.0f, 0.0f);
        anim_1.setInterpolator(new DecelerateInterpolator());
        anim_1.setDuration(200);
        anim_1.setStartOffset(0);
        activity.fullSizeBox.startAnimation(anim_1);
    }
}
