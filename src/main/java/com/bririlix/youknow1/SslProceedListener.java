/*
 * Dialog button for an SSL error in the payment WebView. It calls proceed on the SslErrorHandler,
 * so loading continues despite the certificate error and the screen stays open.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final PayWebViewClient client;
    final SslErrorHandler handler;

    SslProceedListener(PayWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
