/*
 * Moves AdsGiftActivity to its next text in sokhananTexts, wrapping to index 0 after the last one.
 * It saves the new index in prefs, shows the text in the switcher and restarts the countdown.
 */
package com.bririlix.youknow1;

import android.view.View;

import com.bririlix.youknow1.common.UpdateChecker;

class NextSokhananClickListener implements android.view.View.OnClickListener {

    final AdsGiftActivity activity;

    NextSokhananClickListener(AdsGiftActivity parent){
        activity    = parent;
    }

    public void onClick(View v) {

        // The running timer is cancelled first so that startCountdown begins a fresh one.
        activity.countDownTimer.cancel();

        int nextSokhan = activity.sokhananIndex + 1;
        // With five texts, index 4 gives 5, which is greater than 4, so it wraps to 0.
        if(nextSokhan > activity.sokhananTexts.length - 1)
            nextSokhan = 0;

        activity.sokhananIndex = nextSokhan;

        activity.prefs.putInt (UpdateChecker.encrypt("SokhananId"), activity.sokhananIndex);

        activity.sokhananSwitcher.setText(activity.sokhananTexts[activity.sokhananIndex]);
        activity.startCountdown();
    }
}
