package com.bririlix.youknow1;

import android.view.View;

/**
 * Any click on the ads gift screen hides its custom toast.
 */
class AdsGiftClickListener3 implements View.OnClickListener {
    final AdsGiftActivity activity;

    AdsGiftClickListener3(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
    }
}
