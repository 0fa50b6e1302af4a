// Stand-in for the OneSignal 3.x push SDK: OneSignal. No server is reached. init keeps the
// opened handler; a test delivers a push with handleNotificationReceived (to the app's
// NotificationExtenderService, as a push would) and taps it with handleNotificationOpen.
// notificationOpenedRESTCall (private in the SDK) is public here and records the opened ids.
package com.onesignal;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        private Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }

    private static volatile NotificationOpenedHandler notificationOpenedHandler;

    /** The notification ids reported opened, in order (the SDK would send each to its server). */
    public static final List<String> openedNotificationIds = Collections.synchronizedList(new ArrayList<String>());

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Reports each raw payload's notification id ("custom" -> "i") as opened. */
    public static void notificationOpenedRESTCall(Context context, JSONArray dataArray) {
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject raw = dataArray.optJSONObject(i);
            if (raw == null) continue;
            try {
                String id = new JSONObject(raw.optString("custom", "{}")).optString("i", null);
                if (id != null) openedNotificationIds.add(id);
            } catch (JSONException e) {
                // No "custom" part: no id to report.
            }
        }
    }

    /** A push arrives: the app's extender service gets it, or it is shown as is. */
    public static void handleNotificationReceived(Context context, JSONObject rawPayload) {
        NotificationExtenderService.deliver(context, rawPayload);
    }

    /** The user taps the notification: it is reported opened and the opened handler is called. */
    public static void handleNotificationOpen(Context context, JSONObject rawPayload) {
        notificationOpenedRESTCall(context, new JSONArray().put(rawPayload));
        NotificationOpenedHandler handler = notificationOpenedHandler;
        if (handler != null)
            handler.notificationOpened(new OSNotificationOpenResult(
                    new OSNotification(new OSNotificationPayload(rawPayload))));
    }
}
