package com.bririlix.youknow1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bririlix.youknow1.util.Logger;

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

/**
 * Results live in static fields, so each call overwrites payCode and lastResponse and the last
 * call wins.
 */
public class PaymentApi {
    /**
     * Set by the latest requestPayCode that got error=false, and reset to null when the server
     * reports an error.
     */
    static String payCode = null;
    /**
     * Raw body of the most recent request, overwritten by every call.
     */
    static String lastResponse;

    /**
     * @return payCode which generated from requestPayCode if it was successful, otherwise returns null
     */
    public static String getPayCode() {
        return payCode;
    }

    /**
     * Requests a new Pay Code for a given SKU and Device ID.
     *
     * @param sku      SKU to be paid with the Pay Code
     * @param deviceId Device ID to be associated with the Pay Code
     * @return null if an error occurred or the value of the status returned from server
     */

    public static String requestPayCode(String sku, String deviceId) {
        // Set the parameters for the form submit
        HashMap<String, String> params = new HashMap<String, String>();
        // HashMap order is not defined, so the form fields may be sent in any order.
        params.put("sku", sku);
        params.put("device_id", deviceId);

        // Send the request to Pay Request API url
        lastResponse = postForm(AppConfig.paymentApiUrl + "pay-request", params);
        if (lastResponse != null) {
            try {
                // An empty body, which postForm returns on any failure, fails to parse and ends in
                // null.
                JSONObject json = new JSONObject(lastResponse);
                // getString and getBoolean throw JSONException if "status" or "error" is missing,
                // so the method returns null.
                String status = json.getString("status");
                boolean error = json.getBoolean("error");

                if (!error) {
                    // If "pay_code" is missing this throws, and the method returns null without
                    // updating payCode.
                    payCode = json.getString("pay_code");
                } else {
                    payCode = null;

                    // Report the error based on status
                    if (status.equals("SELLER_BLOCKED")) {
                        Logger.logWarning("JSON", "Seller is blocked");
                    } else if (status.equals("TRY_AGAIN")) {
                        Logger.logWarning("JSON", "Try Again later");
                    } else if (status.equals("BAD_PARAMETERS")) {
                        Logger.logWarning("JSON", "Please check the parameters");
                    }
                }
                // The status is returned whether or not error was set, so callers must check its
                // value and not only whether it is non-null.
                return status;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logWarning("JSON", "Couldn't get any data from the url");
        }
        return null;
    }

    /**
     * Verifies the payment for a given PayCode.
     *
     * @param deviceId can be null if you are using Pay Code Only verification type. The verification is different when you are using device_id.
     * @param payCode  should be passed. It can be got by getPayCode function
     * @return null if an error occurred or the value of the status returned from server
     */

    public static String verifyPayment(String payCode, String sku, String deviceId) {
        //Set the parameters for the form submit
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pay_code", payCode);
        // Device fields are added only when both sku and deviceId are given. Otherwise only
        // pay_code is sent.
        if (sku != null && deviceId != null) {
            params.put("sku", sku);
            params.put("verification_type", "device_verification");
            params.put("device_id", deviceId);
            params.put("device_model", Build.MODEL);
            params.put("device_manufacturer", Build.MANUFACTURER);
            params.put("sdk_version", Integer.toString(Build.VERSION.SDK_INT));
            params.put("android_version", Build.VERSION.RELEASE);
            params.put("library_version", "3");
            params.put("library_name", "ANDROID_STUDIO_JAVA");
        }

        //Send the request to Payment Verification API url
        lastResponse = postForm(AppConfig.paymentApiUrl + "verify-payment", params);
        if (lastResponse != null) {
            try {
                // Logs the pay code together with the raw response.
                Logger.logTagged("AAA", "PayCode:" + payCode+"   response:"+lastResponse);
                JSONObject json = new JSONObject(lastResponse);
                String status = json.getString("status");
                boolean error = json.getBoolean("error");

                if (error) {
                    // Report the error based on status
                    if (status.equals("INVALID_TRANSACTION")) {
                        Logger.logWarning("JSON", "Invalid Transaction");
                    } else if (status.equals("TRY_AGAIN")) {
                        Logger.logWarning("JSON", "Try Again later");
                    } else if (status.equals("BAD_PARAMETERS")) {
                        Logger.logWarning("JSON", "Please check the parameters");
                    }
                }
                return status;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logWarning("JSON", "Couldn't get any data from the url");
        }
        return null;
    }


    // Submits a POST form request to a given url and returns its response
    private static String postForm(String myUrl, HashMap<String, String> values) {
        URL url;
        // Stays "" if anything below throws, so failures return an empty string, not null.
        String response = "";
        HttpURLConnection conn = null;
        // Both start null so the finally block only closes what was opened.
        BufferedReader reader = null;
        try {
            url = new URL(myUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Each timeout is 8000 ms (8 s). Android throws when networking runs on the main
            // thread, so callers must use a background thread.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setDoOutput(true);

            // After URL encoding the form is pure ASCII, so the writer's default charset does not
            // change the bytes.
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());

            writer.write(encodeForm(values));
            writer.flush();

            // getInputStream throws for HTTP status 400 and above, so error responses also come
            // back as "".
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets "\n" back and a non-empty result
                // always ends with one.
                sb.append(line).append("\n");
            }
            response = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (conn != null) {
                // Runs even after an exception, so the connection is always released once opened.
                conn.disconnect();
            }
        }
        return response;
    }

    // Encodes a param name/value list
    private static String encodeForm(HashMap<String, String> values) throws UnsupportedEncodingException {
        StringBuilder encodedForm = new StringBuilder();
        boolean isFirst = true;
        // Example: {sku="a b", device_id="7"} gives "sku=a+b&device_id=7", in whatever order the
        // HashMap yields.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                encodedForm.append("&");
            }
            encodedForm.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            encodedForm.append("=");
            // A null value throws here, which postForm catches, so the response is "".
            encodedForm.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return encodedForm.toString();
    }

    // Checks for network connection on device
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        // False when there is no connectivity service or no active network.
        return networkInfo != null && networkInfo.isConnected();
    }
}
