package com.evtetia;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

/**
 * Shows the fetched banner ad in its AdBannerView's web view and reports its view; a click in the
 * page opens the ad's target.
 */
class AdRenderer implements Runnable, View.OnClickListener {
    final AdLoader adLoader;

    AdRenderer(final AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void run() {
        final AdBannerView host = this.adLoader.host;
        try {
            host.webView.getSettings().setJavaScriptEnabled(true);
            // Only from API 17, where the page sees only @JavascriptInterface methods; below it
            // the page gets no "Android" object.
            if (Build.VERSION.SDK_INT >= 17) {
                // This renderer is both the adapter's renderer and its click listener, so
                // ClickRunner's call lands in onClick below.
                host.webView.addJavascriptInterface(new JsBridge(host.context, new ClickCallbackAdapter(this, this), host.placement), "Android");
            }
            host.webView.loadUrl(host.adData.getString("url"));
            host.webView.setVisibility(View.VISIBLE);
            host.container.setVisibility(View.VISIBLE);
            // The view is reported once loading starts, not when the page finishes.
            AdUtils.sendViewTracking(host.context, host.placement, host.adData.getString("id"), host.adData.getString("key"), host.key);
            if (AdBannerView.listener != null) {
                // getString throws for an absent url, id or key, which reports failure instead of
                // onAdReady.
                AdBannerView.listener.onAdReady();
            }
        } catch (Exception e) {
            if (AdBannerView.listener != null) {
                AdBannerView.listener.onAdFailedToLoad();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        final AdBannerView host = this.adLoader.host;
        try {
            AdUtils.openClickUrl(host.context, host.adData, host.placement, host.key);
            if (AdBannerView.listener != null) {
                AdBannerView.listener.onClick();
            }
        } catch (Exception e) {
        }
    }
}
