/*
 * Holds all interstitial ("wall") ad state in static fields and drives its flow. load or
 * loadWithKey records the activity and starts AdFetcher on a new thread; AdFetcher calls
 * renderAds, which posts AdDialogRunner to build the dialog. show() either sets showRequested and
 * waits for that build, or calls showAds when adReady is set; showAds opens the dialog, clears
 * both flags and sends view tracking. Video ad calls go to a lazily created VideoAdController.
 */
package com.evtetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdManager implements AdMarker {
	static String placement = "wall";

	static Dialog dialog;
	static AdListener listener = null;
	static Activity activity;
	static WebView webView;
	/**
	 * Set by AdDialogRunner once the dialog is built and cleared by showAds, so through this flag
	 * each built dialog is shown once.
	 */
	static boolean adReady;
	/**
	 * Set by show() and cleared by load and showAds; AdDialogRunner reads it to open the dialog as
	 * soon as it is ready.
	 */
	static boolean showRequested;
	/**
	 * A no-argument Handler binds to the looper of the thread that first initializes AdManager,
	 * and every renderAds post runs there.
	 */
	private static Handler handler = new Handler();
	static ArrayList<JSONObject> ads = new ArrayList<JSONObject>();
	static boolean orientationLocked = false;
	static AdCallback callback = new DefaultAdCallback();
	static String apiKey = "";
	static VideoAdController videoAdController;

	static void load(Activity activity) {
		showRequested = false;
		AdManager.activity = activity;
		fetchAds();
	}

	/**
	 * The key is stored before load starts the AdFetcher thread, which reads apiKey.
	 */
	static void loadWithKey(Activity activity, String key) {
		apiKey = key;
		showRequested = false;
		AdManager.activity = activity;
		load(activity);
	}

	static void setListener(AdListener listener) {
		AdManager.listener = listener;
	}

	/**
	 * With a warm-up file, reads the template line by line and replaces #BODY# with the bodies of
	 * every ad in ads. Each body has #ID# replaced by that ad's "id" first, and the bodies are
	 * joined in list order. Without a file, body stays empty and AdDialogRunner loads the ad url
	 * instead.
	 */
	static void renderAds(final ArrayList<JSONObject> res, final File warmUpFile) {
		try {
			StringBuilder bodies = new StringBuilder();
			StringBuilder html = new StringBuilder();
			if (warmUpFile != null) {
				String line;
				BufferedReader reader = new BufferedReader(new FileReader(
						warmUpFile));
				while ((line = reader.readLine()) != null) {
					html.append(line);
					html.append('\n');
				}
				reader.close();
				for (int i = 0; i < ads.size(); i++) {
					bodies.append(ads.get(i)
							.getString("body")
							.replace("#ID#", ads.get(i).getString("id")));
				}
			}
			// String.replace substitutes every #BODY# occurrence, not just the first.
			String body = html.toString().replace("#BODY#", bodies.toString());
			handler.post(new AdDialogRunner(warmUpFile, body));
		} catch (Exception e) {
			callback.onLoadFailed();
		}
	}

	/**
	 * If no dialog is ready, a fresh fetch starts and showRequested makes AdDialogRunner open it
	 * once built.
	 */
	static void show(Activity activity) {
		showRequested = true;
		AdManager.activity = activity;
		if (!adReady)
			fetchAds();
		else
			showAds(ads);
	}

	/**
	 * ids and keys become comma-joined lists, e.g. ids "7,9" for two ads, after setLength cuts the
	 * trailing comma. An empty list makes setLength receive -1, which throws, so the catch reports
	 * onLoadFailed.
	 */
	static void showAds(final ArrayList<JSONObject> ads) {
		try {
			StringBuilder ids = new StringBuilder();
			StringBuilder keys = new StringBuilder();
			for (JSONObject json : ads) {
				ids.append(json.getString("id"));
				ids.append(",");
				keys.append(json.getString("key"));
				keys.append(",");
			}
			ids.setLength(ids.length() - 1);
			keys.setLength(keys.length() - 1);

			// dialog must already have been built by AdDialogRunner.
			dialog.show();
			adReady = false;
			showRequested = false;
			AdUtils.sendViewTracking(activity, placement, ids.toString(),
					keys.toString(), apiKey);
			// The display of a wall ad is reported through callback.onVideoStart.
			callback.onVideoStart();
		} catch (Exception e) {
			callback.onLoadFailed();
		}

	}

	private static void fetchAds() {
		new Thread(new AdFetcher()).start();
	}

	public static void loadWallAd(final Activity ctx, final String zone) {
		AdManager.loadWithKey(ctx, zone);
	}

	public static void setWallAdListener(final Context ctx, final AdListener listener) {
		AdManager.setListener(listener);
	}


	// register callback
	public static void setVideoAdListener(final PlayerEventListener callback) {
		ensureVideoAdController();
		videoAdController.setCallback(callback);
	}


	// check the video ad status
	public static boolean isVideoAdActive(final Activity ctx) {
		ensureVideoAdController();
		return videoAdController.isActive();
	}

	public static void showWallAd(final Activity ctx) {
		AdManager.show(ctx);
	}

	public static void loadVideoAd(final Activity ctx, final String zone) {
		ensureVideoAdController();
		videoAdController.load(ctx, zone);
	}

	public static void loadVideoAdWithDefaults(final Activity ctx) {
		loadVideoAdForResult(ctx, "");
	}

	public static void loadVideoAdForResult(final Activity ctx, final String zone) {
		ensureVideoAdController();
		videoAdController.loadForResult(ctx, zone);
	}


	/**
	 * Created on the first call to any video method, so all later calls share one controller.
	 */
	private static void ensureVideoAdController() {
		if (videoAdController == null) {
			videoAdController = new VideoAdController();
		}
	}
}
