package com.onesignal;

/** Stand-in for OneSignal's opened-notification result (see {@link OneSignal}). */
public final class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
