/*
 * Callbacks for UrlDriller, run on the main looper; onFinish or onError ends a drill, and onFinish
 * may receive null.
 */
package com.evtetia;

public interface UrlDrillListener {
	public void onStart(final String url);

	public void onError(final String url, Exception e);

	public void onRedirect(final String url);

	public void onFinish(final String url);
}
