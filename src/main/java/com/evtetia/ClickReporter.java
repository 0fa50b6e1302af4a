/*
 * Reports an ad click by POSTing form-encoded parameters to the click endpoint. It starts from
 * AdUtils.buildParams for the source and placement, appends id and key, sends the request with
 * Apache HttpClient and shuts the connection manager down. Any exception is swallowed, so a failed
 * report gives no sign.
 */
package com.evtetia;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class ClickReporter implements Runnable {
		final Context context;
		final String key;
		final String id;
		final String placement;
		final String source;
		/**
		 * The argument order (source, placement, id, key) differs from the field order, so callers
		 * must match it exactly.
		 */
		ClickReporter(Context context, String source, String placement, String id, String key) {
			this.context = context;
			this.key = key;
			this.id = id;
			this.placement = placement;
			this.source = source;
		}
		@Override
		public void run() {
			try {
				AdUtils.logResponse("SEND Click");
				List<NameValuePair> pairs = AdUtils.buildParams(context, source, placement);
		        pairs.add(new BasicNameValuePair("id", id));
		        pairs.add(new BasicNameValuePair("key", key));
				HttpClient client = new DefaultHttpClient();
				// The path "click.php" is appended straight to the configured click server base
				// URL, so that base needs its trailing slash.
				HttpPost httpPost = new HttpPost(
						com.bririlix.youknow1.AppConfig.adClickServerUrl + "click.php");
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));
				// The response is never read; only sending the request matters here.
				client.execute(httpPost);
				client.getConnectionManager().shutdown();
			} catch (Exception e2) { 
			}
		}
	}
