/*
 * Runs as a background job that fetches zones from the server client and adds them to surface
 * storage asynchronously. It then dispatches them as a SurfaceList, so the controller rebuilds the
 * venue map used to scale fixes. A null result fails the job without touching stored or dispatched
 * state.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import uj.EventType;

import vj.SurfaceList;

public final class SurfacePollWorker extends Worker {
    public SurfacePollWorker(@NonNull Context context,
                          @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikCore instance = PelveVikCore.getInstance();
        if (instance == null) return Result.failure();

        @SuppressWarnings("ConstantConditions")
        List locations = PelveVikCore.getInstance().getDataManager().getConfigStore().getZones();
        if (locations == null) return Result.failure();

        // saveLocations adds to surface storage rather than clearing first, unlike the beacon
        // store's replacement.
        instance.getDataManager().saveLocationsAsync(locations);
        instance.getDataManager().dispatchSettingsUpdate(new SurfaceList(locations));
        instance.getDataManager().getPollEvents().record(EventType.POLL);

        return Result.success();
    }
}
