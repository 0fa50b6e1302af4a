/*
 * Click handler bound to the ads gift activity. A click reads mineGoldRate and changes no state.
 */
package com.bririlix.youknow1;

import android.view.View;

class AdsGiftNoopClickListener implements View.OnClickListener {
    AdsGiftNoopClickListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    final AdsGiftActivity activity;

    @Override
    public void onClick(View view) {
        if (this.activity.mineGoldRate > 0) {
        }
    }
}
