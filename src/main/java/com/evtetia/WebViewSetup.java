/*
 * Runs on the UI thread after VideoAdLoader has chosen an ad. It configures the controller's
 * WebView: the page-finished client, JavaScript, media playback without a user gesture, the
 * "Android" bridge, and a 20 MB (20 × 1024 × 1024 bytes) app cache in the app cache dir. It then
 * gives the VideoView the ad url when that url is a media file, loads the page and hands the
 * container to the listener if one is set. Any exception reports onLoadFailed.
 */
package com.evtetia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

class WebViewSetup implements Runnable {
    final VideoAdLoader loader;

    WebViewSetup(final VideoAdLoader loader) {
        this.loader = loader;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void run() {
        try {
            this.loader.player.webView.setWebViewClient(new PageFinishedClient(this));
            // An "rc" key in the ad data, whatever its value, clears the WebView cache, disk files
            // included, before the new page loads.
            if (this.loader.player.adData.has("rc")) {
                this.loader.player.webView.clearCache(true);
            }
            this.loader.player.webView.getSettings().setJavaScriptEnabled(true);
            this.loader.player.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            if (Build.VERSION.SDK_INT >= 17) {
                this.loader.player.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            this.loader.player.webView.setWebChromeClient(new WebChromeClient());
            final JsBridge jsi = new JsBridge(this.loader.player.activity, this.loader.player.adCallback, this.loader.player.adFormat);
            // The bridge is added only on API 17+, where only @JavascriptInterface methods are
            // exposed; below that the page gets no Android object.
            if (Build.VERSION.SDK_INT >= 17) {
                this.loader.player.webView.addJavascriptInterface(jsi, "Android");
            }
            this.loader.player.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            this.loader.player.webView.getSettings().setAppCacheMaxSize(20971520L);
            final String appCachePath = this.loader.player.activity.getCacheDir().getAbsolutePath();
            this.loader.player.webView.getSettings().setAppCachePath(appCachePath);
            this.loader.player.webView.getSettings().setAppCacheEnabled(true);
            // A url ending in neither .php nor .html is taken as the video itself, e.g. "ad1.mp4"
            // plays in the VideoView while getAdUrl loads "ad1.html" as the page; .php and .html
            // urls set no video source.
            if (!this.loader.player.adData.getString("url").endsWith(".php") && !this.loader.player.adData.getString("url").endsWith(".html")) {
                this.loader.player.videoView.setVideoURI(Uri.parse(this.loader.player.adData.getString("url")));
            }
            this.loader.player.webView.loadUrl(this.loader.player.getAdUrl());
            this.loader.player.webView.setBackgroundColor(Color.TRANSPARENT);
            // With no listener registered yet, setListener shows the container later.
            if (this.loader.player.listener != null) {
                this.loader.player.listener.showLayout(this.loader.player.container);
            }
        } catch (Exception e) {
            this.loader.player.adCallback.onLoadFailed();
        }
    }
}
