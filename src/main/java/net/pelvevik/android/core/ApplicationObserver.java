/*
 * Ties sensing to the app's foreground and background lifecycle. onStart marks collection enabled,
 * records the start time and queues applySavedSettings on a single background thread, which starts
 * the foreground service and sensors from fresh saved settings. onStop marks collection disabled
 * and then, depending on mode, settings and registered source keys, stops at once or queues a zone
 * or recent-data check on the same thread. applySavedSettings and onStop are synchronized so
 * settingsEnabled and the start and stop calls do not interleave.
 */
package net.pelvevik.android.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import sj.CachedSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vj.SourceKeys;

public final class ApplicationObserver implements DefaultLifecycleObserver {
    private final CoreController controller;
    /**
     * When true, only sensors are managed: the foreground service is never started here and onStop
     * just stops sensors.
     */
    private final boolean backgroundOnly;
    /**
     * One thread runs tasks in submission order, so a check queued by onStop runs after any
     * settings task queued by an earlier onStart.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until fresh settings have been applied once; onStop stops everything for this reason
     * only when it is known to be false.
     */
    private Boolean settingsEnabled;
    /**
     * Wall-clock time of the latest onStart, compared with source data timestamps to tell whether
     * data arrived during this foreground session.
     */
    private long lastStart;

    public ApplicationObserver(CoreController manager, boolean bgOnly) {
        this.controller = manager;
        this.backgroundOnly = bgOnly;
    }

    private void stopAll() {
        controller.stopSensors();
        controller.stopForegroundService();
    }

    private void stopUnlessInZone() {
        if (!controller.isInsideZone()) stopAll();
    }

    private synchronized void applySavedSettings() {
        CachedSettings cached = controller.getCurrentSettings();
        if (cached == null) return;
        // Settings count as fresh for under 24 h (86,400,000 ms); stale or missing settings leave
        // sensors and settingsEnabled untouched.
        boolean fresh = (controller.getClock().now() - cached.getTimestamp()) < 24 * 60 * 60 * 1000L;
        if (!fresh) return;

        settingsEnabled = cached.isEnabled();

        // Collection is checked again because onStop may have run between queueing this task and
        // its execution.
        if (cached.isEnabled() && controller.isDataCollectionEnabled()) {
            if (!backgroundOnly && !controller.isIgnoreRestrictions()) {
                controller.startForegroundService();
            }
            controller.startSensors();
        }
    }

    private void stopIfNoRecentBeacon() {
        // Data newer than the last onStart means the source is still producing, so nothing is
        // stopped; a time of 0 never passes this test.
        if (controller.getLastBeaconTime() > lastStart) return;
        if (!controller.isInsideZone()) stopAll();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Set before queueing the settings task so that task sees collection as enabled.
        controller.setDataCollectionEnabled(true);
        lastStart = System.currentTimeMillis();
        executor.execute(this::applySavedSettings);
    }

    @Override
    public synchronized void onStop(@NonNull LifecycleOwner owner) {
        controller.setDataCollectionEnabled(false);
        if (backgroundOnly) {
            controller.stopSensors();
            return;
        } else if (controller.isIgnoreRestrictions()) {
            stopAll();
            return;
        } else if (settingsEnabled != null && !settingsEnabled) {
            stopAll();
            return;
        }

        if (controller.hasBeacon(SourceKeys.decode("")) && !controller.hasBeacon(SourceKeys.decode(""))) {
            if (controller.getLastBeaconTime() > lastStart) return;
            stopAll();
            return;
        }

        if (!controller.hasBeacon(SourceKeys.decode("")) && controller.hasBeacon(SourceKeys.decode(""))) {
            // Zone checks run on the executor, so they follow any pending applySavedSettings call.
            executor.execute(this::stopUnlessInZone);
            return;
        }

        if (controller.hasBeacon(SourceKeys.decode("")) && controller.hasBeacon(SourceKeys.decode(""))) {
            executor.execute(this::stopIfNoRecentBeacon);
            return;
        }
    }
}
