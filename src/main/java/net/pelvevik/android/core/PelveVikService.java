/*
 * Runs as the foreground service that the controller starts and binds. Each start clears the
 * failure flag. It sets the flag and stops itself if the core instance is missing or the
 * foreground notification cannot be posted. The controller reads isFailed through the bound
 * connection to allow a fresh start. The binder returned by onBind holds this service so the
 * connection can reach it.
 */
package net.pelvevik.android.core;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import sj.ServiceBinder;

import uj.EventRecorder;

public final class PelveVikService extends Service {
    /**
     * Read by CoreController.startForegroundService to decide whether a new start is allowed.
     */
    private boolean failed = false;

    public boolean isFailed() {
        return failed;
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final IBinder binder = new ServiceBinder(this);

    @Override
    public void onCreate() {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on every start so an earlier failure does not persist once a start succeeds.
        failed = false;

        PelveVikCore instance = PelveVikCore.getInstance();
        if (instance == null) {
            Log.e(EventRecorder.decode(""),
                    FirehoseLogger.decode(""));
            failed = true;
            stopSelf(startId);
            // Returns right after stopping, so no notification is built without the instance.
            return START_STICKY;
        }

        Intent notificationIntent = new Intent(this, PelveVikCore.class);
        PendingIntent pendingIntent;
        // Android 12 (API 31) requires pending intents to declare mutability, so FLAG_IMMUTABLE is
        // set there, while older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(this, EventRecorder.decode(""))
                .setSmallIcon(PelveVikCore.getInstance().getClientId())
                .setContentText(PelveVikCore.getInstance().getBaseUrl())
                .setOngoing(false)
                .setCategory(FirehoseLogger.decode(""))
                .setContentIntent(pendingIntent);

        try {
            // startForeground needs a non-zero id, and reusing 1 makes repeated starts update the
            // same notification.
            startForeground(1, notificationBuilder.build());
        } catch (Exception e) {
            Log.e(EventRecorder.decode(""), FirehoseLogger.decode(""), e);
            failed = true;
            stopSelf(startId);
        }

        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {}
}
