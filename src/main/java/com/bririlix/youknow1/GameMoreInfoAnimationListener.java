/*
 * Opens the more-info dialog of GameActivity when the button's press animation ends; it reaches
 * the activity through the click listener that created it.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class GameMoreInfoAnimationListener implements Animation.AnimationListener {
	final GameMoreInfoClickListener clickListener;

	GameMoreInfoAnimationListener(GameMoreInfoClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void onAnimationEnd(Animation animation) {
		clickListener.activity.createMoreInfoDialog();
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
