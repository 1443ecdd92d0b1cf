/*
 * Holds app-wide state: a translation object, onboarding metadata keyed by id, a notifications
 * read time and two first-time flags. Only the two flags are persisted: init reads them from the
 * encrypted preferences and their setters write them back, while the other fields live only in
 * memory. Each preference access goes through App.getInstance(), so init and the flag setters need
 * the App singleton set.
 */
package com.zenredor.data.model;

import at.intros.api.models.cpf.CpfData;

import com.zenredor.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class Data implements Serializable {

    private static final String SHARED_PREFS_KEY_IS_FIRST_TIME_ON_MEETINGS = "SHARED_PREFS_KEY_IS_FIRST_TIME_ON_MEETINGS";
    private static final String SHARED_PREFS_KEY_IS_FIRST_TIME_RATING = "SHARED_PREFS_KEY_IS_FIRST_TIME_RATING";

    private Translation translation;
    private LinkedHashMap<Integer, CpfData> cachedOnboardingMetadata;
    private long lastNotificationsReadTime;
    private boolean isFirstTimeRating;
    private boolean isFirstTimeOnMeetings;

    public Data() {
        translation = new Translation();
        cachedOnboardingMetadata = new LinkedHashMap<>();
        lastNotificationsReadTime = 0;
        // Both flags start true, the same default getSharedPrefsBoolean uses for a missing key, so
        // on a fresh install they read true both before and after init.
        isFirstTimeRating = true;
        isFirstTimeOnMeetings = true;
    }

    private boolean getSharedPrefsBoolean(String key) {
        return App.getInstance().getEncryptedPrefs().getBoolean(key, true);
    }

    private void initWithSharedPrefs() {
        isFirstTimeOnMeetings = getSharedPrefsBoolean(SHARED_PREFS_KEY_IS_FIRST_TIME_ON_MEETINGS);
        isFirstTimeRating = getSharedPrefsBoolean(SHARED_PREFS_KEY_IS_FIRST_TIME_RATING);
    }

    private void saveSharePreference(String key, boolean isFirstTimeValue) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the setter returns without waiting.
        App.getInstance().getEncryptedPrefs().edit().putBoolean(key, isFirstTimeValue).apply();
    }

    /**
     * Returns a new list in insertion order, so callers may change it without touching the cache;
     * a null map yields an empty list.
     */
    public List<CpfData> getCachedOnboardingMetadata() {
        if (cachedOnboardingMetadata == null) {
            return Collections.emptyList();
        }

        return new ArrayList<>(cachedOnboardingMetadata.values());
    }

    public long getLastNotificationsReadTime() {
        return lastNotificationsReadTime;
    }

    /**
     * synchronized so two threads that both find translation null end up sharing one new instance.
     */
    public synchronized Translation getTranslation() {
        if (translation == null)
            translation = new Translation();
        return translation;
    }

    public void init() {
        initWithSharedPrefs();
    }

    public boolean isFirstTimeOnMeetings() {
        return isFirstTimeOnMeetings;
    }

    public boolean isFirstTimeRating() {
        return isFirstTimeRating;
    }

    /**
     * A later item whose id was already seen replaces the earlier object but keeps its position:
     * ids 3, 5, 3 give the order 3, 5, with the second 3 stored.
     */
    public void setCachedOnboardingMetadata(List<CpfData> metadata) {
        this.cachedOnboardingMetadata = new LinkedHashMap<>();
        for (CpfData data : metadata) {
            this.cachedOnboardingMetadata.put(data.getMetadataId(), data);
        }
    }

    public void setFirstTimeOnMeetings(boolean isFirstTimeOnMeetings) {
        this.isFirstTimeOnMeetings = isFirstTimeOnMeetings;
        saveSharePreference(SHARED_PREFS_KEY_IS_FIRST_TIME_ON_MEETINGS, isFirstTimeOnMeetings);
    }

    public void setFirstTimeRating(boolean firstTimeRating) {
        this.isFirstTimeRating = firstTimeRating;
        saveSharePreference(SHARED_PREFS_KEY_IS_FIRST_TIME_RATING, firstTimeRating);
    }

    public void setLastNotificationsReadTime(long lastNotificationsReadTime) {
        this.lastNotificationsReadTime = lastNotificationsReadTime;
    }

    public void setTranslation(Translation translation) {
        this.translation = translation;
    }

}
