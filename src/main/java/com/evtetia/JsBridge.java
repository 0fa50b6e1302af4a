package com.evtetia;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private Context context;
    private AdCallback callback;
    private String adId;

    JsBridge(final Context context, final AdCallback callback, final String adId) {
        this.context = context;
        this.callback = callback;
        this.adId = adId;
    }

    @JavascriptInterface
    public void click(final String result, final String data) {
        this.callback.onClick(result, data);
    }

    @JavascriptInterface
    public void mute(final boolean viewId) {
        this.callback.setMuted(viewId);
    }

    @JavascriptInterface
    public void onBackPressedResult(final String result) {
        this.callback.onBackPressedResult(result);
    }

    @JavascriptInterface
    public void setOrientation(final int result) {
        this.callback.setOrientation(result);
    }

    @JavascriptInterface
    public void videoViewPass(final String result, final String data) {
        this.callback.onVideoPass(result, data);
    }
}
