/*
 * Asks the ads gift activity to show its dialog for changing mine gold. The handler keeps no state
 * of its own.
 */
package com.bririlix.youknow1;

import android.view.View;

class AdsGiftChangeMineGoldClickListener implements View.OnClickListener {
    AdsGiftChangeMineGoldClickListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    final AdsGiftActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.showChangeMineGoldDialog();
    }
}
