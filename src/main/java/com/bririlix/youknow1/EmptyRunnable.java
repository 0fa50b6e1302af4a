/*
 * A Runnable whose run does nothing; the BuyCoinActivity it holds is never read.
 */
package com.bririlix.youknow1;

class EmptyRunnable implements Runnable {
	final BuyCoinActivity activity;

	EmptyRunnable(BuyCoinActivity activity) {
		this.activity = activity;
	}

	public void run() {
	}
}
