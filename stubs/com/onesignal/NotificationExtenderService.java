// Stand-in for the OneSignal 3.x push SDK: NotificationExtenderService, the app's hook on each
// received push. As in the SDK: onNotificationProcessing gets the payload; returning true means
// the app handled it; otherwise, unless the app called displayNotification itself, the
// notification is shown as is.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class NotificationExtenderService extends IntentService {

    /** The intent-filter action that the app's extender service declares in its manifest. */
    static final String ACTION = "com.onesignal.NotificationExtender";

    private static int lastNotificationId = 0;

    private OSNotificationReceivedResult currentResult;
    private boolean displayed;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    protected final void onHandleIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("json_payload");
        if (json == null) return;
        try {
            process(new JSONObject(json));
        } catch (JSONException e) {
            // Not a OneSignal push.
        }
    }

    protected void displayNotification(OverrideSettings overrideSettings) {
        displayed = true;
        show(this, currentResult.payload, overrideSettings);
    }

    private void process(JSONObject raw) {
        currentResult = new OSNotificationReceivedResult(new OSNotificationPayload(raw));
        displayed = false;
        boolean handled = onNotificationProcessing(currentResult);
        if (!handled && !displayed) displayNotification(null);
    }

    /**
     * Hands a received push to the extender service that the app's manifest declares, or shows
     * it as is when there is none.
     */
    static void deliver(Context context, JSONObject raw) {
        Intent query = new Intent(ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            show(context, new OSNotificationPayload(raw), null);
            return;
        }
        NotificationExtenderService service;
        try {
            service = (NotificationExtenderService) Class.forName(services.get(0).serviceInfo.name).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the notification extender", e);
        }
        service.attachBaseContext(context.getApplicationContext());
        service.process(raw);
    }

    private static void show(Context context, OSNotificationPayload payload, OverrideSettings overrideSettings) {
        Context app = context.getApplicationContext();
        String title = payload.title != null ? payload.title
                : app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null)
            builder.extend(overrideSettings.extender);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(nextNotificationId(), builder.build());
    }

    private static synchronized int nextNotificationId() {
        return ++lastNotificationId;
    }
}
