package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.c_2.a_2;

import java.util.List;

import events.UpdateSource;
import model.TriggerList;

public final class PollWorker extends Worker {

    public PollWorker(Context context,
                      WorkerParameters params) {
        super(context, params);
    }

    @Override
    public a_2 o() {
        PelveVikCore cc = PelveVikCore.getInstance();

        if (cc == null) {
            return a_2.a();
        }

        List storedSurvey = PelveVikCore.getInstance()
                .getDataManager()
                .getConfigStore()
                .fetchTriggers();

        if (storedSurvey == null) {
            return a_2.a();
        }

        cc.getDataManager()
                .storeSurveysAsync(storedSurvey);

        cc.getDataManager()
                .dispatchSettingsUpdate(new TriggerList(storedSurvey));

        cc.getDataManager()
                .getPollEvents()
                .post(UpdateSource.POLL);

        return a_2.c();
    }
}
