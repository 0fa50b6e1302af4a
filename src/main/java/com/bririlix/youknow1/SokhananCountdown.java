/*
 * Rotates texts on AdsGiftActivity: each time the countdown finishes it advances sokhananIndex
 * with wrap-around, saves it in prefs under a key from UpdateChecker.encrypt, shows that text in
 * sokhananSwitcher and starts countDownTimer again. onTick does nothing, so only the finish step
 * matters.
 */
package com.bririlix.youknow1;

import android.os.CountDownTimer;

import com.bririlix.youknow1.common.UpdateChecker;

class SokhananCountdown extends CountDownTimer {
    final AdsGiftActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Wraps past the last entry: with 3 texts, 0 goes to 1, 1 to 2 and 2 back to 0.
        this.activity.sokhananIndex = this.activity.sokhananIndex + 1 > this.activity.sokhananTexts.length - 1 ? 0 : this.activity.sokhananIndex + 1;
        // The index is saved before display, so the stored value matches the text shown.
        this.activity.prefs.putInt(UpdateChecker.encrypt("SokhananId"), this.activity.sokhananIndex);
        this.activity.sokhananSwitcher.setText(this.activity.sokhananTexts[this.activity.sokhananIndex]);
        // Starting the timer again is what keeps the rotation going after each finish.
        this.activity.countDownTimer.start();
    }

    SokhananCountdown(AdsGiftActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
