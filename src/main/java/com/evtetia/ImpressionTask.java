/*
 * Runnable that hits one tracking URL off the UI thread: every "#GAI#" in the URL is replaced with
 * the advertising id, and the result goes to a UrlDriller with its redirect limit set to 20 and a
 * listener that ignores all events. Any exception is dropped.
 */
package com.evtetia;

import android.content.Context;

final class ImpressionTask implements Runnable {
    final Context context;
    final String url;

    ImpressionTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    // get gai id and hit tracking
    public void run() {
        try {
            String id = AdUtils.getAdvertisingId(this.context);
            UrlDriller d = new UrlDriller();
            d.setMaxRedirects(20);
            d.setListener(new NoOpRequestCallback(this));
            d.drill(this.url.replace("#GAI#", id));
        } catch (Exception ex) {
        }
    }
}
