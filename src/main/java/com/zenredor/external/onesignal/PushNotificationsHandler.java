package com.zenredor.external.onesignal;

import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import appconfig.AppPreferences;

/**
 * Push notification handler that stores the action payload of an opened notification
 */
public final class PushNotificationsHandler implements OneSignal.OSNotificationOpenedHandler {

    private final AppPreferences sharedPref;

    public PushNotificationsHandler(@NotNull AppPreferences sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.sharedPref = sharedPref;
    }

    @Override
    public void notificationOpened(@Nullable OSNotificationOpenedResult previewResult) {
        JSONObject notificationData = null;
        if (previewResult != null && previewResult.getNotification() != null) {
            notificationData = previewResult.getNotification().getAdditionalData();
        }
        // A missing result, notification or additional data falls back to an empty JSON object, so
        // parsing always runs on a non-null object.
        PushPayloadActionData object = extractPushActionPayload(notificationData != null ? notificationData : new JSONObject());
        // The parsed payload is stored under "PUSH_NOTIFICATION" even when parsing returned null.
        sharedPref.putObject(object, "PUSH_NOTIFICATION");
    }


    /**
     * tries to parse the payload data and returns data if successful, otherwise returns null
     *
     * @param payloadData notification data to parse
     * @return parsed action data
     */
    private PushPayloadActionData extractPushActionPayload(JSONObject payloadData) {
        // Any failure, such as malformed JSON or a type mismatch, is caught here and turns into a
        // null result.
        try {
            return new Gson().fromJson(payloadData.toString(), PushPayloadActionData.class);
        } catch (Throwable e) {
            return null;
        }
    }

}
