/*
 * Holds the credentials, positioning mode, string extras and optional session key that
 * PelveVikProvider reads to build and compare SDK setups.
 */
package location.pelvevik;

import java.util.HashMap;
import java.util.Map;

public class ProviderConfig {
    private final String apiKey;
    private final String apiSecret;
    private final String userKey;
    private final PositioningMode mode;
    /**
     * Created empty and filled through putExtra with string values. getExtras returns the live
     * map, and the provider casts every value back to String.
     */
    private final Map extras;
    /**
     * Stays null until setSession; a null or empty key makes the provider skip the session step.
     */
    private String sessionKey = null;
    /**
     * Defaults to 0 until setSession assigns it.
     */
    private int sessionKeyVersion;

    public ProviderConfig(String apiKey, String apiSecret, String userKey, PositioningMode mode) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.userKey = userKey;
        this.mode = mode;
        this.extras = new HashMap();
    }

    public Map getExtras() {
        return extras;
    }

    public String getApiKey() {
        return apiKey;
    }

    public PositioningMode getMode() {
        return mode;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getSessionKeyVersion() {
        return sessionKeyVersion;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public void putExtra(String name, String value) {
        extras.put(name, value);
    }

    public void setSession(String sessionKey, int version) {
        this.sessionKey = sessionKey;
        this.sessionKeyVersion = version;
    }
}
