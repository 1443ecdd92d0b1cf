/*
 * Periodic WorkManager job that refreshes geofence triggers from the server through the running
 * core, stores them asynchronously, dispatches them as a TriggerList and records a POLL event. It
 * reports failure, leaving stored triggers untouched, when no core instance exists or the fetch
 * returns null.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import model.TriggerList;

import uj.EventType;

public final class PollWorker extends Worker {

    public PollWorker(Context context,
                      WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        PelveVikCore cc = PelveVikCore.getInstance();

        // A failed run of periodic work does not cancel the schedule; the next period runs again.
        if (cc == null) {
            return Result.failure();
        }

        List storedSurvey = PelveVikCore.getInstance()
                .getDataManager()
                .getConfigStore()
                .getGeofences();

        if (storedSurvey == null) {
            return Result.failure();
        }

        // Follows the same data path as the trigger step of startup, but queues the async store
        // before the dispatch.
        cc.getDataManager()
                .storeSurveysAsync(storedSurvey);

        cc.getDataManager()
                .dispatchSettingsUpdate(new TriggerList(storedSurvey));

        cc.getDataManager()
                .getPollEvents()
                .record(EventType.POLL);

        return Result.success();
    }
}
