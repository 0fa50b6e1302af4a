// Stand-in for the OneSignal 3.x push SDK: OSNotificationPayload, read from OneSignal's raw push
// bundle ("alert" = body, "title", "custom" = a JSON string {"i": id, "u": launch URL,
// "a": additional data}).
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {

    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
    public String launchURL;
    public String rawPayload;

    OSNotificationPayload(JSONObject raw) {
        rawPayload = raw.toString();
        title = raw.optString("title", null);
        body = raw.optString("alert", null);
        try {
            JSONObject custom = new JSONObject(raw.optString("custom", "{}"));
            notificationID = custom.optString("i", null);
            launchURL = custom.optString("u", null);
            additionalData = custom.optJSONObject("a");
        } catch (JSONException e) {
            // No "custom" part: the payload has no id, URL or additional data.
        }
    }
}
