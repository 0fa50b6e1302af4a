// Stand-in for the OneSignal 3.x push SDK: OSNotificationReceivedResult, handed to the
// NotificationExtenderService.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
