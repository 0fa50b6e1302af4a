/*
 * Mirrors the WebView's load progress in the pay activity. Below 100 it hides divider and shows
 * progressBar at the current value; at 100 it swaps them back, so only one of the two is visible.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
    final PayActivity payActivity;

    PayWebChromeClient(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // For example, 40 shows the bar at 40, and the final 100 hides the bar and restores the
        // divider.
        if (newProgress < 100) {
            payActivity.divider.setVisibility(View.GONE);
            payActivity.progressBar.setVisibility(View.VISIBLE);
            payActivity.progressBar.setProgress(newProgress);
        } else {
            payActivity.progressBar.setVisibility(View.GONE);
            payActivity.divider.setVisibility(View.VISIBLE);
        }
    }
}
