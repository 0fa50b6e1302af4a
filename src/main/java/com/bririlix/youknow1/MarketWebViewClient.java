/*
 * WebView client that sends market: links, and links containing external_url, to the system with
 * ACTION_VIEW. The WebView loads every other URL itself.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MarketWebViewClient
extends WebViewClient
{
    MarketWebViewClient(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both checks match a substring anywhere in the URL, so a query parameter ending in
        // market: also qualifies.
        if (!url.contains("market:")) {
            if (url.contains("external_url")) {
            } else {
                return false;
            }
        }
        Uri marketUri = Uri.parse(url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // If no app can handle the URI, the exception is printed and true is still returned, so
        // the WebView stays on its current page.
        try {
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

  @Override
  public void onPageFinished(WebView view, String url)
  {
  }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
