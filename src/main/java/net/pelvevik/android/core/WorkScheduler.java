/*
 * Keeps the WorkManager schedule for the core's periodic jobs in step with three inputs: which
 * optional polls are enabled, the poll interval, and whether active mode is on. start records the
 * flags and calls rescheduleWork, which enqueues each job as unique periodic work with REPLACE, so
 * every reschedule swaps in a fresh request with the current interval and delay. Leaving active
 * mode cancels the jobs, returning to it reschedules them to run at once, and stop clears started
 * so later mode or interval changes schedule nothing.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import sdk.TokenProvider;

final class WorkScheduler {

    private final Context context;
    private boolean pollEnabled;
    private boolean beaconsEnabled;
    /**
     * WorkManager treats 15 minutes as the shortest periodic interval and raises smaller values to
     * it.
     */
    private int pollIntervalMinutes = 15;
    /**
     * Starts as true, so the first start schedules the full set of jobs without needing a mode
     * change.
     */
    private boolean activeMode = true;
    private boolean started = false;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    private void cancelPeriodicWork() {
        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));
    }

    private void schedulePollWork(boolean runNow) {
        // runNow gives a zero initial delay. Otherwise the first run waits one interval; with 30
        // minutes, it first runs after 30 and then every 30.
        int delay = runNow ? 0 : pollIntervalMinutes;

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(delay, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private void cancelAllWork() {
        // Called when leaving active mode and from stop; it cancels five unique work names, one
        // call each.
        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));

        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));

        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));

        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));

        WorkManager.getInstance(context)
                .cancelUniqueWork(TokenProvider.decode(""));
    }

    private void scheduleSettingsPoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SettingsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(delay, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private void rescheduleWork(boolean runNow) {
        // Settings and surface polls depend only on active mode. Poll and beacon jobs are also
        // cancelled when their flags are off, so turning a flag off takes effect at the next
        // reschedule.
        if (activeMode && started) {
            scheduleSettingsPoll(runNow);
            scheduleSurfacePoll(runNow);

            if (pollEnabled) {
                schedulePollWork(runNow);
            } else {
                WorkManager.getInstance(context)
                        .cancelUniqueWork(TokenProvider.decode(""));
            }

            if (beaconsEnabled) {
                scheduleBeaconsPoll(runNow);
            } else {
                WorkManager.getInstance(context)
                        .cancelUniqueWork(TokenProvider.decode(""));
            }

            scheduleSendData();
        }

        // The active poll is scheduled whenever started, even outside active mode.
        if (started) {
            scheduleActivePoll();
        }
    }

    private void scheduleSurfacePoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SurfacePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(delay, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void scheduleActivePoll() {
        // Has no runNow option, so with REPLACE every reschedule restarts its wait of one full
        // interval.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ActivePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .setInitialDelay(pollIntervalMinutes, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void setActiveMode(boolean activeMode) {
        // Example: when started in active mode and called with false, the first branch stores
        // false and cancels all work; the second test then fails, and the else branch stores false
        // again. Called with true from inactive mode, it reschedules with runNow so the jobs run
        // at once. Before start, only the flag changes.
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
        // Cleared first, so setActiveMode and setPollIntervalMinutes stop rescheduling from this
        // point on.
        started = false;

        cancelPeriodicWork();

        cancelAllWork();
    }

    public void scheduleBeaconsPoll(boolean runNow) {
        int delay = runNow ? 0 : pollIntervalMinutes;

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BeaconsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(delay, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void scheduleSendData() {
        // Uses a fixed 15-minute period and delay that do not depend on pollIntervalMinutes.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SendDataWorker.class, 15, TimeUnit.MINUTES)
                .addTag(TokenProvider.decode(""))
                .setInitialDelay(15, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TokenProvider.decode(""),
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void setPollIntervalMinutes(int pollIntervalMins) {
        // A changed interval while started reruns start with the current flags, replacing every
        // job with the new period and a full initial delay. An equal value leaves the schedule
        // unchanged.
        if (pollIntervalMins != this.pollIntervalMinutes) {
            this.pollIntervalMinutes = pollIntervalMins;
            if (started) start(beaconsEnabled, pollEnabled);
        } else {
            this.pollIntervalMinutes = pollIntervalMins;
        }
    }

    public void start(boolean beaconsEnabled, boolean locationEnabled) {
        // May be called again while started: REPLACE keeps one request per unique name, and each
        // first run waits one interval because runNow is false.
        this.beaconsEnabled = beaconsEnabled;
        this.pollEnabled = locationEnabled;

        started = true;

        rescheduleWork(false);
    }
}
