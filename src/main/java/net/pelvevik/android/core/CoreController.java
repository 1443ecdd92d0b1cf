/*
 * Joins the data sources, the server client, local storage, the logger client and the preference
 * cache in one place. Workers and the lifecycle observer call it to start, pause, resume and stop
 * the sources, to start or stop the foreground service and to fetch settings. Sources call back
 * into onLocationFix with each fix. Config updates go to all sources and also set the upload,
 * restriction, venue-scale and geofence state that onLocationFix and isInsideZone read. Storage
 * writes run on one single-thread executor in submission order.
 */
package net.pelvevik.android.core;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sj.AdjustedFix;
import sj.CachedSettings;
import sj.Clock;
import sj.FixListener;
import sj.ForegroundServiceConnection;
import sj.LocationFix;

import model.TriggerList;

import tj.StorageManager;

import uj.EventRecorder;

import vj.BeaconList;
import vj.ConfigUpdate;
import vj.DataTypeCollector;
import vj.Geofence;
import vj.ImageLoader;
import vj.KeyStrings;
import vj.SensorSnapshot;
import vj.SettingsUpdate;
import vj.SurfaceInfo;
import vj.SurfaceList;
import vj.SurfaceUpdate;

public final class CoreController {
    /**
     * Server client used to fetch settings, beacons and zones and to upload scans and status
     * reports.
     */
    private final ServerClient configStore;
    /**
     * Sources keyed by string; hasBeacon tests only the presence of a key, and two keys are read
     * directly for the latest data time and for the zone location.
     */
    private final Map<String, DataTypeCollector> sources;
    private final EventRecorder pollEvents;
    private final StorageManager storage;
    private final FirehoseLogger apiClient;
    private final PreferenceStore cacheStore;
    private final Application application;
    private final Clock clock;
    /**
     * Scheduler whose active mode and poll interval getCurrentSettings updates on every call.
     */
    private WorkScheduler pollSettings;
    /**
     * Single thread for storage writes, so each clear-then-add in replaceBeacons runs as one unit
     * after earlier writes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CoreController(ServerClient configStore,
                          Map<String, DataTypeCollector> sources,
                          StorageManager storage,
                          FirehoseLogger apiClient,
                          PreferenceStore cacheStore,
                          Application application,
                          Clock clock,
                          WorkScheduler pollSettings) {
        this.configStore = configStore;
        this.sources =  sources;
        pollEvents = new EventRecorder();
        this.storage = storage;
        this.apiClient = apiClient;
        this.cacheStore = cacheStore;
        this.application = application;
        this.clock = clock;
        this.pollSettings = pollSettings;
    }


    /**
     * True from the first startSensors until stopSensors; decides whether sources are started or
     * only refreshed.
     */
    private boolean observing = false;
    private boolean foregroundActive = false;

    /**
     * Starts true; the lifecycle observer sets it false in the background, and each config update
     * passes it to the sources.
     */
    private boolean dataCollectionEnabled = true;

    private boolean paused = false;
    private boolean uploadEnabled = true;
    /**
     * Set only by a SettingsUpdate, where a null flag means false, while a null upload flag means
     * true.
     */
    private boolean ignoreRestrictions;
    private FixListener listener;
    private List<Geofence> geofences;
    private Map<String, SurfaceInfo> venueById;

    private LocationFix lastNetworkFix = null;
    private LocationFix lastGpsFix = null;

    /**
     * Last send time per beacon-id and status key, used to rate-limit status reports.
     */
    private Map<String, Long> recentSends = new HashMap<>();

    private ForegroundServiceConnection serviceConnection;

    /**
     * elapsedRealtime of the last foreground stop; startForegroundService waits a minute after it,
     * and 0 lets the first start through once the device has been up over a minute.
     */
    private long lastForegroundStart = 0;

    private double toRadians(double deg) {
        return deg * Math.PI / 180.0;
    }

