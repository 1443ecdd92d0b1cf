/*
 * Fetches the beacon list from the server client as a background job and wraps it in a BeaconList.
 * It replaces the stored beacons asynchronously, pushes the list to every data source as a config
 * update and records a poll event. A null list fails the job, so stored beacons are not cleared.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import uj.EventType;

import vj.BeaconList;

public final class BeaconsPollWorker extends Worker {
    public BeaconsPollWorker(@NonNull Context context,
                             @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikCore instance = PelveVikCore.getInstance();
        if (instance == null) return Result.failure();

        @SuppressWarnings("ConstantConditions")
        List beacons = instance.getDataManager().getConfigStore().getBeacons();
        if (beacons == null) return Result.failure();
        BeaconList dataBeacons = new BeaconList(beacons);

        // The replacement is queued on the controller's storage thread, so the dispatch below can
        // run before the store is updated.
        instance.getDataManager().saveBeaconsAsync(dataBeacons);
        instance.getDataManager().dispatchSettingsUpdate(dataBeacons);
        instance.getDataManager().getPollEvents().record(EventType.POLL);

        return Result.success();
    }
}
