/*
 * Hides the gift screen's toast and opens BuyCoinActivity with the boolean extra "tapsell" set to
 * true.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class AdsGiftBuyCoinClickListener implements View.OnClickListener  {
    AdsGiftBuyCoinClickListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    final AdsGiftActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
        Intent intent = new Intent(activity.getApplicationContext(), BuyCoinActivity.class);
        // GameBuyCoinClickListener starts the same activity without this extra.
        intent.putExtra("tapsell", true);
        activity.startActivity(intent);
    }
}
