/*
 * Keeps a few string values in private SharedPreferences, with an in-memory copy of the id, token
 * and position so repeated reads can skip storage. Getters fill their cache field from storage on
 * first use. Setters update the cache and write through. Clear methods null the cache and remove
 * the stored key. A position is stored as the string form of CachedSettings and parsed again on
 * every read, and appendEntry grows one stored string with key/value entries it does not already
 * hold.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import common.StringDecoder;
import sj.CachedSettings;
import strings.TextDecoder;

final class PreferenceStore {

    private String cachedId;
    private String cachedToken;
    private String cachedPosition;

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read in this process sees the value before the disk write finishes.
     */
    private void writeString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TextDecoder.decode(""), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String readString(Context context, String key) {
        SharedPreferences sharedPreferences
                = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    private void removeString(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TextDecoder.decode(""), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    public String loadId(Context context) {
        return readString(context, TextDecoder.decode(""));
    }

    public void setToken(Context context, String token) {
        cachedToken = token;
        writeString(context, TextDecoder.decode(""), token);
    }

    /**
     * If storage holds no value, cachedId stays null and every call reads storage again until a
     * value is set.
     */
    public String getId(Context context) {
        if (cachedId == null) {
            cachedId = readString(context, StringDecoder.decode(""));
        }
        return cachedId;
    }

    public void clearId(Context context) {
        cachedId = null;
        removeString(context, TextDecoder.decode(""));
    }

    public void setId(Context context, String id) {
        cachedId = id;
        writeString(context, TextDecoder.decode(""), id);
    }

    /**
     * As with getId, a missing stored token is re-read on each call rather than cached.
     */
    public String getToken(Context context) {
        if (cachedToken == null) {
            cachedToken = readString(context, StringDecoder.decode(""));
        }
        return cachedToken;
    }

    public CachedSettings getPosition(Context context) {
        if (cachedPosition == null) {
            cachedPosition = readString(context, StringDecoder.decode(""));
        }
        // Only the string is cached; parsing runs again on every call.
        return CachedSettings.parse(cachedPosition);
    }

    public void clearToken(Context context) {
        cachedToken = null;
        removeString(context, StringDecoder.decode(""));
    }

    /**
     * The check is a plain substring test. If the stored string already contains this exact
     * key/value entry anywhere, nothing is written; otherwise the entry is added at the end. A
     * missing stored value counts as an empty string, so the first call writes just the one entry.
     */
    public void appendEntry(Context context, String key, String value) {
        String storedJsonString = loadId(context);
        if(storedJsonString == null) storedJsonString = "";
        String entry = key + StringDecoder.decode("") + value + TextDecoder.decode("");
        if (!storedJsonString.contains(entry)) {
            storedJsonString += entry;
            writeString(context, StringDecoder.decode(""), storedJsonString);
        }
    }

    public void setPosition(Context context, CachedSettings position) {
        cachedPosition = position.toString();
        writeString(context, TextDecoder.decode(""), cachedPosition);
    }
}
