/*
 * Shows a notification payload as a dialog-styled screen and reports that it was shown. onCreate
 * reads the launching intent's extras, parses the JSON "receivedResult" payload, picks one of two
 * layouts, colors the title box and action button, and fills or hides each text, the picture and
 * the close icon from payload keys. It then wires the click listeners, plays the notification
 * sound once per instance (remembered across recreation through the saved state), and sends
 * statistics. startHandleService passes the dialog state on to MyHandleIntent and closes the
 * screen. A missing or unparsable payload makes the activity finish at once.
 */
package com.bririlix.youknow1.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlix.youknow1.R;
import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.util.LocaleHelper;

import org.json.JSONObject;

public class MyDialogNotifyActivity extends Activity {
	int notificationId = 0;
	boolean dialogInstall = false;
	String installUrlFile = "";
	String picUrlFile = "";
	Typeface typeface;
	JSONObject payload;
	boolean restCallOpened;
	String defaultUrl;
	int picFitPercent;
	int sendStat = 0;
	boolean readyToSend;
	boolean soundPlayed = false;

	/**
	 * overridePendingTransition comes after finish() so that it applies to the close that finish()
	 * has just requested.
	 */
	void fadeOutAndFinish() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	void sendStatistics() {
		// readyToSend only becomes true at the end of onCreate, so any earlier call does nothing.
		// A sendStat of 0, whether absent or unparsable, turns reporting off. The id and the flags
		// "1","0" go to UpdateChecker on the thread pool; MyHandleIntent sends "0","1" instead.
		if (!readyToSend || sendStat == 0) return;
		new UpdateChecker(getApplicationContext(), null, null, 3, null)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ("" + notificationId), "1", "0");
	}

	/**
	 * payload must already be parsed, because payload.toString() is called on it. "OneSignal" is
	 * set to false, so MyHandleIntent uses its own sendStatistics path instead of the OneSignal
	 * call.
	 */
	void startHandleService() {
		Intent intent = new Intent(getApplicationContext(), MyHandleIntent.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("dialogInstall", dialogInstall);
		intent.putExtra("installUrlFile", installUrlFile);
		intent.putExtra("notificationOpenedRESTCall", restCallOpened);
		intent.putExtra("receivedResult", payload.toString());
		intent.putExtra("defaultUrl", defaultUrl);
		intent.putExtra("OneSignal", false);
		startService(intent);
		fadeOutAndFinish();
	}

	void playSoundIfEnabled() {
		if (soundPlayed) return; // since here we need only 'just once' (return if already played!)
		// The flag is set before playing, so a failed ringtone is not retried on a later call.
		soundPlayed = true;
		boolean playSound = true;
		// Only a value of "0", in any case, turns the sound off. An absent key or any other value
		// still plays it.
		if (payload != null && payload.has("playSound"))
			playSound = !payload.optString("playSound", "").equalsIgnoreCase("0");

		if (playSound) {
			try {
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
				r.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the dialog only when dialogBackBtn is "1". Otherwise the press is swallowed.
		if (!payload.has("dialogBackBtn") || !payload.optString("dialogBackBtn", "").equalsIgnoreCase("1"))
			return;
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is locked, except when AppHelper.isTargetSdkAbove26() holds and the device runs
		// exactly API 26; in that case the orientation is left unspecified.
		if (AppHelper.isTargetSdkAbove26() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Intent intent = getIntent();
		if (intent.hasExtra("dialogInstall"))
			dialogInstall = intent.getBooleanExtra("dialogInstall", false);
		if (intent.hasExtra("installUrlFile"))
			installUrlFile = intent.getStringExtra("installUrlFile");
		if (intent.hasExtra("picUrlFile"))
			picUrlFile = intent.getStringExtra("picUrlFile");
		if (intent.hasExtra("receivedResult")) {
			String s = intent.getStringExtra("receivedResult");
			try {
				payload = new JSONObject(s);
			} catch (Exception e) {
				fadeOutAndFinish();
				return;
			}

			if (payload == null) {
				fadeOutAndFinish();
				return;
			}

			// optString gives the string form of the value, so both "42" and 42 parse to 42. Text
			// that is not a number gives 0.
			if (payload.has("id"))
				try {
					notificationId = Integer.parseInt(payload.optString("id", "0"));
				} catch (NumberFormatException e) {
					notificationId = 0;
					e.printStackTrace();
				}
			if (payload.has("wakeScreen")) {
				if (payload.optString("wakeScreen", "").equalsIgnoreCase("1"))
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			}
			// Only the value 2 picks the second layout and square corners. An unparsable value
			// stays 1, and any other number uses the default layout.
			int dialogTheme = 1;
			int layout = R.layout.dialog_notify_activity;
			if (payload.has("dialogTheme")) {
				try {
					dialogTheme = Integer.parseInt(payload.optString("dialogTheme", "1"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if (dialogTheme == 2)
					layout = R.layout.dialog_notify_activity2;
			}

			setContentView(layout);
			String fontName = "DEFAULT";
			if (LocaleHelper.isPersian(getApplicationContext()))
				fontName = "PYekan.ttf";
			typeface = AppHelper.loadFont(getApplicationContext(), fontName);
			LinearLayout box = (LinearLayout) findViewById(R.id.inside_box);
			LinearLayout titleBox = (LinearLayout) findViewById(R.id.title_box);
			TextView title1 = (TextView) findViewById(R.id.title1);
			TextView title2 = (TextView) findViewById(R.id.title2);
			TextView text = (TextView) findViewById(R.id.text);
			TextView go = (TextView) findViewById(R.id.go);
			ImageView pic = (ImageView) findViewById(R.id.pic);
			ImageView close = (ImageView) findViewById(R.id.close);


			// Both layouts must define every id looked up above, since the views are used without
			// null checks.
			title1.setTypeface(typeface);
			title2.setTypeface(typeface);
			text.setTypeface(typeface);
			go.setTypeface(typeface);


			// An unparsable value leaves sendStat at 0, which turns off sendStatistics.
			if (payload.has("sendStat"))
				try {
					sendStat = Integer.parseInt(payload.optString("sendStat", "0"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			// Colors are six or eight hex digits without '#'. A value that Color.parseColor rejects
			// falls back to bc104d, so the later parse calls below do not throw on it.
			String color = "bc104d";
			if (payload.has("dialogThemeColorBtn")) {
				color = payload.optString("dialogThemeColorBtn", "bc104d");
				try {
					Color.parseColor("#" + color);
				} catch (Exception e) {
					e.printStackTrace();
					color = "bc104d";
				}
			}
			String colorTitleBack = "bc104d";
			if (payload.has("dialogThemeColorTitle")) {
				colorTitleBack = payload.optString("dialogThemeColorTitle", "bc104d");
				try {
					Color.parseColor("#" + colorTitleBack);
				} catch (Exception e) {
					e.printStackTrace();
					colorTitleBack = "bc104d";
				}
			}

			GradientDrawable gdButton = new GradientDrawable();
			GradientDrawable gdPressBtn = new GradientDrawable();
			GradientDrawable gdTitleBox = new GradientDrawable();
			// The title box rounds only its top two corners. The button and its pressed state get
			// the same radius on all four corners.
			if (dialogTheme != 2) { // rounded corners except for theme 2
				gdTitleBox.setCornerRadius(1);
				// A density of 2.0 gives 3 × 2.0 = 6 px. With 1.5 the result is 4.5, and the int
				// cast truncates it to 4.
				float radius = (int) (3 * getResources().getDisplayMetrics().density); // 3dp
				gdTitleBox.setCornerRadii(new float[]{
						radius, radius, // top-left
						radius, radius, // top-right
						0, 0, // bottom-right
						0, 0 // bottom-left
				});
				gdButton.setCornerRadius(radius);
				gdPressBtn.setCornerRadius(radius);
			}
			// Both color strings were checked above, so these parseColor calls get either valid
			// input or bc104d.
			gdTitleBox.setColor(Color.parseColor("#" + colorTitleBack));
			titleBox.setBackgroundDrawable(gdTitleBox);

			gdButton.setColor(Color.parseColor("#" + color)); // button color
			// Prefixing "DD" to the last six digits makes an ARGB color with alpha 0xDD over the
			// same RGB. For example, bc104d becomes #DDbc104d, a slightly transparent press state.
			gdPressBtn.setColor(Color.parseColor("#" + "DD" + color.substring(color.length() - 6))); // button press color
			// create View state:
			StateListDrawable drawable = new StateListDrawable();
			// StateListDrawable uses the first state that matches. A pressed button is also
			// enabled, so the pressed entry must come first, or it would never be shown.
			drawable.addState(new int[]{android.R.attr.state_pressed}, gdPressBtn);
			drawable.addState(new int[]{android.R.attr.state_enabled}, gdButton);

			go.setBackgroundDrawable(drawable);

			// A missing or empty myTitle removes title2 from the layout. title1, further down, is
			// only blanked.
			if (payload.has("myTitle") && payload.optString("myTitle", "").length() > 0)
				title2.setText(payload.optString("myTitle", ""));
			else {
				title2.setText("");
				title2.setVisibility(View.GONE);
			}

			if (payload.has("myAlert") && payload.optString("myAlert", "").length() > 0) {
				text.setText(payload.optString("myAlert", ""));
				// Gravity values other than left, right or center leave the gravity the layout
				// already had.
				if (payload.has("myAlertGravity") && payload.optString("myAlertGravity", "").length() > 0) {
					String gravity = payload.optString("myAlertGravity", "");
					if (gravity.equalsIgnoreCase("left"))
						text.setGravity(Gravity.LEFT);
					else if (gravity.equalsIgnoreCase("right"))
						text.setGravity(Gravity.RIGHT);
					else if (gravity.equalsIgnoreCase("center"))
						text.setGravity(Gravity.CENTER);
				}
			} else {
				text.setText("");
				text.setVisibility(View.GONE);
			}
			if (payload.has("dialogClickBtn") && payload.optString("dialogClickBtn", "").length() > 0) {
				go.setText(payload.optString("dialogClickBtn", ""));
			} else {
				go.setText("");
				LinearLayout goBox = (LinearLayout) findViewById(R.id.go_box);
				goBox.setVisibility(View.GONE);
			}
			if (payload.has("dialogTitle") && payload.optString("dialogTitle", "").length() > 0) {
				title1.setText(payload.optString("dialogTitle", ""));
			} else {
				title1.setText("");
				// The whole header is hidden only when there is no dialogTitle and the close icon
				// is also turned off with dialogExitBtn "0".
				if (payload.has("dialogExitBtn") && payload.optString("dialogExitBtn", "").equalsIgnoreCase("0")) {
					LinearLayout headerBox = (LinearLayout) findViewById(R.id.title_box);
					headerBox.setVisibility(View.GONE);
				}
			}
			// A missing or unparsable value gives 100. The field stays on this activity, which is
			// handed to MyDialogImageSizer below.
			if (payload.has("picFitPercent")) {
				try {
					picFitPercent = Integer.parseInt(payload.optString("picFitPercent", ""));
				} catch (NumberFormatException e) {
					picFitPercent = 100;
					e.printStackTrace();
				}
			} else picFitPercent = 100;

			// Paths of three characters or fewer count as no picture. The sizer is posted to box,
			// so it runs on the UI thread after onCreate returns and not inside it.
			if (picUrlFile != null && picUrlFile.length() > 3) {
				pic.setVisibility(View.VISIBLE);
				pic.setImageURI(Uri.parse(picUrlFile));
				box.post(new MyDialogImageSizer(this, pic));
			} else pic.setVisibility(View.GONE);

			// INVISIBLE keeps the icon's space in the layout, while GONE would collapse it.
			if (payload.has("dialogExitBtn") && payload.optString("dialogExitBtn", "").equalsIgnoreCase("0"))
				close.setVisibility(View.INVISIBLE);
			else close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new DialogCloseClickListener(this));

			go.setOnClickListener(new DialogActionClickListener(this));

			// The whole box becomes clickable only when dialogBoxClick is "1".
			if (payload.has("dialogBoxClick") && payload.optString("dialogBoxClick", "").equalsIgnoreCase("1"))
				box.setOnClickListener(new DialogBoxClickListener(this));

			if (savedInstanceState != null) // there is a savedState, due to device rotation or other instance restores
				soundPlayed = savedInstanceState.getBoolean("playOnce"); // return back functionality with just-once
			playSoundIfEnabled(); // important: after available of savedState values; play just for once per activity !
			// Set just before the call, so the statistics go out once, after the dialog has been
			// built.
			readyToSend = true;
			sendStatistics();
		} else fadeOutAndFinish();
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		// Read back in onCreate so that a recreated activity does not play the sound again.
		savedState.putBoolean("playOnce", soundPlayed); // for once/single-time-sound function
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
