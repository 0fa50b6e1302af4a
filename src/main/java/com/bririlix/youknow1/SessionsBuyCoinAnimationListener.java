/*
 * Opens BuyCoinActivity when the press animation started by SessionsBuyCoinClickListener ends, so
 * the screen changes only after the button feedback has played. The start and repeat callbacks do
 * nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class SessionsBuyCoinAnimationListener implements Animation.AnimationListener {
	final SessionsBuyCoinClickListener parent;

	SessionsBuyCoinAnimationListener(SessionsBuyCoinClickListener parent) {
		this.parent = parent;
	}

	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(parent.activity.getApplicationContext(), BuyCoinActivity.class);
		parent.activity.startActivity(intent);
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
