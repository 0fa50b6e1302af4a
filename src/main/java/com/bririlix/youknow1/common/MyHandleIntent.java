/*
 * Acts on a tapped notification in a background IntentService. An intent with "fromUpdateNotify"
 * only opens the market page. Otherwise the extras fill the fields, and "receivedResult" gives the
 * payload whose sendStat and id are read. If dialogInstall is set and the APK path is usable, the
 * service tries an install and stops on success. If not, it opens firstUri (optionally waiting
 * doubleOpenDelay seconds) and then uri. openedFromNotification records whether anything opened,
 * and it decides whether a final report is sent, to OneSignal or through UpdateChecker.
 */
package com.bririlix.youknow1.common;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.flurry.android.FlurryAgent;
import com.onesignal.OneSignal;
import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHandleIntent extends IntentService {
    JSONObject jsonPayload;
    String defaultUrl;
    boolean openedFromNotification;
    boolean dialogInstall = false;
    boolean oneSignalEnabled = false;
    String installUrlFile = "";
    int sendStat = 0;
    int notificationId = 0;

    public MyHandleIntent() {
        super("MyHandleIntent");
    }

    void sendStatistics() {
        // Reports only when something was actually opened and sendStat is nonzero. It uses the
        // flags "0","1", unlike the activity's "1","0".
        if (!openedFromNotification) return;
        if (sendStat == 0) return;
        new UpdateChecker(getApplicationContext(), null, null, 3, null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ("" + notificationId), "0", "1");
    }

    void sleepSeconds(int seconds) {
        try {
            // Runs on the service's worker thread, so it waits 1000 × seconds ms (for example 3
            // gives 3000) and holds back any queued intents.
            Thread.sleep(1000 * seconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    void notifyOneSignal() {
        // Uses jsonPayload from the "jsonPayload" extra, not the "receivedResult" payload, and
        // wraps that single object in a one-element array.
        if (openedFromNotification && jsonPayload != null) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonPayload);
            OneSignal.notificationOpenedRESTCall(getApplicationContext(), jsonArray);
        }
    }

    public void stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopSelf();
        else stopSelf();
    }

    @Override
    public void onDestroy() {
        Logger.logTagged("AAA", "onDestroy IntentService");
        super.onDestroy();

    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // The second argument marks this as a timed Flurry event.
        FlurryAgent.logEvent("Notify Message open", true);
        Logger.logTagged("AAA", "MyHandleIntent");
        JSONObject payload = null;

        // The update path ignores every other extra and sends no report.
        if (intent.hasExtra("fromUpdateNotify")) { // from update notification

            AppHelper.openMarketPage(getApplicationContext(), true);

            stopService();
            return;
        }
        if (intent.hasExtra("receivedResult")) {
            String s = intent.getStringExtra("receivedResult");
            // A parse failure leaves payload null, so the whole block below is skipped and the
            // service just stops.
            try {
                payload = new JSONObject(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra("jsonPayload")) {
            String json = intent.getStringExtra("jsonPayload");
            try {
                jsonPayload = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra("notificationOpenedRESTCall"))
            openedFromNotification = intent.getBooleanExtra("notificationOpenedRESTCall", false);

        if (intent.hasExtra("dialogInstall"))
            dialogInstall = intent.getBooleanExtra("dialogInstall", false);
        if (intent.hasExtra("installUrlFile"))
            installUrlFile = intent.getStringExtra("installUrlFile");
        if (intent.hasExtra("defaultUrl"))
            defaultUrl = intent.getStringExtra("defaultUrl");
        if (intent.hasExtra("OneSignal"))
            oneSignalEnabled = intent.getBooleanExtra("OneSignal", false);

        if (payload != null) {
            if (payload.has("sendStat"))
                try {
                    sendStat = Integer.parseInt(payload.optString("sendStat", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            if (payload.has("id"))
                try {
                    notificationId = Integer.parseInt(payload.optString("id", "0"));
                } catch (NumberFormatException e) {
                    notificationId = 0;
                    e.printStackTrace();
                }
            if (dialogInstall) {
                if (installUrlFile != null && installUrlFile.length() > 3) {
                    // A failed install, or a path of three characters or fewer, falls through to
                    // the URI opening below.
                    if (NotificationUtils.installApk(getApplicationContext(), installUrlFile)) {
                        openedFromNotification = true;
                        if (oneSignalEnabled) notifyOneSignal();
                        else sendStatistics();
                        stopService();
                        return;
                    }
                }
            }
            String packageName = "";
            String firstUri = "";
            String uri = "";
            if (payload.has("packageName")) packageName = payload.optString("packageName", "");
            if (payload.has("firstUri")) {
                firstUri = payload.optString("firstUri", "");
                if (NotificationUtils.openUrlOrMainActivity(getApplicationContext(), firstUri, packageName, dialogInstall)) {
                    openedFromNotification = true;

                    // The delay only follows a successful firstUri open, and it puts a gap before
                    // uri is tried.
                    if (payload.has("doubleOpenDelay") && payload.optInt("doubleOpenDelay", 0) > 0)
                        sleepSeconds(payload.optInt("doubleOpenDelay", 0));
                }
            }
            // uri is tried whether or not firstUri opened, and either success sets
            // openedFromNotification.
            if (payload.has("uri")) {
                uri = payload.optString("uri", "");
                if (NotificationUtils.openUrl(getApplicationContext(), uri, packageName))
                    openedFromNotification = true;
            }
            Logger.logTagged("AAA", "send_stat=" + sendStat + "  oneSignal=" + oneSignalEnabled + "  notificationOpenedRESTCall=" + openedFromNotification);
            // oneSignalEnabled chooses the report channel. MyDialogNotifyActivity passes false,
            // which leads to sendStatistics.
            if (oneSignalEnabled) notifyOneSignal();
            else sendStatistics();
        }
        stopService();
    }

}
