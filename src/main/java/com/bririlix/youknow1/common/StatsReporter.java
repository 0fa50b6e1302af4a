package com.bririlix.youknow1.common;

import android.content.Context;
import android.os.Build;

import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.AppConfig;
import com.bririlix.youknow1.util.PrefDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class StatsReporter {

    private static String buildQueryString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Sends notification delivery/click statistics to the stats server.
     * Respects the stored "SendStat" setting.
     *
     * @param context context for preference and package info
     * @param delivery 1 if the notification was shown
     * @param click 1 if the notification was opened
     * @param messageId the message ID
     */
    static void sendStat(Context context, int delivery, int click, int messageId) {
        PrefDatabase pref = PrefDatabase.getInstance(context);
        String stat = UpdateChecker.encrypt("SendStat");
        String statPref = UpdateChecker.decrypt(pref.getString(stat, UpdateChecker.encrypt("1")));
        if (statPref == null || statPref.equals("1")) {
            Logger.logTagged("AAA", "sendStatToServer");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("tag", "push_stat");
            params.put("shown", String.valueOf(delivery));
            params.put("click", String.valueOf(click));
            params.put("market", "google");
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("sdk", "" + Build.VERSION.SDK_INT);
            params.put("message_id", "" + messageId);
            params.put("package_name", context.getPackageName());
            params.put("app_ver", AppHelper.getVersionName(context));
            postForm(AppConfig.statsUrl, params);
        } else {
            Logger.logTagged("AAA", "don't sendStatToServer");
        }
    }

    public static void postForm(String requestURL, HashMap<String, String> params) {
        URL url;
        HttpURLConnection urlConnection = null;
        BufferedReader br = null;

        String response = "";
        try {
            url = new URL(requestURL);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            int timeoutConnection = 8000;
            urlConnection.setConnectTimeout(timeoutConnection);
            int timeoutSocket = 8000;
            urlConnection.setReadTimeout(timeoutSocket);

            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write(buildQueryString(params));
            wr.flush();

            br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }

            response = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }
}
