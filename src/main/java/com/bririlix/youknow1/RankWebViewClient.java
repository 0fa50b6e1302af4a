/*
 * Manages the rank page's WebView. An error callback hides the page and sets the activity's
 * loadError to 1. When the page finishes, that flag picks between the page and an error text. The
 * error text depends on whether a network is available. Links with "market:" or "external_url" are
 * handed to other apps instead of loading in the view.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

class RankWebViewClient extends WebViewClient {
    final RankActivity activity;
    final ImageView waitingView;

    RankWebViewClient(RankActivity activity, ImageView waitingView) {
        this.activity = activity;
        this.waitingView = waitingView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A loadError of 1 marks a failed load, set in onReceivedError, so the page is hidden and
        // an error shown.
        if (activity.loadError == 1) {
            view.setVisibility(View.GONE);
            activity.errorMsgView.setVisibility(View.VISIBLE);
            // The connection-problem text is shown when a network exists, and the no-internet text
            // when none does.
            if (AppHelper.isNetworkAvailable(activity))
                activity.errorMsgView.setText(activity.getString(R.string.problem_connect_to_server));
            else
                activity.errorMsgView.setText(activity.getString(R.string.no_internet));
        } else {
            view.setVisibility(View.VISIBLE);
            activity.errorMsgView.setVisibility(View.GONE);
            activity.errorMsgView.setText("");
        }
        // The waiting indicator stops and hides in both branches, so it never stays on after a
        // load ends.
        this.waitingView.clearAnimation();
        this.waitingView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Neither method here sets loadError back to 0, so it must be reset before a reload for
        // the page to show again.
        activity.rankWebView.setVisibility(View.GONE);
        activity.loadError = 1;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("market:") || url.contains("external_url")) {
            Uri intentUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
