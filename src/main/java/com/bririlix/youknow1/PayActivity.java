/*
 * Hosts a payment page in a WebView. onCreate reads PayCode, device_id and sku from the starting
 * intent, appends PayCode to AppConfig.payPageUrl and loads the page with PayWebChromeClient and
 * PayWebViewClient attached to this activity. showUrl fills the address views from a URL. A back
 * press on a page whose currentUrl contains shaparak.ir asks for confirmation; otherwise
 * returnResult sends the three values back with RESULT_OK and finishes.
 */
package com.bririlix.youknow1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririlix.youknow1.util.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PayActivity extends AppCompatActivity {

    ProgressBar progressBar;
    WebView webView;
    /**
     * Starts empty, so a back press before any page sets it goes straight to returnResult.
     */
    String currentUrl = "";
    View divider;
    TextView urlView, protocolView, urlTitleView;
    String titleText = "";
    String deviceId;
    String payCode;
    String sku;

    void showUrl(String url) {
        // Only an https prefix gets the https label and icon; any other URL is shown as http.
        boolean https = url.startsWith("https://");

        // replace removes every occurrence of https, then of http, anywhere in the string, not
        // only at the start.
        String text = url.replace("https", "").replace("http", "");

        urlView.setText(text);
        if (https) {
            protocolView.setText("https");
            protocolView.setTextColor(Color.parseColor("#4ada3b"));
            ((ImageView)findViewById(R.id.img_protocol)).setImageResource(R.drawable.ic_https);
        }
        else {
            protocolView.setText("http");
            // #1AFFFFFF is white at alpha 0x1A, about 10% opacity.
            protocolView.setTextColor(Color.parseColor("#1AFFFFFF"));
            ((ImageView)findViewById(R.id.img_protocol)).setImageResource(R.drawable.ic_http);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Locale first, then Calligraphy, as in the other activities.
        Context wrappedCtx = LocaleHelper.wrap(newBase);
        super.attachBaseContext(CalligraphyContextWrapper.wrap(wrappedCtx));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hamrahpay_pay_activity);
        Intent intent = getIntent();
        payCode = intent.getStringExtra("PayCode");
        deviceId = intent.getStringExtra("device_id");
        sku = intent.getStringExtra("sku");

        // If the PayCode extra is absent, string concatenation appends the text null.
        String url = AppConfig.payPageUrl + payCode;

        urlView = (TextView) findViewById(R.id.txt_url);
        urlTitleView = (TextView) findViewById(R.id.txt_url_title);
        protocolView = (TextView) findViewById(R.id.txt_protocol);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressBar);
        divider = findViewById(R.id.divider);
        // Tapping the protocol label and the URL text each opens its own handler.
        protocolView.setOnClickListener(new PayToastClickListener(this));
        urlView.setOnClickListener(new PayInfoDialogClickListener(this));

        webView = (WebView) findViewById(R.id.pay_webview);
        // clearCache(true) also deletes disk cache files, so the page is fetched fresh.
        webView.clearCache(true);
        loadPage(url);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both clients are set before loadUrl so they see the first page's events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {

        // JavaScript and DOM storage are enabled before loading.
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }
    /**
     * Always reports RESULT_OK with result is ok together with the device id, sku and pay code
     * that came in, then finishes.
     */
    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("result", "is ok");
        intent.putExtra("device_id", deviceId);
        intent.putExtra("sku", sku);
        intent.putExtra("pay_code", payCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On a shaparak.ir page the back press shows a yes/no dialog whose two buttons share
        // PayDialogClickListener.
        if (currentUrl.contains("shaparak.ir")) {
            PayDialogClickListener dialogClickListener = new PayDialogClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.shaparak_alert)).setPositiveButton("بله", dialogClickListener)
                    .setNegativeButton("خیر", dialogClickListener).show();
        }
        else {
            // Any other page returns immediately.
            returnResult();
        }
    }
}
