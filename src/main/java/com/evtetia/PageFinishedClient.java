/*
 * WebViewClient that tells the controller's adCallback the ad page has finished loading, reaching
 * it through WebViewSetup's loader and player.
 */
package com.evtetia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
    final WebViewSetup setup;

    PageFinishedClient(final WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        this.setup.loader.player.adCallback.onPageLoaded();
    }
}
