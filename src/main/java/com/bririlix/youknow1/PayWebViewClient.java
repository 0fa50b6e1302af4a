/*
 * Drives PayActivity's WebView. Each page start and finish, and each link the page follows, is
 * reported to the activity through showUrl, the title view and currentUrl. When a page finishes,
 * titleText is set from the page's SSL certificate, falling back to a string resource on API 20
 * and below or on any exception. Host-lookup failures are replaced with an inline HTML notice, and
 * any link containing exit_page leaves the screen through onBackPressed instead of loading.
 */
package com.bririlix.youknow1;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final PayActivity activity;

    PayWebViewClient(PayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        activity.showUrl(url);
        activity.urlTitleView.setText(view.getTitle());
        activity.currentUrl = url;
        super.onPageFinished (view, url);
        // Switching visibility to GONE and back to VISIBLE sends the WebView through a fresh
        // layout pass after each finished page.
        activity.webView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        try {
            // For a plain http page getCertificate returns null, so toString throws and the catch
            // sets the same fixed secure-string title.
            if (Build.VERSION.SDK_INT <= 20) {
                // SSL Certificate section
                activity.titleText = activity.getString(R.string.hamrahpay_secure);
            } else {
                activity.titleText = view.getCertificate().toString();
            }
        } catch (Exception e) {
            activity.titleText = activity.getString(R.string.hamrahpay_secure);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon){
        activity.showUrl(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int error_code, String error_desc, String failing_url) {
        // This older callback with an int error code swaps in the notice only for
        // ERROR_HOST_LOOKUP, the DNS failure case; any other code keeps the base class handling.
        if(error_code == ERROR_HOST_LOOKUP) {
            // A self-contained, right-aligned Tahoma page with a red alert box holding a Persian
            // message about the bank connection. loadData shows it in place of the failed page.
            String summary = "<html><head><meta charset=\"utf-8\" /><style>body{" +
                    "font-family:tahoma;font-size:13px;directin:rtl;text-align:right" +
                    "}</style></head><body>" +
                    "<div style=\"color: #a94442;background-color: #f2dede;border-color: #ebccd1;" +
                    "margin:5px; padding:8px\">" +
                    "متاسفانه اشکالی در ارتباط با بانک به وجود آمده است . " +
                    "لطفا دقایقی دیگر مجددا تلاش بفرمایید." +
                    "</div></body></html>";
            view.loadData(summary, "text/html", "utf-8");
        } else {
            super.onReceivedError(view, error_code, error_desc, failing_url);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // This API 23+ overload reads the code from WebResourceError and applies the same
        // host-lookup rule as the int-based callback.
        if(rerr.getErrorCode() == ERROR_HOST_LOOKUP) {
            String summary = "<html><head><meta charset=\"utf-8\" /><style>body{" +
                    "font-family:tahoma;font-size:13px;directin:rtl;text-align:right" +
                    "}</style></head><body>" +
                    "<div style=\"color: #a94442;background-color: #f2dede;border-color: #ebccd1;" +
                    "margin:5px; padding:8px\">" +
                    "متاسفانه اشکالی در ارتباط با بانک به وجود آمده است . " +
                    "لطفا دقایقی دیگر مجددا تلاش بفرمایید." +
                    "</div></body></html>";
            view.loadData(summary, "text/html", "utf-8");
        } else {
            super.onReceivedError(view, req, rerr);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, final android.webkit.SslErrorHandler handler, android.net.http.SslError sslError) {
        // Passes the SSL error straight to the base WebViewClient, whose default handling cancels
        // the load.
        super.onReceivedSslError(webView, handler, sslError);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request){
        // The API 24+ overload reports the requested URL first. A URL containing exit_page
        // anywhere then ends the screen, and returning true stops the WebView from loading it.
        Uri uri = request.getUrl();
        activity.showUrl(uri.toString());
        if(uri.toString().contains("exit_page")){
            activity.onBackPressed();
            return true;
        }
        view.loadUrl(uri.toString());
        // loadUrl has only just been called, so getTitle here still returns the title of the page
        // being left; onPageFinished sets the new one later.
        activity.urlTitleView.setText(view.getTitle());
        activity.currentUrl = uri.toString();
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This string overload applies the same exit_page rule, but here showUrl runs after
        // loadUrl rather than before it.
        if(url.contains("exit_page")){
            activity.onBackPressed();
            return true;
        }
        view.loadUrl(url);
        activity.showUrl(url);
        activity.urlTitleView.setText(view.getTitle());
        activity.currentUrl = url;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
