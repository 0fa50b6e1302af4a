package com.bririlix.youknow1;

import com.onesignal.OSNotificationOpenResult;
import com.bririlix.youknow1.common.NotificationUtils;
import com.bririlix.youknow1.util.Logger;

    /**
     * Opens the URL a notification carries, preferring the payload "uri" over the default launch
     * URL.
     */
    class NotificationUriRunnable implements Runnable {
        final App.OpenedNotificationHandler task;
        final OSNotificationOpenResult result;

        NotificationUriRunnable(App.OpenedNotificationHandler task, OSNotificationOpenResult result) {
            this.task = task;
            this.result = result;
        }

        @Override
        public void run() {
            // A custom uri turns off the default, so only one URL opens.
            if (task.pushData.has("uri")) {
                Logger.logTagged("AAA", "uri=");
                task.useDefaultUrl = false;
                // Falls back to an empty string when the value is missing or not a string.
                String userUrl = task.pushData.optString("uri", "");
                NotificationUtils.openUrl(task.app.getApplicationContext(), userUrl, task.targetPackage);
            }
            // Runs only when no uri key was present, unless useDefaultUrl was already false.
            if (task.useDefaultUrl) {
                Logger.logTagged("AAA", "openDefaultUrl");
                NotificationUtils.openUrl(task.app.getApplicationContext(), result.notification.payload.launchURL, task.targetPackage);
            }
        }
    }
