package com.onesignal;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK (a push-delivery service that is not rebuilt here; the served
 * 4.x library waits for OneSignal's servers before it runs any call). It keeps, on this device, what
 * the app hands it: the app id, the external user id, the tags, whether push is on, and the handler
 * that receives opened notifications. {@link #openNotification(JSONObject)} plays the push service
 * opening a notification with the given additional data. Only the members the app calls.
 */
public final class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static final class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private static Context context;
    private static String appId;
    private static String externalUserId;
    private static boolean pushDisabled;
    private static int clearedCount;
    private static OSNotificationOpenedHandler openedHandler;
    private static final Map<String, String> TAGS = new LinkedHashMap<>();

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** Records the id and answers as the service does: success, or a failure before init. */
    public static void setExternalUserId(String id, OSExternalUserIdUpdateCompletionHandler handler) {
        if (context == null || appId == null) {
            handler.onFailure(new ExternalIdError("OneSignal is not initialized"));
            return;
        }
        externalUserId = id;
        try {
            handler.onSuccess(new JSONObject().put("push", new JSONObject().put("success", true)));
        } catch (JSONException e) {
            handler.onFailure(new ExternalIdError(e.getMessage()));
        }
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    public static void sendTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static void clearOneSignalNotifications() {
        clearedCount++;
    }

    /** Opens a notification carrying this additional data, as a tap on it would. */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }

    public static String getExternalUserId() {
        return externalUserId;
    }

    public static boolean isPushDisabled() {
        return pushDisabled;
    }

    public static Map<String, String> getTags() {
        return TAGS;
    }

    public static int getClearedCount() {
        return clearedCount;
    }
}
