/*
 * Last step of the gift toast animation chain: once the slide-out animation finishes, the
 * activity's toast layout is set to GONE, so it stops taking layout space until it is shown again.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class AdsGiftHideListener implements Animation.AnimationListener {
    final AdsGiftSlideInListener parent;

    AdsGiftHideListener(AdsGiftSlideInListener adsGiftSlideInListener) {
        this.parent=adsGiftSlideInListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.toastLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
