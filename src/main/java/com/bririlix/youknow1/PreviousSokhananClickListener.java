/*
 * Moves AdsGiftActivity's text switcher back one entry, wrapping from the first to the last. It
 * saves the new index under an encrypted key and restarts the countdown after cancelling the
 * running one.
 */
package com.bririlix.youknow1;

import android.view.View;

import com.bririlix.youknow1.common.UpdateChecker;

class PreviousSokhananClickListener implements View.OnClickListener {
	final AdsGiftActivity activity;

	PreviousSokhananClickListener(AdsGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.countDownTimer.cancel();

		// With five texts, index 0 wraps to 4 and index 3 goes to 2.
		activity.sokhananIndex = (activity.sokhananIndex - 1 < 0) ? activity.sokhananTexts.length - 1 : activity.sokhananIndex - 1;
		activity.prefs.putInt(UpdateChecker.encrypt("SokhananId"), activity.sokhananIndex);
		activity.sokhananSwitcher.setText(activity.sokhananTexts[activity.sokhananIndex]);
		activity.startCountdown();
	}
}
