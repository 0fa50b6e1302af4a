package com.evtetia;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetches a banner ad for an AdBannerView and hands it to AdRenderer on the view's handler.
 */
class AdLoader implements Runnable {
    final AdBannerView host;
    final Context context;

    AdLoader(final AdBannerView host, final Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (AdBannerView.listener != null) {
                AdBannerView.listener.onAdRequested();
            }
            // Any fetch or JSON error falls to the catch below and reports onAdFailedToLoad.
            final JSONObject result = new JSONObject(AdUtils.fetchAdConfig(this.context, this.host.placement, this.host.key));
            // Only the first targeted ad is used; an empty list throws on get(0) and reports
            // failure.
            final ArrayList ads = AdUtils.filterTargeted(this.context, result.getJSONArray("ad"));
            this.host.adData = (JSONObject) ads.get(0);
            // The web view is touched only on its handler's thread, so rendering is posted.
            this.host.handler.post(new AdRenderer(this));
        } catch (Exception e) {
            if (AdBannerView.listener != null) {
                AdBannerView.listener.onAdFailedToLoad();
            }
        }
    }
}
