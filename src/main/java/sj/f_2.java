package sj;

import java.util.HashMap;
import java.util.Map;

import sdk.Analytics;
import sdk.StartListener;

import vj.DataTypeCollector;

/**
 * Builds the SDK's start configuration (sdk.Analytics): c sets the app key, d the token, g the
 * secret, f the start listener, a adds a data collector under its key, e sets the foreground
 * notification's text and icon, and b builds.
 */
public final class f_2 {
    private String appKey;
    private String token;
    private String secret;
    private StartListener listener;
    private final Map<String, DataTypeCollector> services = new HashMap<>();
    private int notificationIcon;
    private String notificationText;

    public f_2 c(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public f_2 d(String token) {
        this.token = token;
        return this;
    }

    public f_2 g(String secret) {
        this.secret = secret;
        return this;
    }

    public f_2 f(StartListener listener) {
        this.listener = listener;
        return this;
    }

    public f_2 a(DataTypeCollector collector) {
        services.put(collector.getKey(), collector);
        return this;
    }

    public f_2 e(String notificationText, int notificationIcon) {
        this.notificationText = notificationText;
        this.notificationIcon = notificationIcon;
        return this;
    }

    public Analytics b() {
        return new Analytics(appKey, token, secret, listener, new HashMap<>(services), notificationIcon, notificationText);
    }
}
