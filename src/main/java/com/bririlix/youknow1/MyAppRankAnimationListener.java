package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens RankActivity when the rank button's press animation from MyAppRankClickListener ends.
 */
class MyAppRankAnimationListener implements Animation.AnimationListener {
    final MyAppRankClickListener listener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * There is no checkInitialSync here, unlike MainRankAnimationListener, so RankActivity opens
     * after every finished pulse.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // MyAppActivity is not finished here, unlike on the free-coin path.
        Intent intent = new Intent(this.listener.activity.getApplicationContext(), RankActivity.class);
        this.listener.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    MyAppRankAnimationListener(MyAppRankClickListener listener) {
        super();
        this.listener = listener;
    }
}
