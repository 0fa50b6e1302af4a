/*
 * Handles taps on a GameActivity image button. It plays a press pulse and a sound, then opens the
 * more-info dialog once the pulse finishes, through GameMoreInfoAnimationListener.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class GameMoreInfoClickListener implements View.OnClickListener {
	final GameActivity activity;
	final ImageView imageView;

	GameMoreInfoClickListener(GameActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setRepeatCount(1);
		// Shrink to 80% about the center for 200 ms, then grow back.
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		// The forward and reverse runs take 400 ms in total, and the view stays at its final
		// scale.
		scaleAnimation.setFillAfter(true);
		imageView.startAnimation(scaleAnimation);
		activity.gameHelper.playSound(2);
		// The listener is set right after startAnimation, before the next frame is drawn, so the
		// end callback still arrives.
		scaleAnimation.setAnimationListener(new GameMoreInfoAnimationListener(this));
	}
}
