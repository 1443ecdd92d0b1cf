/*
 * Runs as a background job that flushes the logger client's beacon, sensor and error buffers,
 * resends stored status reports, and then uploads each source's pending wifi and beacon scans. It
 * fails only when the core instance or its controller is missing.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class SendDataWorker extends Worker {
    public SendDataWorker(@NonNull Context context,
                          @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikCore instance = PelveVikCore.getInstance();
        if (instance == null) return Result.failure();

        CoreController dataManager = instance.getDataManager();
        if (dataManager == null) return Result.failure();

        dataManager.resetDataStore();
        dataManager.checkBeaconChanges();
        dataManager.sendPendingData();

        return Result.success();
    }
}
