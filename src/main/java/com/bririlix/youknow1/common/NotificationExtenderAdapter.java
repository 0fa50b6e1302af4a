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
    final NotificationExtenderBareBones extender;
    final OSNotificationReceivedResult receivedResult;

    NotificationExtenderAdapter(NotificationExtenderBareBones extender,
                                OSNotificationReceivedResult receivedResult) {
        this.extender = extender;
        this.receivedResult = receivedResult;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        if (extender.extraData == null) return builder;

        String body = (receivedResult.payload.body == null) ? "" : receivedResult.payload.body ;
        String title = (receivedResult.payload.title == null) ? "" : receivedResult.payload.title;

        if (extender.extraData.has("setOngoing") &&
                extender.extraData.optString("setOngoing", "").equalsIgnoreCase("1")) {
            builder.setOngoing(true);
        }

        if (extender.extraData.has("setPriorityMax") &&
                extender.extraData.optString("setPriorityMax", "").equalsIgnoreCase("1")) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        if (extender.extraData.has("setOnlyAlertOnce") &&
                extender.extraData.optString("setOnlyAlertOnce", "").equalsIgnoreCase("1")) {
            builder.setOnlyAlertOnce(true);
        }

        if (extender.extraData.has("setAutoCancel") &&
                extender.extraData.optString("setAutoCancel", "").equalsIgnoreCase("1")) {
            builder.setAutoCancel(true);
        }

        int defaults = 0;
        if (extender.extraData.has("vibrate") &&
                extender.extraData.optString("vibrate", "").equalsIgnoreCase("0")) {
            // Do NOT add DEFAULT_VIBRATE
        } else {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (extender.extraData.has("playSound") &&
                extender.extraData.optString("playSound", "").equalsIgnoreCase("0")) {
            // Do NOT add DEFAULT_SOUND
        } else {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);

        if (extender.extraData.has("smallIcon")) {
            String smallIcon = extender.extraData.optString("smallIcon", "");
            int small_icon = NotificationExtenderBareBones.getDrawableId(extender.getApplicationContext(), smallIcon);

            if (small_icon != 0) {
                builder.setSmallIcon(small_icon);
            }
        }

        if (extender.extraData.has("largeIconUrl")) {
            builder.setLargeIcon(NotificationUtils.loadLargeIcon(
                    extender.getApplicationContext(), extender.extraData.optString("largeIconUrl", "")));
        }

        if (extender.extraData.has("myTitle")) {
            title = extender.extraData.optString("myTitle", title);
            builder.setContentTitle(title);
        }
        if (extender.extraData.has("myAlert")) {
            body = extender.extraData.optString("myAlert", body);
        }

        String ticker = String.format(Locale.getDefault(), "%s: %s", title, body);
        if (extender.extraData.has("ticker")) {
            ticker = extender.extraData.optString("ticker", body);
        }

        builder.setTicker(ticker);
        builder.setContentText(body);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);

        if (extender.extraData.has("bigPictureUrl")) {
            String bigPictureUrl = extender.extraData.optString("bigPictureUrl", "");
            if (bigPictureUrl != null &&
                    (bigPictureUrl.startsWith("http://") || bigPictureUrl.startsWith("https://"))) {
                try {
                    URL url = new URL(bigPictureUrl);
                    URLConnection connection = url.openConnection();

                    Bitmap pic = BitmapFactory.decodeStream(connection.getInputStream());
                    NotificationCompat.BigPictureStyle myBiggerTextStyle = new NotificationCompat.BigPictureStyle();
                    myBiggerTextStyle.bigPicture(pic);
                    myBiggerTextStyle.setSummaryText(body);
                    builder.setStyle(myBiggerTextStyle);
                } catch (Exception e) {
                }
            }
        }

        return builder;
    }
}
