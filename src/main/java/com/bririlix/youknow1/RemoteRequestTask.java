/*
 * Sends one form POST to AppConfig.gameServerUrl on a background thread and parses the reply into
 * static fields. On the UI thread it then routes the reply by requestType to a result handler.
 * Types 1, 2 and 7 also show and hide a progress bar inside the passed dialog, and 4 and 6 only
 * post a handler. Type 5 removes a stored BUY_STATUS entry when the server reports success.
 * Because responseText and response are static, each task's reply replaces the previous one, and
 * UserSyncRunnable reads the reply from the class rather than from the task.
 */
package com.bririlix.youknow1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.bririlix.youknow1.common.UpdateChecker;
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

import org.json.JSONException;
import org.json.JSONObject;

class RemoteRequestTask extends AsyncTask<String, Integer, String> {

    /**
     * Holds the raw body of the latest reply, or the fixed failure JSON when the call failed or
     * the body did not parse.
     */
    static String responseText = "";

    /**
     * Parsed form of responseText; it is set in doInBackground and read by the result handlers
     * posted from onPostExecute.
     */
    static JSONObject response;

    /**
     * JSON key names read from server replies; the successKey value must be an integer string,
     * where 1 means success.
     */
    static String successKey = "success";

    static String errorKey = "error_msg";

    static String uidKey = "uid";

    static String nameKey = "name";

    static String stateKey = "state";

    static String rankKey = "rank";

    static String createdAtKey = "created_at";

    static String recoverKey = "recover";

    static String giftKey = "gift";

    // vars==========================================================
    Activity activity;

    Context context;

    AppHelper helper = null;

    /**
     * Selects both the progress-bar handling and the result handler; types with no branch below,
     * such as 3, only post and parse.
     */
    int requestType = 0;

    HashMap<String, String> params = null;

    PrefDatabase preferences;

    // dialogs====================================================================
    Dialog dialog;

    /**
     * params must be non-null, because encodeParams iterates it. A null map makes postForm catch
     * the exception and return an empty string, which then becomes the failure reply.
     */
    public RemoteRequestTask(Context context, Activity activity, Dialog dialog, int requestType, HashMap<String, String> params) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
        this.requestType = requestType;
        this.params = params;


        preferences = PrefDatabase.getInstance(context);

        // Type 3 requests skip creating AppHelper, so helper stays null for them.
        if (this.requestType != 3) {
            helper = new AppHelper(activity,context);
        }

    }

    /**
     * Returns the whole body with a newline after each line, or an empty string on any exception,
     * including timeouts, bad URLs and error statuses that make getInputStream throw; it never
     * returns null.
     */
    public static String postForm(String urlString, HashMap<String, String> params) {
        URL url;
        HttpURLConnection conn = null;
        OutputStreamWriter wr;
        String postData;
        BufferedReader reader = null;
        String result = "";
        try {

            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Allows 8000 ms each for connecting and for waiting on data; exceeding either lands
            // in the catch and yields an empty result.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);

            //Send request
            wr = new OutputStreamWriter(conn.getOutputStream());
            postData = encodeParams(params);
            wr.write(postData);
            // Flushing pushes the encoded body out before getInputStream switches the connection
            // to reading the reply.
            wr.flush();

            //Get Response
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            result = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            // Closing the reader and disconnecting run whether or not the request failed; a close
            // error is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Joins entries as key=value pairs separated by &, with each side URL-encoded as UTF-8; for
     * example, a key a with value "1 2" gives a=1+2. Pair order follows HashMap iteration, so it
     * is not fixed, and an empty map gives an empty string.
     */
    private static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sbParams = new StringBuilder();

        boolean isFirstParam = true;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (isFirstParam) {
                isFirstParam = false;
            } else {
                sbParams.append("&");
            }
            sbParams.append(URLEncoder.encode(param.getKey(), "UTF-8"));
            sbParams.append("=");
            sbParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return sbParams.toString();
    }

    /* performing connection and storing the parsed response ==============*/
    @Override
    @SuppressLint("NewApi")
    protected String doInBackground(String... args) {

        responseText = postForm(AppConfig.gameServerUrl,
                params);

        // postForm never returns null, but the empty body from a failed call is replaced with a
        // reply whose success is 0, so handlers see an ordinary failure.
        if (responseText == null || responseText.length() < 1) {
            responseText = "{\"tag\":\"\",\"success\":0,\"error\":1}";
        }

        try {
            response = new JSONObject(responseText);
        } catch (JSONException e) {
            // fall back to a failure response
            responseText = "{\"tag\":\"\",\"success\":0,\"error\":1}";

            // Reparsing the fixed failure text replaces any earlier reply still held in response,
            // so a parse error never leaves a previous task's data in place.
            try {
                response = new JSONObject(responseText);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        // Always returns null, so onPostExecute's result check never sees text; the reply travels
        // through the static response instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        if (result != null && result.length() > 0) {

        }

        // Types 1, 2 and 7 hide the bar shown in onPreExecute before posting their handler, so
        // dialog must contain R.id.progressBar for these types.
        if (requestType == 1) {
            ProgressBar progressBar = (ProgressBar) dialog
                    .findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            // onPostExecute already runs on the UI thread, so runOnUiThread executes the handler
            // at once instead of queuing it.
            activity.runOnUiThread(new LoginResultRunnable(this));
        } else if (requestType == 2) {// registration

            ProgressBar progressBar = (ProgressBar) dialog
                    .findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            activity.runOnUiThread(new RegistrationResultHandler(this));
        } else if (requestType == 7) {// update user data

            ProgressBar progressBar = (ProgressBar) dialog
                    .findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            activity.runOnUiThread(new ProfileUpdateResultHandler(this));
        } else if (requestType == 4) {// update rank

            activity.runOnUiThread(new RankUpdateResultHandler(this));

        } else if (requestType == 5) {
            try {
                // getString throws JSONException when the key is absent, which is caught below;
                // the value must be an integer string, and only 1 removes the stored BUY_STATUS
                // entry.
                if (response.getString(successKey) != null) {
                    int success = Integer.parseInt(response
                            .getString(successKey));
                    if (success == 1) {
                        preferences
                                .deleteSetting(UpdateChecker.encrypt("BUY_STATUS"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }// sync==========================
        else if (requestType == 6) {
            activity.runOnUiThread(new UserSyncRunnable(this));
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {

        // Shows the bar for the same three types that hide it in onPostExecute, on the UI thread,
        // before the background POST starts.
        if (requestType == 1 || requestType == 2 || requestType == 7) {
            ProgressBar progressBar = (ProgressBar) dialog
                    .findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }

        super.onPreExecute();
    }
}
