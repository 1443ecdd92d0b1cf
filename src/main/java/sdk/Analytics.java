package sdk;

import java.util.Map;

import vj.DataTypeCollector;

/**
 * The start configuration of the positioning SDK: app key, token and secret for the server, the
 * start listener, the data collectors by key, and the icon and text of the foreground
 * notification (a null text means no foreground service is shown).
 */
public final class Analytics {
    private final String appKey;
    private final String token;
    private final String secret;
    private final StartListener listener;
    private final Map<String, DataTypeCollector> services;
    private final int clientId;
    private final String baseUrl;

    public Analytics(String appKey, String token, String secret, StartListener listener,
                     Map<String, DataTypeCollector> services, int clientId, String baseUrl) {
        this.appKey = appKey;
        this.token = token;
        this.secret = secret;
        this.listener = listener;
        this.services = services;
        this.clientId = clientId;
        this.baseUrl = baseUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public StartListener getListener() {
        return listener;
    }

    public Map<String, DataTypeCollector> getServices() {
        return services;
    }

    /** The small icon resource of the foreground notification. */
    public int getClientId() {
        return clientId;
    }

    /** The text of the foreground notification. */
    public String getBaseUrl() {
        return baseUrl;
    }
}
