/*
 * Opens the link for a tapped push notification. A "uri" entry in the handler's push data is
 * opened first. The payload's launchURL is used only when the handler still marks the default URL
 * as wanted.
 */
package com.bririlix.youknow1;

import com.onesignal.OSNotificationOpenResult;
import com.bririlix.youknow1.common.NotificationUtils;
import com.bririlix.youknow1.util.Logger;

    class NotificationUriRunnable implements Runnable {
        final App.OpenedNotificationHandler handler;
        final OSNotificationOpenResult result;

        NotificationUriRunnable(App.OpenedNotificationHandler handler, OSNotificationOpenResult result) {
            this.handler = handler;
            this.result = result;
        }

        @Override
        public void run() {
            if (handler.pushData.has("uri")) {
                Logger.logTagged("AAA", "uri=");
                // Clearing the flag before the second check is what stops the launchURL from also
                // opening when a uri was given.
                handler.useDefaultUrl = false;
                String userUrl = handler.pushData.optString("uri", "");
                NotificationUtils.openUrl(handler.app.getApplicationContext(), userUrl, handler.targetPackage);
            }
            // This method never sets the flag back to true, so it stays false on the handler after
            // any uri was seen.
            if (handler.useDefaultUrl) {
                Logger.logTagged("AAA", "openDefaultUrl");
                NotificationUtils.openUrl(handler.app.getApplicationContext(), result.notification.payload.launchURL, handler.targetPackage);
            }
        }
    }
