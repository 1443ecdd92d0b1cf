/*
 * Runs as a background job that fetches config from the server client and saves it on the
 * controller's storage thread. It dispatches the config to all sources, which also sets the
 * controller's upload and restriction flags, and records a poll event. A null fetch fails the job
 * and leaves current state alone.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import uj.EventType;

import vj.SettingsUpdate;

public final class SettingsPollWorker extends Worker {
    public SettingsPollWorker(@NonNull Context context,
                              @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikCore instance = PelveVikCore.getInstance();
        if (instance == null) return Result.failure();

        SettingsUpdate settings = PelveVikCore.getInstance().getDataManager().getConfigStore().fetchConfig();
        if (settings == null) return Result.failure();

        // The save is queued, so the dispatch below may run before the settings are stored.
        instance.getDataManager().saveSettingsAsync(settings);
        instance.getDataManager().dispatchSettingsUpdate(settings);
        instance.getDataManager().getPollEvents().record(EventType.POLL);

        return Result.success();
    }
}
