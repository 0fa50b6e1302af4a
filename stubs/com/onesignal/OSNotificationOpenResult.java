// Stand-in for the OneSignal 3.x push SDK: OSNotificationOpenResult, handed to the opened handler.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
