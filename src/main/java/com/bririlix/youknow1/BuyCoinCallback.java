/*
 * Holds the BuyCoinActivity it was built with; its body only stores that reference for the result
 * callback.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.activity.result.ActivityResultHandler;

class BuyCoinCallback implements ActivityResultHandler.ResultCallback {
	final BuyCoinActivity activity;

	BuyCoinCallback(BuyCoinActivity activity) {
		this.activity = activity;
	}
}
