/*
 * Object exposed to the ad page's JavaScript under the name "Android" (WebViewSetup registers it
 * on API 17+). Each @JavascriptInterface method passes its arguments straight to the AdCallback.
 * WebView calls these methods on a background thread, not the UI thread, so callbacks that touch
 * views or the activity run on that thread too.
 */
package com.evtetia;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private Context context;
    private AdCallback callback;
    private String adType;

    JsBridge(final Context context, final AdCallback callback, final String adType) {
        this.context = context;
        this.callback = callback;
        this.adType = adType;
    }

    @JavascriptInterface
    public void click(final String id, final String binds) {
        this.callback.onClick(id, binds);
    }

    @JavascriptInterface
    public void mute(final boolean muted) {
        this.callback.setMuted(muted);
    }

    @JavascriptInterface
    public void onBackPressedResult(final String result) {
        this.callback.onBackPressedResult(result);
    }

    @JavascriptInterface
    public void setOrientation(final int orientation) {
        this.callback.setOrientation(orientation);
    }

    @JavascriptInterface
    public void videoViewPass(final String id, final String data) {
        this.callback.onVideoPass(id, data);
    }
}
