/*
 * Decides, as a background work job, whether sensing and the foreground service should keep
 * running. It records a poll event, then fetches settings through the controller, which also
 * retunes the poll schedule. It then stops sensors and the foreground service when settings are
 * over a day old or disabled. It also stops them when collection is off and the registered source
 * keys, the latest data time and the zone check show nothing current is happening. Each stop calls
 * stopSensors and then stopForegroundService.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sj.CachedSettings;

import uj.EventType;

import vj.ListProfileAdapter;

public final class ActivePollWorker extends Worker {
    /**
     * Two hours in milliseconds (2 × 60 × 60 × 1000 = 7,200,000), used only when just the first
     * source key is registered.
     */
    private final long beaconTimeoutMillis = 2 * 60 * 60 * 1000L;
    /**
     * Ten minutes (600,000 ms), used when both source keys are registered and combined with the
     * zone check.
     */
    private final long zoneTimeoutMillis = 10 * 60 * 1000L;

    public ActivePollWorker(@NonNull Context context,
                             @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikCore instance = PelveVikCore.getInstance();
        // Without the process-wide core instance there is no controller to consult, so the job
        // fails instead of guessing.
        if (instance == null) return Result.failure();

        CoreController dataManager = instance.getDataManager();
        dataManager.getPollEvents().record(EventType.POLL);

        // getCurrentSettings falls back to the cached copy when the fetch fails, so null here
        // means neither the server nor the cache had settings.
        CachedSettings settings = dataManager.getCurrentSettings();

        // If settings couldn't be fetched, return failure
        if (settings == null) return Result.failure();

        // If the settings are too old, disable any services
        if ((dataManager.getClock().now() - settings.getTimestamp()) > (24L * 60 * 60 * 1000L)) {
            // The limit is 24 h = 86,400,000 ms; settings stamped 25 hours ago differ by
            // 90,000,000 ms, which stops everything, yet the job still reports success.
            dataManager.stopSensors();
            dataManager.stopForegroundService();
            return Result.success();
        }

        // If settings disable collection, stop everything
        if (!settings.isEnabled()) {
            dataManager.stopSensors();
            dataManager.stopForegroundService();
        } else {
            // Only check further while data collection is disabled
            if (!dataManager.isDataCollectionEnabled()) {
                // The three branches test which of two source keys are registered; a controller
                // with neither key falls through and keeps running.
                if (dataManager.hasBeacon(FirehoseLogger.decode("")) && !dataManager.hasBeacon(ListProfileAdapter.decode(""))) {
                    long lastRun = instance.getDataManager().getLastBeaconTime();
                    // A last time of 0 means the source has no data yet, so it is not treated as
                    // stale; data 3 hours old (10,800,000 ms) exceeds the two-hour limit and
                    // stops.
                    if (lastRun != 0 && (System.currentTimeMillis() - lastRun) > beaconTimeoutMillis) {
                        dataManager.stopSensors();
                        dataManager.stopForegroundService();
                    }
                } else if (!dataManager.hasBeacon(FirehoseLogger.decode("")) && dataManager.hasBeacon(ListProfileAdapter.decode(""))) {
                    // Stop unless inside a geofence
                    if (!dataManager.isInsideZone()) {
                        dataManager.stopSensors();
                        dataManager.stopForegroundService();
                    }
                } else if (dataManager.hasBeacon(FirehoseLogger.decode("")) && dataManager.hasBeacon(ListProfileAdapter.decode(""))) {
                    // Stop only if the last data is old enough and outside all geofences
                    long lastRun = instance.getDataManager().getLastBeaconTime();
                    // Here a last time of 0 is not excluded, so a source without data counts as
                    // old and only being inside a zone keeps things running.
                    if ((System.currentTimeMillis() - lastRun) > zoneTimeoutMillis && !dataManager.isInsideZone()) {
                        dataManager.stopSensors();
                        dataManager.stopForegroundService();
                    }
                }
            }
        }

        // Once settings were obtained, the job reports success whether or not anything was
        // stopped.
        return Result.success();
    }
}
