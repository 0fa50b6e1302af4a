/*
 * Static helpers for the ad flow: building the device fields sent to the ad server, fetching the
 * ad configuration, filtering ads by installed-package targeting, opening click URLs, firing
 * tracking requests, muting the music stream and running JavaScript in a WebView. fetchAdConfig
 * and ViewTracker both start from buildParams, so their requests carry the same device fields.
 * fetchAdConfig blocks on the network, which is why VideoAdLoader calls it from a worker thread.
 * The tracking helpers each start their own Thread and return at once.
 */
package com.evtetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdUtils {
    /**
     * Linear search of a list of ad JSONObjects for the first whose "id" equals id; returns its
     * index, or -1 when none matches, and throws JSONException if an element has no "id".
     */
    static int indexOfId(final ArrayList ads, final String id) throws JSONException {
        for (int i = 0; i < ads.size(); ++i) {
            if (((JSONObject)ads.get(i)).getString("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }


    // get response as string from server
    static String fetchAdConfig(final Context ctx, final String adFormat, final String zone) {
        // Starts empty so that any failure while building, sending or reading the request yields
        // an empty string, which the caller's JSONObject parsing then rejects.
        String response = "";
        try {
            // init new client
            final HttpClient client = new DefaultHttpClient();
            // build post request
            final HttpPost adReq = new HttpPost(com.bririlix.youknow1.AppConfig.adServerUrl + "req.php");
            // add params
            final List params = buildParams(ctx, adFormat, zone);
            adReq.setEntity(new UrlEncodedFormEntity(params));
            // execute request
            final HttpResponse resp = client.execute(adReq);
            response = EntityUtils.toString(resp.getEntity());
            AdUtils.logResponse(response);
        } catch (Exception ex) {}
        return response;
    }

    /**
     * Joins elements with delimiter, skipping each non-last element made only of spaces (the regex
     * " *" also matches the empty string); the last element is always appended, trimmed, with no
     * delimiter after it. Example: (".", "a", "", "b ") gives "a.b". A blank last element leaves a
     * trailing delimiter, and at least one element is needed.
     */
    static String joinNonBlank(String delimiter, String... elements) {
        // Create a string builder
        final StringBuilder sb = new StringBuilder();

        // Go through each element
        for (int i = 0; i < elements.length - 1; i++) {
            // Check if the element is blank
            if (!elements[i].matches(" *")) {
                // Add it and the delimiter
                sb.append(elements[i]).append(delimiter);
            }
        }

        // Add the last element and return the string
        return sb.append(elements[elements.length - 1].trim()).toString();
    }

    static void logResponse(final String res) {
    }

    /**
     * Runs script in the WebView, through evaluateJavascript on API 19+ or a javascript: URL below
     * that; the result is ignored and exceptions are dropped. WebView calls belong on the UI
     * thread, which is why TimerUpdate reaches this through a Handler post.
     */
    static void evaluateScript(final String script, final WebView wv) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                wv.evaluateJavascript(script, null);
            } else {
                wv.loadUrl("javascript:" + script);
            }
        } catch (Exception ex) {}
    }

    /**
     * Treats the network as reachable only when a single ping to the configured host exits with
     * status 0; any exception, including a missing ping binary or an interrupt, returns false.
     * waitFor blocks the caller until ping ends.
     */
    public static boolean isNetworkAvailable() {
        try {
            final Process process = Runtime.getRuntime().exec("ping -c 1 " + com.bririlix.youknow1.AppConfig.pingHost);
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }


    // get device screen dimens
    static float[] getScreenSize(final Context ctx) {
        // Density is truncated to int before it is stored as a float, so 2.75 becomes 2.0; the
        // result order is {density, width, height}, with width and height in pixels.
        final int density = (int)ctx.getResources().getDisplayMetrics().density;
        final int width = ctx.getResources().getDisplayMetrics().widthPixels;
        final int height = ctx.getResources().getDisplayMetrics().heightPixels;
        return new float[] { density, width, height };
    }

    // match matches target rules
    private static boolean matchesTargets(final Context ctx, final JSONArray targets) throws JSONException {
        // verify each target list works
        for (int i = 0; i < targets.length(); ++i) {
            // targets is read as up to two lists: every package in list 0 must be installed, and
            // no package in list 1 may be installed. Lists at index 2 and above never decide the
            // result, and an empty targets array matches. Example: [["a"],["b"]] matches only when
            // a is installed and b is not.
            final JSONArray targetList = targets.getJSONArray(i);
            // check each item in target list
            for (int j = 0; j < targetList.length(); ++j) {
                final PackageManager pm = ctx.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package; the catch
                    // treats that, or any other exception raised inside the try, as the package
                    // being absent.
                    pm.getPackageInfo(targetList.getString(j), PackageManager.GET_META_DATA);
                    if (i == 1) {
                        return false;
                    }
                } catch (Exception ex) {
                    if (i == 0) {
                        return false;
                    }
                    continue;
                }
            }
        }
        return true;
    }

    /**
     * Keeps, in their original order, every item without a "target" key and every item whose
     * targets match; a JSONException from a malformed item or target list propagates and aborts
     * the whole filter.
     */
    static ArrayList filterTargeted(final Context ctx, final JSONArray items) throws JSONException {
        final ArrayList filtered = new ArrayList();
        // iterate through list
        for (int i = 0; i < items.length(); ++i) {
            if (items.getJSONObject(i).has("target")) {
                if (AdUtils.matchesTargets(ctx, items.getJSONObject(i).getJSONArray("target"))) {
                    filtered.add(items.getJSONObject(i));
                }
            } else {
                filtered.add(items.getJSONObject(i));
            }
        }
        return filtered;
    }

    /**
     * Uses ADJUST_MUTE on the music stream for API 23+ and setStreamMute below that; flags 0 means
     * no volume UI is shown.
     */
    static void muteSound(final Activity ac) {
        final AudioManager audioManager = (AudioManager)ac.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    /**
     * Returns at once; the report runs on its own thread, and the arguments are reordered because
     * ViewTracker's constructor takes zone before id.
     */
    static void sendViewTracking(final Context ctx, final String adType, final String id, final String key, final String zone) {
        new Thread(new ViewTracker(ctx, adType, zone, id, key)).start();
    }

    static void sendClickTracking(final Context ctx, final String adType, final JSONObject ad, final String key, final String zone) {
        new Thread(new VideoClickReporter(ctx, adType, zone, ad, key)).start();
    }

    /**
     * Reads ad.click as [packageName, url], and an empty package lets the system choose the
     * handler. If the start fails with the package set, the package is cleared and the start
     * retried once; a second failure propagates and skips tracking. No NEW_TASK flag is set, so
     * ctx must be an Activity. After the intent, each "track" URL gets its own ImpressionTask
     * thread, and then the install report is sent.
     */
    static void openClickUrl(final Context ctx, final JSONObject ad, final String adType, final String zone) throws JSONException {
        JSONArray tracks = new JSONArray();
        final String packageName = ad.getJSONArray("click").getString(0);
        final String url = ad.getJSONArray("click").getString(1);
        if (ad.has("track")) {
            tracks = ad.getJSONArray("track");
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (!packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            ctx.startActivity(intent);
        }

        if (tracks.length() > 0) {
            fireTrackUrls(ctx, tracks);
        }
        sendInstallTracking(ctx, adType, ad.getString("id"), ad.getString("key"), zone);
    }


        /**
         * Reports the click on a new thread through ClickReporter, passing zone before id as that
         * constructor takes them.
         */
        private static void sendInstallTracking(final Context ctx, final String adType, final String id, final String key, final String zone) {
            new Thread(new ClickReporter(ctx, adType, zone, id, key)).start();
        }


    /**
     * Builds the form fields for ad-server requests: advertising id (gai), package, SDK level
     * (av), brand, carrier (car), ad type and wh as a JSON int array [density, width, height],
     * e.g. "[2,1080,1920]". zone is added only when it is non-null and non-empty. The list is a
     * mutable ArrayList, which ViewTracker relies on when it appends id and key.
     */
    static List buildParams(final Context ctx, final String adType, final String zone) {
        final List params = new ArrayList();
        final TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        params.add(new BasicNameValuePair("gai", getAdvertisingId(ctx)));
        params.add(new BasicNameValuePair("package", ctx.getPackageName()));
        params.add(new BasicNameValuePair("av", Build.VERSION.SDK_INT + ""));
        params.add(new BasicNameValuePair("brand", Build.BRAND));
        // A missing TelephonyManager yields an empty carrier name instead of failing.
        final String carrier = (telephonyManager != null) ? telephonyManager.getNetworkOperatorName() : "";
        params.add(new BasicNameValuePair("car", carrier));
        params.add(new BasicNameValuePair("type", adType));
        final JSONArray screenSize = new JSONArray();
        final float[] widthHeight = AdUtils.getScreenSize(ctx);
        for (final float dim : widthHeight) {
            screenSize.put((int)dim);
        }
        params.add(new BasicNameValuePair("wh", screenSize.toString()));
        if (zone != null && !zone.isEmpty()) {
            params.add(new BasicNameValuePair("zone", zone));
        }
        return params;
    }

    /**
     * Mirrors muteSound, using ADJUST_UNMUTE on API 23+ and setStreamMute(false) below that.
     */
    static void unmuteSound(final Activity ac) {
        final AudioManager audioManager = (AudioManager)ac.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /**
     * Starts one thread per tracking URL, so the requests run in parallel and finish in no fixed
     * order.
     */
    private static void fireTrackUrls(final Context ctx, final JSONArray tracks) throws JSONException {
        for (int i = 0; i < tracks.length(); ++i) {
            final String url = tracks.getString(i);
            new Thread(new ImpressionTask(ctx, url)).start();
        }
    }

    /**
     * Tries the Play services advertising id first, and only when the Play Store package is
     * installed, by binding the identifier service and reading the id. If isLimitAdTrackingEnabled
     * reports true, it returns "" at once, with no fallback. Any failure or empty id falls back to
     * Settings.Secure.ANDROID_ID, and a null result becomes "", so callers never get null.
     */
    static String getAdvertisingId(final Context ctx) {
        String id = "";
        try {
            // Throws NameNotFoundException when the Play Store is absent, which skips straight to
            // the ANDROID_ID fallback.
            ctx.getPackageManager().getPackageInfo("com.android.vending", 0);
            final Intent srv = new Intent("com.google.android.gms.ads.identifier.service.START");
            srv.setPackage("com.google.android.gms");
            final AdIdServiceConnection connection = new AdIdServiceConnection();
            try {
                if (ctx.bindService(srv, connection, Context.BIND_AUTO_CREATE)) {
                    final AdIdInterface adIdService = new AdIdInterface(connection.getBinder());
                    id = adIdService.getId();
                    if (!TextUtils.isEmpty(id)) {
                        final AdIdInfo info = new AdIdInfo(id, adIdService.getTrackingFlag(true));
                        if (info.isLimitAdTrackingEnabled()) {
                            return "";
                        } else {
                            id = info.getId();
                        }
                    }
                }
            } catch (Exception ex) {
                id = "";
            } finally {
                try {
                    ctx.unbindService(connection);
                } catch (Exception ex) {}
            }
        } catch (Exception e) {
            id = "";
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null) {
            id = "";
        }
        return id;
    }
}
