/*
 * Wraps the application's encrypted SharedPreferences, which are captured once in a LiveData when
 * the object is built. It gives typed reads and writes for first-launch, onboarding,
 * calendar-sync, floor-plan and rating flags, JSON-stored objects and string sets. Every method
 * fetches the preferences from that LiveData and does nothing if it holds null: reads then report
 * false and writes are skipped. Writes use apply(), so the in-memory value changes at once while
 * the disk write happens asynchronously.
 */
package appconfig;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.zenredor.App;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class AppPreferences {

    public static final Companion Companion = new Companion(null);
    /**
     * Seeded from the application instance at construction; nothing in this class sets a new
     * value, so it keeps that object.
     */
    private final MutableLiveData<SharedPreferences> preferencesSource = new MutableLiveData<>(App.Companion.getInstance().getEncryptedPrefs());
    /**
     * Exposed as read-only LiveData through getPreferences.
     */
    private final LiveData<SharedPreferences> preferences = preferencesSource;

    /**
     * A null value is ignored, and adding a value that is already present leaves the HashSet
     * unchanged.
     */
    public final void addToStringSet(String value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (value == null) {
            return;
        }

        Set<String> existingSet;
        Set<String> existingSetCopy;
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        // Works on a copy because the set returned by getStringSet must not be changed in place; a
        // missing key gives an empty copy, so the first add stores a one-element set.
        if (sharedPreferences != null && (existingSet = sharedPreferences.getStringSet(key, new HashSet<String>())) != null) {
            existingSetCopy = new HashSet<String>(existingSet);
        } else {
            existingSetCopy = null;
        }

        if (existingSetCopy != null) {
            existingSetCopy.add(value);
        }

        // Fetched again from the LiveData, and if it is null the write is skipped.
        SharedPreferences sharedPreferences2 = (SharedPreferences) preferences.getValue();
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putStringSet(key, existingSetCopy);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    public final LiveData<SharedPreferences> getPreferences() {
        return preferences;
    }

    /**
     * True only when the flag was never written; markAppOpened sets it, so calls before that
     * return true and later calls false, and null preferences give false.
     */
    public final boolean isAppFirstOpen() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        return sharedPreferences != null && !sharedPreferences.getBoolean("IS_APP_ALREADY_OPENED", false);
    }

    public final boolean isCalendarSyncShown() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        return sharedPreferences != null && sharedPreferences.getBoolean("IS_CALENDAR_SYNC_ALREADY_SHOWN", false);
    }

    /**
     * Defaults to true when the key is absent, and markFirstTimeRatingDone stores false.
     */
    public final boolean isFirstTimeRating() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        return sharedPreferences != null && sharedPreferences.getBoolean("SHARED_PREFS_KEY_IS_FIRST_TIME_RATING", true);
    }

    public final boolean isFloorPlanOptInShown() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        return sharedPreferences != null && sharedPreferences.getBoolean("IS_FLOOR_PLAN_OPT_IN_ALREADY_SHOWN", false);
    }

    public final boolean isNotificationOnboardingShown() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        return sharedPreferences != null && sharedPreferences.getBoolean("IS_NOTIFICATION_ONBOARDING_ALREADY_SHOWN", false);
    }

    /**
     * Serializes obj with a default Gson, so a null obj is stored as the string "null".
     */
    public final void putObject(Object obj, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String objAsString = new GsonBuilder().create().toJson(obj);
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putString(key, objAsString);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.remove(key);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    /**
     * Mirrors addToStringSet but removes the value. Removing a value that is absent, or removing
     * from a missing key, writes back the unchanged, possibly empty, set.
     */
    public final void removeFromStringSet(String value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (value == null) {
            return;
        }

        Set<String> existingSet;
        Set<String> existingSetCopy;
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        if (sharedPreferences != null && (existingSet = sharedPreferences.getStringSet(key, new HashSet<String>())) != null) {
            existingSetCopy = new HashSet<String>(existingSet);
        } else {
            existingSetCopy = null;
        }

        if (existingSetCopy != null) {
            existingSetCopy.remove(value);
        }

        SharedPreferences sharedPreferences2 = (SharedPreferences) preferences.getValue();
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putStringSet(key, existingSetCopy);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
    }

    /**
     * Checks the flag first, so a flag that is already set causes no second write.
     */
    public final void markCalendarSyncShown() {
        if (!isCalendarSyncShown()) {
            SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putBoolean("IS_CALENDAR_SYNC_ALREADY_SHOWN", true);
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        }
    }

    /**
     * Returns Unit.INSTANCE after the write is queued, or null when the preferences, the editor or
     * the put result is missing.
     */
    public final Unit markAppOpened() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putBoolean("IS_APP_ALREADY_OPENED", true);
                if (editor2 != null) {
                    editor2.apply();
                    return Unit.INSTANCE;
                }
            }
        }
        return null;
    }

    /**
     * Storing false here is what makes isFirstTimeRating return false afterwards; it returns Unit
     * or null the same way markAppOpened does.
     */
    public final Unit markFirstTimeRatingDone() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.putBoolean("SHARED_PREFS_KEY_IS_FIRST_TIME_RATING", false);
                if (editor2 != null) {
                    editor2.apply();
                    return Unit.INSTANCE;
                }
            }
        }
        return null;
    }

    /**
     * Holds no members; the public constructor that takes a DefaultConstructorMarker only
     * delegates to the private one, and the static Companion field holds the single instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
