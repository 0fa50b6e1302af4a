package com.bririlix.youknow1.common;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.onesignal.OSNotificationReceivedResult;

import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

class NotificationExtenderAdapter implements NotificationCompat.Extender {
    final NotificationExtenderBareBones service;
    final OSNotificationReceivedResult receivedResult;

    NotificationExtenderAdapter(NotificationExtenderBareBones service,
                                OSNotificationReceivedResult receivedResult) {
        this.service = service;
        this.receivedResult = receivedResult;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        if (service.extraData == null) return builder;

        String body = (receivedResult.payload.body == null) ? "" : receivedResult.payload.body ;
        String title = (receivedResult.payload.title == null) ? "" : receivedResult.payload.title;

        if (service.extraData.has("setOngoing") &&
                service.extraData.optString("setOngoing", "").equalsIgnoreCase("1")) {
            builder.setOngoing(true);
        }

        if (service.extraData.has("setPriorityMax") &&
                service.extraData.optString("setPriorityMax", "").equalsIgnoreCase("1")) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        if (service.extraData.has("setOnlyAlertOnce") &&
                service.extraData.optString("setOnlyAlertOnce", "").equalsIgnoreCase("1")) {
            builder.setOnlyAlertOnce(true);
        }

        if (service.extraData.has("setAutoCancel") &&
                service.extraData.optString("setAutoCancel", "").equalsIgnoreCase("1")) {
            builder.setAutoCancel(true);
        }

        int defaults = 0;
        if (service.extraData.has("vibrate") &&
                service.extraData.optString("vibrate", "").equalsIgnoreCase("0")) {
            // Do NOT add DEFAULT_VIBRATE
        } else {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (service.extraData.has("playSound") &&
                service.extraData.optString("playSound", "").equalsIgnoreCase("0")) {
            // Do NOT add DEFAULT_SOUND
        } else {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);

        if (service.extraData.has("smallIcon")) {
            String smallIcon = service.extraData.optString("smallIcon", "");
            int smallIconId = NotificationExtenderBareBones.getDrawableId(service.getApplicationContext(), smallIcon);

            if (smallIconId != 0) {
                builder.setSmallIcon(smallIconId);
            }
        }

        if (service.extraData.has("largeIconUrl")) {
            builder.setLargeIcon(NotificationUtils.loadLargeIcon(
                    service.getApplicationContext(), service.extraData.optString("largeIconUrl", "")));
        }

        if (service.extraData.has("myTitle")) {
            title = service.extraData.optString("myTitle", title);
            builder.setContentTitle(title);
        }
        if (service.extraData.has("myAlert")) {
            body = service.extraData.optString("myAlert", body);
        }

        String ticker = String.format(Locale.getDefault(), "%s: %s", title, body);
        if (service.extraData.has("ticker")) {
            ticker = service.extraData.optString("ticker", body);
        }

        builder.setTicker(ticker);
        builder.setContentText(body);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);

        if (service.extraData.has("bigPictureUrl")) {
            String bigPictureUrl = service.extraData.optString("bigPictureUrl", "");
            if (bigPictureUrl != null &&
                    (bigPictureUrl.startsWith("http://") || bigPictureUrl.startsWith("https://"))) {
                try {
                    URL url = new URL(bigPictureUrl);
                    URLConnection connection = url.openConnection();

                    Bitmap pic = BitmapFactory.decodeStream(connection.getInputStream());
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(pic);
                    bigPictureStyle.setSummaryText(body);
                    builder.setStyle(bigPictureStyle);
                } catch (Exception e) {
                }
            }
        }

        return builder;
    }
}
