package com.evtetia;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports a click on a video ad, like ClickReporter, for the given ad.
 */
final class VideoClickReporter implements Runnable {
    final Context context;
    final String adType;
    final String zone;
    final JSONObject ad;
    final String key;

    VideoClickReporter(final Context context, final String adType, final String zone, final JSONObject ad, final String key) {
        this.context = context;
        this.adType = adType;
        this.zone = zone;
        this.ad = ad;
        this.key = key;
    }

    @Override
    public void run() {
        // Runs ClickReporter on this same thread. A missing "id" is sent as an empty string by
        // optString.
        new ClickReporter(this.context, this.adType, this.zone, this.ad.optString("id"), this.key).run();
    }
}
