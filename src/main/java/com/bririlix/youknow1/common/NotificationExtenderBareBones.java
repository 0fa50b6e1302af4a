package com.bririlix.youknow1.common;

import android.content.Context;
import android.content.Intent;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

/**
 * OneSignal's notification extender: each push is displayed here, styled by
 * NotificationExtenderAdapter from the payload's additional data; one with a dialog config also
 * opens DialogNotifyActivity.
 */
public class NotificationExtenderBareBones extends NotificationExtenderService {
    JSONObject extraData;

    /**
     * The id of the app drawable with that name, or 0 when there is none.
     */
    static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        extraData = receivedResult.payload.additionalData;
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationExtenderAdapter(this, receivedResult);
        // Shown before the dialog check, so the notification appears whether or not a dialog
        // opens.
        displayNotification(overrideSettings);
        // A payload carrying a dialog config (additional data "a") also opens the push dialog.
        if (extraData != null && extraData.has("a")) {
            Intent intent = new Intent(getApplicationContext(), DialogNotifyActivity.class);
            // Starting an activity from a service context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The dialog gets the whole raw payload, not only the additional data.
            intent.putExtra("jsonPayload", receivedResult.payload.rawPayload);
            startActivity(intent);
        }
        // The notification is displayed above, so OneSignal must not display it again.
        return true;
    }
}
