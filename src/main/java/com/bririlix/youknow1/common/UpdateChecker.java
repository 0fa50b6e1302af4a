package com.bririlix.youknow1.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;

import com.bririlix.youknow1.AppConfig;
import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The storage encoding of the settings and levels databases (Base64 of the UTF-8 bytes), and the
 * background task that fetches the settings file and a new own message (mode 2) or sends a push
 * stat (mode 3).
 */
public class UpdateChecker extends AsyncTask<String, Integer, String> {

    public interface UpdateCallback {
        void onFinished();
    }

    Context context;

    int mode;

    UpdateCallback callback;

    /**
     * activity and dialog are not kept; mode picks the work done in doInBackground.
     */
    public UpdateChecker(Context context, Activity activity, Dialog dialog, int mode, UpdateCallback callback) {
        this.context = context;
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Same text in, same text out; null stays null.
     */
    public static String encrypt(String text) {
        if (text == null)
            return null;
        try {
            // NO_WRAP keeps the output on one line; "ab" encodes to "YWI=".
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses encrypt; null stays null.
     */
    public static String decrypt(String text) {
        if (text == null)
            return null;
        try {
            // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
            // which is not caught here.
            return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Mode 2: no params. Mode 3: message id, shown, click.
     */
    @Override
    protected String doInBackground(String... params) {
        if (mode == 2) {
            PrefDatabase pref = PrefDatabase.getInstance(context);
            // A link stored from an earlier settings file overrides the built-in address.
            String link = decrypt(pref.getString(encrypt("NewUpdateLink"), encrypt(AppConfig.settingsUrl)));
            String text = getText(link);
            // Settings count only when the body is non-empty and ControlJsonLoader accepts it;
            // otherwise no check time is stored and the message step is skipped.
            if (text.length() > 0 && ControlJsonLoader.saveControlJson(context, text, false)) {
                // Milliseconds since the epoch, stored as encoded text.
                pref.putString(encrypt("UpdateCheckTime"), encrypt(System.currentTimeMillis() + ""));
                // A newer version in the settings is announced by the update notification.
                if (AppHelper.parseVersionNumber() < AppHelper.readVersionNumber(context, pref))
                    AppHelper.showUpdateNotification(context);
                // A message number not seen before brings the app's own message dialog, once.
                String number = decrypt(pref.getString(encrypt("NewMessageNumber"), encrypt("")));
                if (number.length() > 0 && !NotificationUtils.handleIdMarker(context, number, false, false)) {
                    String message = getText(decrypt(pref.getString(encrypt("NewMessageLink"), encrypt(AppConfig.messageUrl))));
                    // A blank message opens nothing and leaves checkAndMarkId uncalled, so the
                    // number is tried again on a later run.
                    if (message.trim().length() > 0 && !NotificationUtils.checkAndMarkId(context, number))
                        context.startActivity(new Intent(context, MyDialogNotifyActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("receivedResult", message));
                }
            }
            // Mode 2 returns the settings body, or "" when the fetch failed.
            return text;
        } else if (mode == 3) {
            // params come as id, shown, click but sendStat takes shown, click, id; a non-numeric
            // param throws NumberFormatException.
            StatsReporter.sendStat(context, Integer.parseInt(params[1]), Integer.parseInt(params[2]), Integer.parseInt(params[0]));
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread after either mode, even when the fetch failed.
        if (callback != null)
            callback.onFinished();
    }

    /**
     * Returns the body of a GET, or "" on any failure (8 s connect and read timeouts).
     */
    static String getText(String urlString) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String result = "";
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                // Line breaks become "\n" and a final one is always added, so a body "a" is read
                // as "a\n".
                sb.append("\n");
            }
            result = sb.toString();
        } catch (Exception e) {
            Logger.logWarning("AAA", "fetch failed: " + e);
            // An HTTP status of 400 or more makes getInputStream throw, so it also gives "".
            result = "";
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Disconnect runs after the reader is closed, even when closing failed.
            if (conn != null)
                conn.disconnect();
        }
        return result;
    }
}
