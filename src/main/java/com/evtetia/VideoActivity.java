/*
 * Full-screen, title-less host for the video ad, showing a black layout and a non-cancelable
 * progress dialog. It keeps the system bars hidden on API 19 and above and registers a
 * VideoActivityListener with AdManager's shared VideoAdController. Back presses go to the page's
 * back_press() script instead of closing the activity. closeAndFinish ends it with a result based
 * on the controller's ready flag.
 */
package com.evtetia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class VideoActivity extends Activity {
	final int uiFlags = 0x1706; // immersive sticky, hidden status and navigation bars
	ProgressDialog progress;
	/**
	 * Sets RESULT_OK only when the controller's ready flag is set, otherwise RESULT_CANCELED. The
	 * same flag is passed to the sound listener, and active is cleared so isVideoAdActive reports
	 * false.
	 */
	void closeAndFinish() {
		Intent intent = new Intent();
		setResult(AdManager.videoAdController.ready ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
		AdManager.videoAdController.active = false;
		if (AdManager.videoAdController.soundListener != null)
			AdManager.videoAdController.soundListener.setSound(AdManager.videoAdController.ready);
		finish();
	}
	/**
	 * Nothing finishes here; the page reacts to back_press().
	 */
	@Override
	public void onBackPressed() {
		AdUtils.evaluateScript("back_press();", AdManager.videoAdController.webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LinearLayout contentview = new LinearLayout(this);
		contentview.setBackgroundColor(Color.BLACK);
		setContentView(contentview);
		
		progress = new ProgressDialog(this);
		progress.setCanceledOnTouchOutside(false);
		progress.setCancelable(false);
		progress.setMessage("لطفا صبر کنید . . .");
		progress.show();
		// The immersive flags need API 19, so older devices get only the fullscreen window flag.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().getDecorView().setSystemUiVisibility(uiFlags);
			final View decorView = getWindow().getDecorView();
			decorView
					.setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 
							decorView));
		}
		// AdManager.videoAdController must already exist, created by one of AdManager's video
		// methods, before this activity starts.
		AdManager.videoAdController.setListener(new VideoActivityListener(this));
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes can drop the immersive flags, so they are applied again whenever the
		// window regains focus.
		if (Build.VERSION.SDK_INT >= 19) {
			if (hasFocus)
				getWindow().getDecorView().setSystemUiVisibility(uiFlags);
		}

	}
}
