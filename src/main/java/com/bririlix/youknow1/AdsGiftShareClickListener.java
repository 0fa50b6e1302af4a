package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

/**
 * Shares the saying shown now as plain text.
 */
class AdsGiftShareClickListener implements View.OnClickListener {
    final AdsGiftActivity activity;

    AdsGiftShareClickListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // sokhananIndex must lie within sokhananTexts, or this throws before any chooser opens.
        intent.putExtra(Intent.EXTRA_TEXT, activity.sokhananTexts[activity.sokhananIndex]);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
