/*
 * Follows a URL's HTTP redirects by hand on a background thread. It reports the start, each
 * redirect, and the final URL or an error through a listener on the main looper. drill() must come
 * first, since it creates the handler that every notify method posts to. maxRedirects bounds the
 * depth when positive; at zero, redirects are followed until a non-redirect answer.
 */
package com.evtetia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlDriller {
	protected Handler handler;
	protected UrlDrillListener listener;
	/**
	 * 0 means no limit, a positive value caps the hops, and a negative value finishes at the first
	 * redirect with the redirecting url.
	 */
	private int maxRedirects = 0;
	private String userAgent = null;

	public UrlDriller() {

	}

	public void setMaxRedirects(int i) {
		maxRedirects = i;
	}

	public void setListener(UrlDrillListener l) {
		listener = l;
	}

	public void drill(String url) {
		handler = new Handler(Looper.getMainLooper());
		// A null or empty url is reported through notifyError without starting a thread.
		if (!TextUtils.isEmpty(url)) {
			Thread t = new Thread(new DrillStarter(this, url));
			t.start();
		} else
			notifyError(url, new IllegalArgumentException(
					"URLDrill error: url is null or empty"));
	}

	protected void drillAtDepth(String url, int depth) {
		URL orig = null;
		HttpURLConnection conn = null;

		try {
			orig = new URL(url);
			conn = (HttpURLConnection) orig.openConnection();
			if (userAgent != null) {
				conn.setRequestProperty("User-Agent", userAgent);
			}
			// Automatic following is off so each Location can be reported and counted.
			conn.setInstanceFollowRedirects(false);
			conn.connect();
			conn.setReadTimeout(5000);
			switch (conn.getResponseCode()) {
			case HttpURLConnection.HTTP_OK:
				notifyFinish(url);
				break;
			case HttpURLConnection.HTTP_MOVED_PERM:
			case HttpURLConnection.HTTP_MOVED_TEMP:
			case HttpURLConnection.HTTP_SEE_OTHER:
				String location = conn.getHeaderField("Location");

				if (location.startsWith("/")) {
					location = orig.getProtocol() + "://" + orig.getHost()
							+ location;
				}

				notifyRedirect(location);
				// Example with maxRedirects 2: redirects at depth 0 and 1 recurse, and a third
				// redirect at depth 2 finishes with that redirecting url.
				if (maxRedirects == 0)
					resolveFirst(location);
				else if (maxRedirects > 0 && depth < maxRedirects)
					drillAtDepth(location, depth + 1);
				else
					notifyFinish(url);
				break;
			default:
				// Any other status reports an error and returns before the streams are closed; the
				// finally block still disconnects.
				notifyError(url, new Exception(
						"Drilling error: Invalid URL, Status: "
								+ conn.getResponseCode()));
				return;
			}
			conn.getInputStream().close();
			if (conn.getDoOutput())
				conn.getOutputStream().close();
		} catch (Exception e) {
			notifyError(url, e);
		} catch (Error err) {
			notifyFinish(null);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	protected void notifyError(String origUrl, Exception e) {
		Runnable r = new ErrorNotifier(this, origUrl, e);
		handler.post(r);
	}

	protected void resolveFirst(String url) {
		drillAtDepth(url, 0);
	}

	protected void notifyStart(String url) {
		Runnable r = new StartNotifier(this, url);
		handler.post(r);
	}

	protected void notifyRedirect(String url) {
		Runnable r = new RedirectNotifier(this, url);
		handler.post(r);
	}

	protected void notifyFinish(String url) {
		Runnable r = new FinishNotifier(this, url);
		handler.post(r);
	}
}
