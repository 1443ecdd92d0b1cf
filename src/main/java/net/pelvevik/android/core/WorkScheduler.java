package net.pelvevik.android.core;

import android.content.Context;

import e2.c_2;
import e2.n_2;
import e2.t_2;

import java.util.concurrent.TimeUnit;

import sdk.TokenProvider;

final class WorkScheduler {

    private final Context context;
    private boolean pollEnabled;
    private boolean beaconsEnabled;
    private int pollIntervalMinutes = 15;
    private boolean activeMode = true;
    private boolean started = false;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    private void cancelPeriodicWork() {
        t_2.g(context)
                .a(TokenProvider.decode(""));
    }

    private void schedulePollWork(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        n_2 request = new n_2.a_2(PollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .k(delay, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    private void cancelAllWork() {
        t_2.g(context)
                .a(TokenProvider.decode(""));

        t_2.g(context)
                .a(TokenProvider.decode(""));

        t_2.g(context)
                .a(TokenProvider.decode(""));

        t_2.g(context)
                .a(TokenProvider.decode(""));

        t_2.g(context)
                .a(TokenProvider.decode(""));
    }

    private void scheduleSettingsPoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        n_2 request = new n_2.a_2(SettingsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .k(delay, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    private void rescheduleWork(boolean runNow) {
        if (activeMode && started) {
            scheduleSettingsPoll(runNow);
            scheduleSurfacePoll(runNow);

            if (pollEnabled) {
                schedulePollWork(runNow);
            } else {
                t_2.g(context)
                        .a(TokenProvider.decode(""));
            }

            if (beaconsEnabled) {
                scheduleBeaconsPoll(runNow);
            } else {
                t_2.g(context)
                        .a(TokenProvider.decode(""));
            }

            scheduleSendData();
        }

        if (started) {
            scheduleActivePoll();
        }
    }

    private void scheduleSurfacePoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        n_2 request = new n_2.a_2(SurfacePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .k(delay, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    public void scheduleActivePoll() {
        n_2 request = new n_2.a_2(ActivePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .k(pollIntervalMinutes, TimeUnit.MINUTES)
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    public void setActiveMode(boolean activeMode) {
        if (started && this.activeMode && !activeMode) {
            this.activeMode = activeMode;
            cancelAllWork();
        }

        if (started && !this.activeMode && activeMode) {
            this.activeMode = activeMode;
            rescheduleWork(true);
        } else {
            this.activeMode = activeMode;
        }
    }

    public void stop() {
        started = false;

        cancelPeriodicWork();

        cancelAllWork();
    }

    public void scheduleBeaconsPoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        n_2 request = new n_2.a_2(BeaconsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .k(delay, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    public void scheduleSendData() {
        n_2 request = new n_2.a_2(SendDataWorker.class, 15, TimeUnit.MINUTES)
                .a(TokenProvider.decode(""))
                .k(15, TimeUnit.MINUTES)
                .b();

        t_2.g(context)
                .d(TokenProvider.decode(""),
                        c_2.REPLACE, request);
    }

    public void setPollIntervalMinutes(int pollIntervalMins) {
        if (pollIntervalMins != this.pollIntervalMinutes) {
            this.pollIntervalMinutes = pollIntervalMins;
            start(beaconsEnabled, pollEnabled);
        } else {
            this.pollIntervalMinutes = pollIntervalMins;
        }
    }

    public void start(boolean beaconsEnabled, boolean locationEnabled) {
        this.beaconsEnabled = beaconsEnabled;
        this.pollEnabled = locationEnabled;

        started = true;

        rescheduleWork(false);
    }
}
