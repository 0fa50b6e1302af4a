package com.evtetia;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Worker-thread step of loading: it reports onLoading, fetches the config for the controller's
 * format and zone, keeps the first ad that passes targeting and posts WebViewSetup to the UI
 * handler. An empty response, a missing "ad" array, an empty filtered list or any other exception
 * calls onLoadFailed instead.
 */
class VideoAdLoader implements Runnable {
    final VideoAdController player;

    VideoAdLoader(final VideoAdController owner) {
        this.player = owner;
    }

    @Override
    public void run() {
        try {
            this.player.adCallback.onLoading();
            final JSONObject resp = new JSONObject(AdUtils.fetchAdConfig(this.player.activity, this.player.adFormat, this.player.zone));
            final ArrayList items = AdUtils.filterTargeted(this.player.activity, resp.getJSONArray("ad"));
            this.player.adData = (JSONObject)items.get(0);
            this.player.handler.post(new WebViewSetup(this));
        } catch (Exception e) {
            this.player.adCallback.onLoadFailed();
        }
    }
}
