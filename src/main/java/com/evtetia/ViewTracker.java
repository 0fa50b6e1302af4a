/*
 * Reports an ad view to view.php on the ad server, running on whatever thread calls run
 * (sendViewTracking gives it a new one). It posts the buildParams device fields plus the ad id and
 * key as a form body. The response is not read, the connection manager is shut down afterwards,
 * and any failure is dropped without a retry.
 */
package com.evtetia;

import android.content.Context;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class ViewTracker implements Runnable {
    final Context context;
    final String id;
    final String zone;
    final String adType;
    final String key;

    ViewTracker(final Context context, final String adType, final String zone, final String id, final String key) {
        this.context = context;
        this.adType = adType;
        this.zone = zone;
        this.id = id;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            final List params = AdUtils.buildParams(this.context, this.adType, this.zone);
            params.add(new BasicNameValuePair("id", this.id));
            params.add(new BasicNameValuePair("key", this.key));
            final HttpClient client = new DefaultHttpClient();
            final HttpPost viewReq = new HttpPost(com.bririlix.youknow1.AppConfig.adServerUrl + "view.php");
            viewReq.setEntity(new UrlEncodedFormEntity(params));
            client.execute(viewReq);
            client.getConnectionManager().shutdown();
        } catch (Exception ex) {}
    }
}
