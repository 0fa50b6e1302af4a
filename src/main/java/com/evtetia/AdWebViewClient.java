/*
 * Web view client for the wall ad dialog that reports each finished page load through AdManager's
 * callback.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	final AdDialogRunner runner;
		AdWebViewClient(
				AdDialogRunner adDialogRunner) {
			super();
			runner = adDialogRunner;
		}
		/**
		 * Runs for every finished page load in the web view, so onPageLoaded can fire more than
		 * once per dialog.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(webView, url);
			callback.onPageLoaded();
		} 
	}
