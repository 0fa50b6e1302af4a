/*
 * View factory for an AdsGiftActivity's ViewSwitcher: each makeView call builds a new centred
 * TextView with the activity's default font, a dark shadow and light text.
 */
package com.bririlix.youknow1;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class AdsGiftTextFactory implements ViewSwitcher.ViewFactory {
    final AdsGiftActivity activity;

    AdsGiftTextFactory(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        // Size 18 is in scaled pixels, the unit setTextSize(float) uses.
        textView.setTextSize(18);
        textView.setTypeface(activity.defaultFont);
        textView.setShadowLayer(3, 1, 1, Color.parseColor("#433C16"));
        textView.setPadding(6, 0, 6, 0);
        textView.setTextColor(Color.parseColor("#EEEAD7"));
        return textView;
    }
}
