/*
 * Builds the interstitial dialog for the first entry of AdManager.ads, posted through AdManager's
 * handler by renderAds. It holds the activity to the sensor variant of its current orientation and
 * sets up a JavaScript web view with a JsBridge and AdWebViewClient. The page comes from the
 * warm-up body or from the ad's url, and the dialog is sized from the ad's "wh" pair. Finally it
 * marks the ad ready and opens it at once if show() was already requested; all shared state lives
 * in AdManager's static fields.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;

import org.json.JSONArray;

final class AdDialogRunner implements Runnable {
		final File warmUpFile;
		final String body;
		/**
		 * warmUpFile is only tested for null here; body is the HTML renderAds already built from
		 * that file.
		 */
		AdDialogRunner(File warmUpFile, String body) {
			this.warmUpFile = warmUpFile;
			this.body = body;
		}

		@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
		@Override
		public void run() {
			try {
				// dialog and webView are AdManager statics, so each run replaces the references
				// left by the previous one.
				dialog = new Dialog(activity);
				// Requesting the sensor variant of the current orientation keeps the screen from
				// flipping between portrait and landscape while the ad is up;
				// DialogDismissListener resets it to unspecified.
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// landscape
					orientationLocked = false;
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else { 
					// portrait
					orientationLocked = false;
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}
				
				final LinearLayout body_container = new LinearLayout(activity);
				webView = new WebView(activity);
				webView.setWebViewClient(new AdWebViewClient(this));
				// An "rc" key on the first ad, whatever its value, clears the web view cache
				// before the page loads.
				if (ads.get(0).has("rc"))
					webView.clearCache(true);
				webView.getSettings().setJavaScriptEnabled(true);
				JsBridge jsBridge = new JsBridge(activity, callback, placement);
				// The bridge is exposed to page scripts under the name "Android" only on API 17
				// and above.
				if (Build.VERSION.SDK_INT >= 17)
					webView.addJavascriptInterface(jsBridge, "Android");
				// With warm-up HTML the page is rendered from the body string with an empty base
				// URL; otherwise the first ad's "url" is loaded directly.
				if (warmUpFile != null)
					webView.loadDataWithBaseURL("", body, "text/html", "utf-8", "");
				else
					webView.loadUrl( ads.get(0).getString("url"));
				webView.getSettings().setCacheMode(
				WebSettings.LOAD_DEFAULT);
				webView.getSettings().setAppCacheMaxSize(2 * 1024 * 1024 * 10); /* 20 MB */
				webView.getSettings().setAppCachePath(activity.getCacheDir().getAbsolutePath());
				webView.getSettings().setAppCacheEnabled(true);
				webView.setBackgroundColor(Color.TRANSPARENT);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(false);
				body_container.addView(webView,
				new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
				dialog.setContentView(body_container);
				// "wh" must hold width at index 0 and height at index 1; a missing key or
				// non-integer throws and ends in onLoadFailed.
				JSONArray wh = ads.get(0).getJSONArray("wh");
				int width = wh.getInt(0);
				int height = wh.getInt(1);
				dialog.getWindow().setLayout(width, height);			
				// The constructor takes height before width, so the arguments are passed in that
				// order.
				OrientationEventListener orientationEventListener = new ResizingOrientationListener(
						this, activity, SensorManager.SENSOR_DELAY_NORMAL, height, width, body_container);
				// The listener is enabled only when the device can detect orientation and
				// orientationLocked is true.
				if (orientationEventListener.canDetectOrientation()
						&& orientationLocked)
					orientationEventListener.enable();
				// adReady tells show() it can call showAds directly; if show() came first,
				// showRequested is already true and the dialog opens here.
				adReady = true;
				if (showRequested)
					showAds(ads);

				// The dismiss listener receives the orientation listener so it can disable it when
				// the dialog closes.
				dialog.setOnDismissListener(new DialogDismissListener(this, orientationEventListener));
			} catch (Exception e) {	
				callback.onLoadFailed();
			}
		}
	}
