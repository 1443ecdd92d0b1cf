package com.onesignal;

import org.json.JSONObject;

/** Stand-in for a OneSignal notification: its additional data (see {@link OneSignal}). */
public final class OSNotification {
    private final JSONObject additionalData;

    OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
