package sdk;

import android.content.Context;

/**
 * Gives the token the SDK sends with its server requests and its upload logins: the token the
 * SDK was started with, or null while none is usable. Its static decode and text stand for the
 * SDK's string decoder: the SDK's own strings stay hidden, so the argument comes back unchanged.
 */
public final class TokenProvider {
    private final Context context;
    private final String token;
    private final String secret;

    public TokenProvider(Context context, String token, String secret) {
        this.context = context;
        this.token = token;
        this.secret = secret;
    }

    public String getToken() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return token;
    }

    public static String decode(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }
}