    /**
     * Haversine great-circle distance: R is the mean Earth radius in km, so R·c is in km and ×1000
     * gives meters. Points 0.001° of latitude apart give c ≈ 1.745e-5 rad, about 111 m.
     */
    private double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        final double R = 6371.0088; // km
        double dLat = toRadians(lat2 - lat1);
        double dLon = toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2))
                        * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form keeps c accurate when a is close to 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c * 1000.0;
    }

    private void saveLocations(List locations) {
        storage.surfaces().add(locations);
    }

    private void replaceBeacons(BeaconList beacons) {
        // Clearing first makes the store hold only the latest list.
        storage.beacons().clear();
        storage.beacons().add(beacons.getBeacons());
    }

    private void saveSettings(SettingsUpdate settings) {
        storage.settings().save(settings);
    }

    /**
     * Judges whether a new fix is worth passing to the listener. For one provider key it is better
     * when there is no earlier fix, the earlier fix is over 10 s old or its accuracy value is
     * larger; the other key uses 30 s and greater-or-equal. A GPS fix 12 s old gives 12,000 >
     * 10,000, so the new one counts as better. Any other provider returns false.
     */
    private boolean isBetterFix(LocationFix lastNetworkSignal, LocationFix lastGpsSignal, LocationFix signal) {
        if (signal.getProvider().equals(FirehoseLogger.decode(""))) {
            if (lastGpsSignal == null
                    || (clock.now() - lastGpsSignal.getTime() > 1000 * 10)
                    || (signal.getAccuracy() > lastGpsSignal.getAccuracy())) {
                return true;
            }
        }
        if (signal.getProvider().equals(KeyStrings.decode(""))) {
            if (lastNetworkSignal == null
                    || (clock.now() - lastNetworkSignal.getTime() > 1000 * 30)
                    || (signal.getAccuracy() >= lastNetworkSignal.getAccuracy())) {
                return true;
            }
        }
        return false;
    }

    private void storeSurveys(List surveys) {
        storage.triggers().add(surveys);
    }

    /**
     * Null or empty lists are skipped, so no empty upload is sent.
     */
    public void sendWifiList(List wifiScans) {
        if (wifiScans != null && !wifiScans.isEmpty()) {
            configStore.uploadEvents(wifiScans);
        }
    }

    public void sendBeaconList(List beaconScans) {
        if (beaconScans != null && !beaconScans.isEmpty()) {
            configStore.uploadScans(beaconScans);
        }
    }

    /**
     * Reads each source's current snapshot and uploads its wifi and beacon scans separately;
     * sources without data are skipped.
     */
    public void sendPendingData() {
        for (DataTypeCollector source : sources.values()) {
            SensorSnapshot data = source.getData();
            if (data != null && data.getWifiScans() != null && !data.getWifiScans().isEmpty()) {
                sendWifiList(data.getWifiScans());
            }
            if (data != null && data.getBeaconScans() != null && !data.getBeaconScans().isEmpty()) {
                sendBeaconList(data.getBeaconScans());
            }
        }
    }

    public void resetDataStore() {
        apiClient.flushBeacons();
        apiClient.flushSensors();
        apiClient.flushErrors();
    }

    public void resetSettings() {
        apiClient.flushBeacons();
    }

    public void checkBeaconChanges() { // Resend stored status reports, clear them when all succeed
        String ids = cacheStore.loadId(application.getApplicationContext());
        if (ids != null) {
            // Stored entries are joined by one separator and each entry's id and status by
            // another; subparts[1] is read without a check, so every entry must contain the inner
            // separator.
            String[] parts = ids.split(FirehoseLogger.decode(""));
            boolean success = true;
            for (String part : parts) {
                String[] subparts = part.split(KeyStrings.decode(""));
                // reportStatus is evaluated before && so every entry is attempted even after a
                // failure; the cache is cleared only if all succeed, otherwise all are resent next
                // time.
                success = configStore.reportStatus(subparts[0], subparts[1]) && success;
            }
            if (success) cacheStore.clearToken(application.getApplicationContext());
        }
    }

    public void sendTimedEvent(String beaconId, String beaconStatus) {
        String key = beaconId + KeyStrings.decode("") + beaconStatus;
        // put returns the previous time and records now in one step, so the timestamp is refreshed
        // even when the event is only stored.
        Long time = recentSends.put(key, System.currentTimeMillis());
        // Report at most every 15 minutes, otherwise store the event
        if (time == null || ((System.currentTimeMillis() - time) > 1000 * 60 * 15)
                ? !configStore.reportStatus(beaconId, beaconStatus) : true) {
            // Stores when the 15-minute window (900,000 ms) skipped the report or the report
            // failed. A repeat after 5 minutes is stored without contacting the server; one after
            // 20 minutes is reported and stored only on failure.
            cacheStore.appendEntry(application.getApplicationContext(), beaconId, beaconStatus); // Save to send later
        }
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public void startForegroundService() {
        // A service that flagged itself failed clears the active flag, so a new start can be
        // attempted below.
        if (serviceConnection != null && serviceConnection.getService() != null && serviceConnection.getService().isFailed()) {
            foregroundActive = false;
        }

        // Starts only when not already active and more than 60,000 ms after the last stop; a stop
        // at 100,000 ms of elapsed time blocks starts until after 160,000 ms.
        if (!foregroundActive && (SystemClock.elapsedRealtime() - lastForegroundStart) > (60 * 1000)) {
            // Set before starting and cleared in each catch, so a failed start is retried on the
            // next call.
            foregroundActive = true;

            NotificationManager notificationManager = (NotificationManager) application.getSystemService(
                    FirehoseLogger.decode(""));
            NotificationChannel notificationChannel = new NotificationChannel(KeyStrings.decode(""),
                    FirehoseLogger.decode(""),
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setDescription(KeyStrings.decode(""));
            // The channel must exist before the service posts its foreground notification on
            // Android 8 and later; creating one that already exists does not duplicate it.
            notificationManager.createNotificationChannel(notificationChannel);

            // A new connection for each start; its service reference is what the failure check and
            // stopForegroundService read.
            serviceConnection = new ForegroundServiceConnection();

            Intent serviceIntent = new Intent(application, PelveVikService.class);
            //noinspection TryWithIdenticalCatches
            try {
                // Started as well as bound, so the service keeps running after it is unbound.
                application.startService(serviceIntent);
                application.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (IllegalStateException e) {
                foregroundActive = false;
                Log.e(FirehoseLogger.decode(""), KeyStrings.decode(""), e);
            } catch (RuntimeException e) {
                foregroundActive = false;
                Log.e(FirehoseLogger.decode(""), KeyStrings.decode(""), e);
            } catch (Exception e) {
                foregroundActive = false;
                Log.e(FirehoseLogger.decode(""), KeyStrings.decode(""), e);
            }
        }
    }

    public void startSensors() {
        // The first call starts every source with this controller as callback; later calls only
        // refresh them.
        if (!observing) {
            for (DataTypeCollector source : sources.values()) {
                source.start(application.getApplicationContext(), clock, this);
            }
            observing = true;
        } else {
            for (DataTypeCollector source : sources.values()) {
                source.refresh();
            }
        }
    }

    public void pauseSensors() {
        for (DataTypeCollector source : sources.values()) {
            source.pause();
        }
        paused = true;
    }

    public void stopForegroundService() {
        if (serviceConnection != null && serviceConnection.getService() != null) {
            // Acts only when a service is bound; the recorded time gates restarts, and
            // stopForeground(true) also removes the notification.
            lastForegroundStart = SystemClock.elapsedRealtime();
            foregroundActive = false;
            serviceConnection.getService().stopForeground(true);
        }
    }

    public void stopSensors() {
        // When not observing, a second stop makes no calls to the sources.
        if (observing) {
            for (DataTypeCollector source : sources.values()) {
                source.stop();
            }
            observing = false;
        }
    }

    public void resumeSensors() {
        for (DataTypeCollector source : sources.values()) {
            source.resume();
        }
        paused = false;
    }

    /**
     * Every update goes to all sources first with the current collection flag, then type-specific
     * state is taken from it.
     */
    public void dispatchSettingsUpdate(ConfigUpdate update) {
        for (DataTypeCollector source : sources.values()) {
            source.applyUpdate(update, dataCollectionEnabled);
        }

        if (update instanceof SettingsUpdate) {
            SettingsUpdate settingsUpdate = (SettingsUpdate) update;
            uploadEnabled = settingsUpdate.getUploadEnabled() == null || settingsUpdate.getUploadEnabled();
            ignoreRestrictions = settingsUpdate.getIgnoreRestrictions() != null && settingsUpdate.getIgnoreRestrictions();
        }
        if (update instanceof SurfaceList) {
            SurfaceList locationUpdate = (SurfaceList) update;
            // A new map replaces the old one, so venues missing from the latest list are dropped.
            venueById = new HashMap<>();
            for (SurfaceInfo location : locationUpdate.getSurfaces()) {
                venueById.put(location.getId(), location);
            }
        } else if (update instanceof TriggerList) {
            TriggerList geofenceUpdate = (TriggerList) update;
            geofences = geofenceUpdate.getGeofences();
        }
    }

    public void setUserId(@Nullable String id) {
        apiClient.recordError(id);
    }

    public void setUserProperties(@Nullable ImageLoader properties) {
        apiClient.addSensorData(properties);
    }

    public void setTrackingConfig(@Nullable SurfaceUpdate config) {
        apiClient.addSurfaceData(config);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Server settings win and are written to the cache; a null fetch reads the cached copy. With
     * no settings at all the poll interval falls back to 60 minutes and active mode is left
     * unchanged.
     */
    public CachedSettings getCurrentSettings() {
        CachedSettings settings = configStore.fetchSettings();
        if (settings == null) {
            settings = cacheStore.getPosition(application.getApplicationContext()); // Read from cache
        } else {
            cacheStore.setPosition(application.getApplicationContext(), settings); // Write to cache
        }

        int interval = 60;
        if (settings != null) {
            pollSettings.setActiveMode(settings.isEnabled());
            interval = settings.getIntervalMinutes();
        }
        pollSettings.setPollIntervalMinutes(interval);

        return settings;
    }

    public ServerClient getConfigStore() {
        return configStore;
    }

    public StorageManager getStorage() {
        return storage;
    }

    /**
     * Returns 0 when the keyed source is missing or has no data; 0 is never newer than a recorded
     * start time.
     */
    public long getLastBeaconTime() {
        DataTypeCollector source = sources.get(FirehoseLogger.decode(""));
        if (source == null || source.getData() == null) return 0;
        return source.getData().getTimestamp();
    }

    public EventRecorder getPollEvents() {
        return pollEvents;
    }

    public Clock getClock() {
        return clock;
    }

    /**
     * Tests only whether a source is registered under the key, not whether it has data.
     */
    public boolean hasBeacon(String id) {
        return sources.containsKey(id);
    }

    /**
     * True when the location source's latest snapshot lies strictly inside any geofence radius in
     * meters; no geofences, no source or no data count as outside.
     */
    public boolean isInsideZone() {
        if (geofences == null || geofences.isEmpty()) return false;
        DataTypeCollector source = sources.get(KeyStrings.decode(""));
        if (source == null) return false;
        SensorSnapshot location = source.getData();
        if (location == null) return false;

        for (Geofence geofence : geofences) {
            double distanceMeters =
                    distanceMeters(location.getLatitude(), location.getLongitude(),
                            geofence.getLatitude(), geofence.getLongitude());
            if (distanceMeters < geofence.getRadius()) {
                return true;
            }
        }

        return false;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public boolean isIgnoreRestrictions() {
        return ignoreRestrictions;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Marks the fix as better or not, keeps it as the last fix for its provider, uploads it when
     * uploads are on, and passes only better fixes to the listener.
     */
    public void onLocationFix(@Nullable LocationFix location) {
        if (location != null) {
            boolean isBetterSignal = isBetterFix(lastNetworkFix, lastGpsFix, location);
            location.setBetterThanPrevious(isBetterSignal);

            // Update last signal received
            if (location.getProvider().equals(KeyStrings.decode(""))) {
                lastGpsFix = location;
            } else if (location.getProvider().equals(FirehoseLogger.decode(""))) {
                lastNetworkFix = location;
            }

            if (uploadEnabled) {
                apiClient.addBeacon(location);
            }

            if (isBetterSignal && listener != null) {
                AdjustedFix adjustedFix = new AdjustedFix(location);
                // Fix coordinates are divided by the venue's scale factors, so x = 50 with scaleX
                // = 2 becomes 25; venues lacking either scale leave the fix unscaled.
                SurfaceInfo venue = venueById == null ? null : venueById.get(adjustedFix.getSurfaceId());
                if (venue != null && venue.getScaleX() != null && venue.getScaleY() != null) {
                    adjustedFix.setX(adjustedFix.getX() / venue.getScaleX());
                    adjustedFix.setY(adjustedFix.getY() / venue.getScaleY());
                }
                listener.onFix(adjustedFix);
            }
        }
    }

    public void setListener(FixListener listenerCallback) {
        listener = listenerCallback;
    }

    public void saveBeaconsAsync(BeaconList beaconList) {
        // Queued on the single storage thread, so these four writers run in the order they are
        // called.
        executor.execute(() -> CoreController.this.replaceBeacons(beaconList));
    }

    public void saveSettingsAsync(SettingsUpdate settingsUpdate) {
        executor.execute(() -> CoreController.this.saveSettings(settingsUpdate));
    }

    public void saveLocationsAsync(List zones) {
        executor.execute(() -> CoreController.this.saveLocations(zones));
    }

    public void storeSurveysAsync(List surveys) {
        executor.execute(() -> CoreController.this.storeSurveys(surveys));
    }

}
