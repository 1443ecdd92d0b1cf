/*
 * Collects click records from nearby Bluetooth LE badges and nearby RF signal readings, and
 * uploads both to web endpoints. It runs either inside a foreground service or directly in the
 * caller's process. ConnectSDK carries the user id, token and run mode as Intent extras. start()
 * checks permissions, then either starts and binds ConnectSDKService (run mode 2) or drives a
 * SmartBadgeConnector itself, and saves the extras to shared preferences so onReceive can later
 * restart the service. SmartBadgeConnector is a state machine polled on a Handler every 100 ms. It
 * logs in to fetch beacon MACs, scans adverts, downloads records over GATT and posts data through
 * AsyncTasks that all report back through one UploadCallback. The scan, GATT and network callbacks
 * coordinate only through shared fields such as state, stateDeadline, requestInFlight and
 * requestTimes.
 */
package com.zenredor.external.click2connect;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Public entry point, which is also a BroadcastReceiver. When built with the no-argument
 * constructor, context and intent stay null until onReceive fills them from saved preferences, so
 * start() and stop() are usable only on an instance built with a Context.
 */
public class ConnectSDK extends BroadcastReceiver
{
    /**
     * Defaults shared by the intent readers, saveSettings and onReceive, so an unset extra and an
     * unset preference resolve the same way.
     */
    private static final Boolean USE_EVENT_DATES_DEFAULT = true;
    private static final Boolean USE_STORAGE_DEFAULT = false;

    /**
     * Set only in onServiceConnected, so it stays null until binding completes; stop() checks it
     * before touching the client count.
     */
    private ConnectSDKService service = null;
    /**
     * In run mode 2 this is the service's own connector, taken on binding; in other modes start()
     * creates it here and it lives in this object.
     */
    private SmartBadgeConnector connector = null;
    private ConnectionListener listener = null;
    private Context context;
    /**
     * Holds every setting as an extra and is also the Intent that starts, binds and stops
     * ConnectSDKService, so the service reads the same values in onStartCommand.
     */
    private Intent intent;
    /**
     * Binding callbacks that link this object to the running service; only the connect path does
     * work, the others just log.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            System.out.println("ConnectSDK serviceConnection onServiceConnected()");

            // The cast works because onBind hands back the service's own ServiceBinder, which
            // gives direct access to the instance in this process.
            ConnectSDKService.ServiceBinder binder = (ConnectSDKService.ServiceBinder) service;
            ConnectSDK.this.service = binder.getService();
            // Counting this binding keeps the watchdog and stop() from stopping the service while
            // a client is still attached.
            ConnectSDK.this.service.incrementClients();
            ConnectSDK.this.connector = ConnectSDK.this.service.getConnector();
            ConnectSDK.this.connector.setListener(listener);
            // The service may have started the connector before this listener was attached, so
            // onStarted and the current beacon state are replayed here for the new listener.
            if (listener != null && connector.isRunning()) {
                listener.onStarted();
                if (connector.hasPendingBeacons()) {
                    listener.onBeaconState(connector.hasCurrentMac());
                }
            }

            // Persisting only after a successful bind means a later broadcast restarts the service
            // with settings that are known to have worked.
            saveSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            System.out.println("ConnectSDK serviceConnection onServiceDisconnected()");

        }

        @Override
        public void onBindingDied(ComponentName name) {

            System.out.println("ConnectSDK serviceConnection onBindingDied()");

        }
    };

    /**
     * Leaves context and intent null; only onReceive, which sets both, works on an instance made
     * this way.
     */
    public ConnectSDK() {
        System.out.println("ConnectSDK Empty Constructor");
    }

    /**
     * Defaults to run mode 2, the foreground-service path.
     */
    public ConnectSDK(Context context, String userId, String userToken) {
        this(context, userId, userToken, 2);
    }

    /**
     * Only user id, token and run mode are put here; endpoint, override MAC, event-date and
     * storage extras are absent, so every reader falls back to 0, null, true and false
     * respectively.
     */
    public ConnectSDK(Context context, String userId, String userToken, int runMode) {

        System.out.println("ConnectSDK Constructor");

        this.context = context;
        this.intent = new Intent(this.context, ConnectSDKService.class);
        this.intent.putExtra("com.connectsat.connectsdk.userid", userId);
        this.intent.putExtra("com.connectsat.connectsdk.usertoken", userToken);
        this.intent.putExtra("com.connectsat.connectsdk.runmode", runMode);
    }

    /**
     * Reports true only when ConnectSDKService is listed and is in the foreground; a started but
     * non-foreground service, or any exception while querying, yields false.
     */
    public static boolean isServiceRunning(Context context) {
        boolean serviceRunning = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);
            Iterator<ActivityManager.RunningServiceInfo> i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningServiceInfo runningServiceInfo = i.next();
                // Matches on the fully qualified class name and stops at the first match, taking
                // that entry's foreground flag as the answer.
                if (ConnectSDKService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceRunning = runningServiceInfo.foreground;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return serviceRunning;
    }

    /**
     * Copies every setting from the intent into the private preference file that onReceive reads,
     * using the same keys and defaults, so both sides agree on missing values.
     */
    private void saveSettings() {

        SharedPreferences preferences = this.context.getSharedPreferences("com.connectsat.connectsdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("com.connectsat.connectsdk.userid",
                this.intent.getStringExtra("com.connectsat.connectsdk.userid"));
        editor.putString("com.connectsat.connectsdk.usertoken",
                this.intent.getStringExtra("com.connectsat.connectsdk.usertoken"));
        editor.putInt("com.connectsat.connectsdk.runmode",
                this.intent.getIntExtra("com.connectsat.connectsdk.runmode", 2));

        editor.putInt("com.connectsat.connectsdk.endpoint",
                this.intent.getIntExtra("com.connectsat.connectsdk.endpoint", 0));
        editor.putString("com.connectsat.connectsdk.overridemac",
                this.intent.getStringExtra("com.connectsat.connectsdk.overridemac"));

        editor.putBoolean("com.connectsat.connectsdk.useeventdates",
                this.intent.getBooleanExtra("com.connectsat.connectsdk.useeventdates", USE_EVENT_DATES_DEFAULT));
        editor.putBoolean("com.connectsat.connectsdk.usestorage",
                this.intent.getBooleanExtra("com.connectsat.connectsdk.usestorage", USE_STORAGE_DEFAULT));

        // commit writes synchronously before returning; its success flag is not checked.
        editor.commit();
    }

    /**
     * Starts the service in foreground mode; onStartCommand then has to call startForeground,
     * which it does on its first run.
     */
    private void startService() throws Exception {

        System.out.println("ConnectSDK startService()");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.FOREGROUND_SERVICE)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new Exception("Foreground Service Permissions have not been granted.");
            }
        }
        // Throws past this point only from the permission check; start() and onReceive catch it
        // and report it to the listener.
        this.context.startForegroundService(intent);
    }

    /**
     * Callbacks to the host app: onConnectionsUploaded receives the number of records downloaded
     * from a badge, onRfSamplesUploaded the total sample count sent, and onBeaconState whether a
     * current MAC is set.
     */
    public interface ConnectionListener {
        void onStarted();
        void onStopped();
        void onConnectionsUploaded(int count);
        void onRfSamplesUploaded(int count);
        void onError(Exception err);
        void onBeaconState(Boolean state);
    }

    /**
     * Foreground service owning one SmartBadgeConnector for its lifetime. clientCount tracks bound
     * ConnectSDK instances, and a Timer stops the service when no client remains and the time is
     * outside the event window.
     */
    public static class ConnectSDKService extends Service {

        /**
         * Returns the service instance itself, so callers call its methods directly without any
         * IPC.
         */
        public class ServiceBinder extends Binder {
            ConnectSDKService getService() {
                return ConnectSDKService.this;
            }
        }
        
        private final String channelId = "com.connectsat.connectsdk";
        /**
         * The watchdog first fires five minutes after startForeground and then every minute.
         */
        private final int watchdogDelayMs = 300000;
        private final int watchdogPeriodMs = 60000;

        private final IBinder binder = new ServiceBinder();

        /**
         * One Timer per service instance; onDestroy cancels it so the watchdog cannot fire after
         * shutdown.
         */
        private Timer watchdogTimer = new Timer();
        /**
         * Raised on each bind and lowered by stop() or onTaskRemoved; it gates both the watchdog
         * and stop().
         */
        private int clientCount = 0;
        private SmartBadgeConnector connector = null;

        public ConnectSDKService() {

        }

        public int incrementClients() {
            return ++clientCount;
        }

        /**
         * Clamped at zero, so extra calls from stop() and onTaskRemoved cannot drive the count
         * negative.
         */
        public int decrementClients() {
            if (clientCount > 0) {
                --clientCount;
            }
            return clientCount;
        }

        public int getClientCount() {
            return clientCount;
        }

        public SmartBadgeConnector getConnector() {
            return connector;
        }

        @Override
        public IBinder onBind(Intent intent) {
            System.out.println("ConnectSDK ForegroundService onBind()");
            return binder;
        }

        @Override
        public void onCreate() {
            System.out.println("ConnectSDK ForegroundService onCreate()");
            // The connector is built once per service instance; every onStartCommand reconfigures
            // and restarts this same object.
            connector = new SmartBadgeConnector();
        }

        @Override
        public void onDestroy() {
            System.out.println("ConnectSDK ForegroundService onDestroy()");
            // Stops the watchdog first so it cannot call stopSelf during teardown, then stops the
            // connector's scan, GATT session and polling loop.
            watchdogTimer.cancel();
            if (connector != null) {
                connector.stop();
            }
        }

        @Override
        public void onTaskRemoved(Intent rootIntent) {
            System.out.println("ConnectSDK ForegroundService onTaskRemoved()");
            // Swiping the app's task away drops one client, which lets the watchdog stop the
            // service once the event window has passed.
            decrementClients();
            super.onTaskRemoved(rootIntent);
        }

        @Override
        public boolean onUnbind(Intent intent) {
            System.out.println("ConnectSDK ForegroundService onUnbind()");
            return super.onUnbind(intent);
        }

        @Override
        public void onRebind(Intent intent) {
            System.out.println("ConnectSDK ForegroundService onRebind()");
            super.onRebind(intent);
        }

        /**
         * Re-applies all extras to the connector on every start command. START_REDELIVER_INTENT
         * means the system redelivers the last intent after a restart, so the extras are present
         * again.
         */
        @Override
        public int onStartCommand(Intent startIntent, int flags, int startId) {

            System.out.println("ConnectSDK ForegroundService onStartCommand()");

            String userId = startIntent.getStringExtra("com.connectsat.connectsdk.userid");
            String userToken = startIntent.getStringExtra("com.connectsat.connectsdk.usertoken");
            int runMode = startIntent.getIntExtra("com.connectsat.connectsdk.runmode", 2);

            // Endpoint 1 selects DEV_URLS; any other value, including the default 0, selects
            // PROD_URLS.
            connector.setEndpoint(startIntent.getIntExtra("com.connectsat.connectsdk.endpoint", 0));
            // An override MAC is used when it has 12 hex digits once colons are removed. If it is
            // rejected or absent, the connector keeps or clears its choice through
            // autoSelectBeacon.
            String overrideMac = startIntent.getStringExtra("com.connectsat.connectsdk.overridemac");
            if (!TextUtils.isEmpty(overrideMac)) {
                if (!connector.selectMac(overrideMac)) {
                    connector.autoSelectBeacon();
                }
            } else {
                connector.autoSelectBeacon();
            }
            connector.setUseEventDates(startIntent.getBooleanExtra("com.connectsat.connectsdk.useeventdates",
                    USE_EVENT_DATES_DEFAULT));
            connector.setUseStorage(startIntent.getBooleanExtra("com.connectsat.connectsdk.usestorage",
                    USE_STORAGE_DEFAULT));

            // The user id becomes thingId and the token clickToConnectId. If either differs from a
            // running session, the connector stops and starts afresh.
            connector.start(this, userId, userToken);

            // isServiceRunning reports foreground status, so the channel, notification and
            // watchdog are set up only on a start command that comes before startForeground; later
            // commands skip them and never stack watchdog tasks.
            if (!isServiceRunning(this)) {

                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                // Creating a channel that already exists with this id is harmless, so repeating it
                // across service restarts is allowed.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "SmartBadge Connector", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

                Intent notificationIntent = new Intent(this, ConnectSDK.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this,
                        0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                Notification notification = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth).setContentIntent(pendingIntent).build();

                // Notification id 1 is reused on each call, so a second startForeground would
                // replace the existing notification rather than add one.
                startForeground(1, notification);

                // Stops the service once no client is bound and the event window has passed.
                watchdogTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        System.out.println(String.format("ConnectSDK ForegroundService EventWatchdog.run()" +
                                        " Event Window %s - %s (%s Connected Clients)",
                                connector.getEventStart(), connector.getEventEnd(), clientCount));
                        // Stops only when no client is bound, event dates are in use, and now lies
                        // outside the window. With the initial window (start at the far future,
                        // end at the epoch), every time counts as outside, so before a login sets
                        // dates the service stops on the first check once clients are gone.
                        if (clientCount <= 0 && connector.isUseEventDates()) {
                            if (new Date().before(connector.getEventStart()) || new Date().after(connector.getEventEnd())) {
                                System.out.println("ConnectSDK ForegroundService EventWatchdog stopSelf()");
                                stopSelf();
                            }
                        }
                    }
                }, watchdogDelayMs, watchdogPeriodMs);
            }

            // Asks the system to recreate the service with the same intent if the process is
            // killed.
            return START_REDELIVER_INTENT;
        }
    }

    /**
     * Checks runtime permissions, then starts either the bound foreground service (run mode 2) or
     * a connector in this object. Returns false and calls onError if a check or start step throws.
     */
    public boolean start() {
        
        System.out.println("ConnectSDK start()");

        boolean ok = false;
        
        try {
            // Android 12 and later need both Bluetooth connect and scan permissions; older
            // releases skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN)
                                != PackageManager.PERMISSION_GRANTED) {
                    throw new Exception("Bluetooth Permissions have not been granted.");
                }
            }
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                throw new Exception("Location Permissions have not been granted.");
            }
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new Exception("Internet Permissions have not been granted.");
            }
            // Any run mode other than 2 takes the in-process path below.
            int runMode = this.intent.getIntExtra("com.connectsat.connectsdk.runmode", 2);
            if (runMode == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.FOREGROUND_SERVICE)
                            != PackageManager.PERMISSION_GRANTED) {
                        throw new Exception("Foreground Service Permissions have not been granted.");
                    }
                }
                startService();

                // Binding happens after starting, so the service outlives this binding; service
                // and connector are filled in asynchronously by onServiceConnected.
                this.context.bindService(this.intent, serviceConnection, Context.BIND_AUTO_CREATE);

            } else {
                // The connector is kept across start() calls so its beacon list, batches and
                // timers survive a restart with the same credentials.
                if (connector == null)
                    connector = new SmartBadgeConnector();
                String userId = this.intent.getStringExtra("com.connectsat.connectsdk.userid");
                String userToken = this.intent.getStringExtra("com.connectsat.connectsdk.usertoken");

                connector.setEndpoint(this.intent.getIntExtra("com.connectsat.connectsdk.endpoint", 0));
                String overrideMac = this.intent.getStringExtra("com.connectsat.connectsdk.overridemac");
                if (!TextUtils.isEmpty(overrideMac)) {
                    if (!connector.selectMac(overrideMac)) {
                        connector.autoSelectBeacon();
                    }
                } else {
                    connector.autoSelectBeacon();
                }
                connector.setUseEventDates(this.intent.getBooleanExtra("com.connectsat.connectsdk.useeventdates",
                        USE_EVENT_DATES_DEFAULT));
                connector.setUseStorage(this.intent.getBooleanExtra("com.connectsat.connectsdk.usestorage",
                        USE_STORAGE_DEFAULT));

                // The listener is set before start so the onStarted that start sends reaches it.
                connector.setListener(listener);
                // Settings are saved only when the connector reports it is running.
                if (connector.start(this.context, userId, userToken)) {
                    saveSettings();
                }
            }
            ok = true;

        } catch (Exception e) {
            // Errors are logged and passed to the listener; the method then returns false.
            System.out.println(e.getMessage());
            if (listener != null) {
                listener.onError(e);
            }
        }
        return ok;
    }

    /**
     * Detaches this client. In run mode 2 it unbinds and may stop the service; in other modes it
     * stops the in-process connector only when background location is not granted.
     */
    public void stop() {
        
        System.out.println("ConnectSDK stop()");

        // Defaults to 0 here rather than 2, so an intent without a run-mode extra is handled by
        // the in-process branch.
        int runMode = this.intent.getIntExtra("com.connectsat.connectsdk.runmode", 0);
        if (runMode == 2) {
            // Unbinding does not stop a started service; the explicit stopService below or the
            // watchdog does that.
            this.context.unbindService(serviceConnection);
            // The service and its connector are known only once the binding callback has run.
            if (this.service != null) {
                this.service.decrementClients();
                // Applies the same rule as the watchdog: last client gone, event dates used, and
                // the current time outside the event window.
                if (this.service.getClientCount() <= 0 && connector.isUseEventDates()) {
                    if (new Date().before(connector.getEventStart()) || new Date().after(connector.getEventEnd())) {
                        this.context.stopService(this.intent);
                    }
                }
            }
        } else {
            // With background location granted, the in-process connector keeps running and only
            // the listener is detached below; without it, the connector is stopped and the method
            // returns early, which also skips onStopped here (the connector's own stop() sends
            // one).
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (connector != null) {
                    connector.stop();
                }
                return;
            }
        }
        // onStopped fires before the listener is cleared from the connector, so no further
        // connector events reach it.
        if (listener != null) {
            listener.onStopped();
            if (connector != null) {
                connector.setListener(null);
            }
        }
    }

    /**
     * Stores the listener and forwards it to a connector that already exists; before binding
     * completes, onServiceConnected forwards it instead.
     */
    public void setListener(ConnectionListener listener) {

        this.listener = listener;

        if (connector != null) {
            connector.setListener(listener);
        }
    }

    /**
     * Restart path for broadcasts. When the service is not already in the foreground, it rebuilds
     * the intent from saved preferences and starts the service for run mode 2 with non-empty
     * credentials. It never binds, so the service starts with no clients and its watchdog may stop
     * it outside the event window.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            System.out.println("ConnectSDK BroadcastReceiver");

            // Skips everything when the service already runs in the foreground, so repeated
            // broadcasts do not restart the connector.
            if (!isServiceRunning(context)) {

                // startService and the error path rely on this.context, which is otherwise null
                // for a receiver-built instance.
                this.context = context;
                SharedPreferences preferences = context.getSharedPreferences( "com.connectsat.connectsdk",
                        Context.MODE_PRIVATE);

                this.intent = new Intent(this.context, ConnectSDKService.class);
                this.intent.putExtra("com.connectsat.connectsdk.runmode",
                        preferences.getInt("com.connectsat.connectsdk.runmode", 2));
                this.intent.putExtra("com.connectsat.connectsdk.userid",
                        preferences.getString("com.connectsat.connectsdk.userid", ""));
                this.intent.putExtra("com.connectsat.connectsdk.usertoken",
                        preferences.getString("com.connectsat.connectsdk.usertoken", ""));
                this.intent.putExtra("com.connectsat.connectsdk.endpoint",
                        preferences.getInt("com.connectsat.connectsdk.endpoint", 0));
                this.intent.putExtra("com.connectsat.connectsdk.overridemac",
                        preferences.getString("com.connectsat.connectsdk.overridemac", ""));
                this.intent.putExtra("com.connectsat.connectsdk.useeventdates",
                        preferences.getBoolean("com.connectsat.connectsdk.useeventdates", USE_EVENT_DATES_DEFAULT));
                this.intent.putExtra("com.connectsat.connectsdk.usestorage",
                        preferences.getBoolean("com.connectsat.connectsdk.usestorage", USE_STORAGE_DEFAULT));

                // Stored values with an empty user id or token are ignored, as are the in-process
                // run modes, which a broadcast cannot resume.
                int runMode = this.intent.getIntExtra("com.connectsat.connectsdk.runmode", 0);
                if (runMode == 2 &&
                        !TextUtils.isEmpty(this.intent.getStringExtra("com.connectsat.connectsdk.userid")) &&
                        !TextUtils.isEmpty(this.intent.getStringExtra("com.connectsat.connectsdk.usertoken"))) {

                    System.out.println("ConnectSDK BroadcastReceiver - Starting As Foreground Service");

                    startService();
                } else {

                    System.out.println("ConnectSDK BroadcastReceiver - Ignoring");

                }
            } else {

                System.out.println("ConnectSDK BroadcastReceiver - Service Already Running");

            }


        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * Polled state machine that alternates between network work (host check, login, RF sample
     * uploads) and Bluetooth work (scanning adverts, then a GATT session to download click
     * records). Callbacks from the scanner, GATT and AsyncTasks change state, and the Handler loop
     * acts when a state's deadline passes.
     */
    private static class SmartBadgeConnector {

        private final long stepDelayMs = 1000;
        private final boolean autoRestart = true;
        private final long loginRetryMs = 5000;
        /**
         * Minimum spacing between requests to the same host while its last request has not
         * succeeded; shouldRequest applies it.
         */
        private final long networkTimeoutMs = 30000;
        private final int maxRetries = 1;
        private final int connectTimeoutMs = 5000;
        private final int readTimeoutMs = 5000;
        private final int uploadTimeoutMs  = 10000;
        private final int scanTimeoutMs = 10000;
        private final int batchRetryMs = 30000;
        private final int retryAfterMs = 5000;
        private final int batchDelayMs = 2500;
        private final int minSampleGapMs = 500;
        
        /**
         * Machine states. 2 is idle and decides the next step; 0 and 1 wait for the host check and
         * login; 3 is scanning; 4 to 10 are the badge session steps (connect, wait for discovery,
         * request download, wait for data, upload, final write, close). setState gives each its
         * timeout.
         */
        private final int STATE_0 = 0;
        private final int STATE_1 = 1;
        private final int STATE_2 = 2;
        private final int STATE_3 = 3;
        private final int STATE_4 = 4;
        private final int STATE_5 = 5;
        private final int STATE_6 = 6;
        private final int STATE_7 = 7;
        private final int STATE_8 = 8;
        private final int STATE_9 = 9;
        private final int STATE_10 = 10;

        private final int MODE_0 = 0;
        private final int MODE_1 = 1;
        private final int MODE_2 = 2;

        /**
         * Manufacturer id used both in the scan filter and to pull manufacturer-specific data out
         * of each advert.
         */
        private final int MANUFACTURER_ID = 0x63E;
        private final  UUID serviceUuid = UUID.fromString("");
        private final  UUID writeUuid = UUID.fromString("");
        private final  UUID notifyUuid = UUID.fromString("");
        private final  UUID descriptorUuid =
                UUID.fromString("");

        /**
         * A known beacon's advert is accepted only at the exact length for the protocol (10 bytes
         * for V2, 9 otherwise) and with a nonzero byte at offset 2 (V2) or 1.
         */
        private final int PROTOCOL_V2 = 2;
        private final int RECORD_LENGTH_V1 = 9;

        private final int RECORD_LENGTH_V2 = 10;

        private final int RECORD_OFFSET_V0 = 0;
        private final int RECORD_OFFSET_V1 = 1;
        private final int RECORD_OFFSET_V2 = 2;

        /**
         * Length of one downloaded record; the V2 record carries an extra leading action byte.
         */
        private final int UPLOAD_RECORD_LENGTH_V1 = 10;
        private final int UPLOAD_RECORD_LENGTH_V2 = 11;

        /**
         * Only ACTION_DOUBLE produces "double-click" in the upload; every other action value is
         * sent as "single-click".
         */
        private final byte ACTION_SINGLE = (byte)0x01;
        private final byte ACTION_DOUBLE = (byte) 0x02;
        private final byte ACTION_TRIPLE = (byte) 0x03;

        private final byte COMMAND_READ = (byte) 0x01;
        private final byte COMMAND_WRITE = (byte) 0x02;

        /**
         * Folder under the external storage root where failed RF uploads are kept, one JSON file
         * per upload.
         */
        private final String STORAGE_DIR_NAME = "/connects_at";
        private final float MIN_FREE_SPACE_RATIO = 0.1f;
        
        private final int SAMPLE_WINDOW_MS = 5 * 60 * 1000;

        /**
         * Small codes with several uses: index into hosts and taskId in UploadCallback (0 host
         * name to resolve, 1 login, 2 device specs, 3 connection upload, 4 RF upload), values in
         * macStates (0 login choice, 1 other login beacon, 2 manually set MAC), and filterMode and
         * endpoint values.
         */
        private final int CODE_0 = 0;
        private final int CODE_1 = 1;
        private final int CODE_2 = 2;
        private final int CODE_3 = 3;
        private final int CODE_4 = 4;

        /**
         * The order must match the CODE indices: entry 0 is a bare host name for the DNS check and
         * entries 1 to 4 are the URLs the tasks call.
         */
        private final String PROD_URLS[] = new String[] {
                "beacons.vendor.example",
                "https://beacons.vendor.example/beacons",
                "https://beacons.vendor.example/beacons/specs",
                "https://beacons.vendor.example/beacons/connections",
                "https://telemetry.vendor.example/telemetry/rfsamples"
        };
        private final String DEV_URLS[] = new String[] {
                "",
                "https://beacons.dev.vendor.example/beacons",
                "https://beacons.dev.vendor.example/beacons/specs",
                "https://beacons.dev.vendor.example/beacons/connections",
                "https://telemetry.dev.vendor.example/telemetry/rfsamples"
        };

        /**
         * Re-posts itself every 100 ms while running and acts only once the current state's
         * deadline has passed. States with deadline 0 act on the next tick, and waiting states act
         * only if their callback never moved the state on.
         */
        private final Runnable STATE_MACHINE = new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from any step are logged and the loop keeps polling, so one
                    // failed Bluetooth call does not end the machine.
                    if (running && System.currentTimeMillis() >= stateDeadline) {
                        switch (state) {
                            // Reaching the deadline in state 0 or 1 means the check or login
                            // callback did not arrive in time, so the machine goes idle and
                            // retries later.
                            case STATE_0:
                                setState(STATE_2);
                                break;
                            case STATE_1:
                                setState(STATE_2);
                                break;
                            case STATE_2: {
                                // Clears any leftover advert or download bytes and the badge
                                // address before choosing the next step.
                                resetResponse();
                                deviceAddress = "";
                                // With beacons known, an RF upload takes priority when it is due
                                // and data is queued; otherwise the machine scans.
                                if (hasPendingBeacons()) {

                                    if (rfSamplingEnabled &&
                                            (System.currentTimeMillis() >= nextUploadTime) &&
                                            (pendingBatches.size() > 0 || uploadBatches.size() > 0)) {
                                        // If shouldRequest refuses, nothing is sent, yet
                                        // nextUploadTime still advances, so with the default 30000
                                        // ms interval the next attempt comes 30 s later.
                                        uploadRfSamples();

                                        nextUploadTime = System.currentTimeMillis() + uploadIntervalMs;
                                        setState(STATE_2);
                                    } else {

                                        startBleScan();
                                        setState(STATE_3);
                                    }
                                } else if (shouldRequest(hosts[CODE_0]) && shouldRequest(hosts[CODE_1])) {

                                    // Without beacons, a DNS check of hosts[0] runs first, and
                                    // only if both the check and login hosts are free of recent or
                                    // in-flight requests; the check's callback then starts the
                                    // login.
                                    System.out.println("ConnectSDK SmartBadgeConnector Network Check --> " + hosts[CODE_0]);
                                    NetworkCheckTask task = new NetworkCheckTask(hosts[CODE_0]);
                                    task.setCallback(taskCallback);
                                    task.execute();
                                    // State 0 gives the check connectTimeoutMs (5 s) before the
                                    // machine falls back to idle.
                                    setState(STATE_0);

                                } else {
                                    // Nothing can be done yet, so the machine waits idleDelayMs
                                    // before deciding again.
                                    setState(STATE_2);
                                }
                                break;
                            }
                            // The scan window (scanTimeoutMs) elapsed without the scan callback
                            // selecting a badge, so scanning stops and the machine goes idle.
                            case STATE_3: {
                                stopBleScan();
                                setState(STATE_2);
                                break;
                            }
                            // Entered from the scan callback; deadline 0 makes this run on the
                            // next tick, stopping the scan before the GATT connection.
                            case STATE_4: {
                                stopBleScan();
                                // On success the machine waits in state 5 for the GATT callbacks
                                // to reach state 6; if that takes longer than batchDelayMs, state
                                // 5 times out and closes the link.
                                if (connectBle(deviceAddress)) {
                                    setState(STATE_5);
                                } else {
                                    closeGatt();
                                }
                                break;
                            }
                            // States 5, 7 and 8 reaching their deadline mean a GATT step or the
                            // upload timed out; state 10 ends a completed session after
                            // minSampleGapMs. All of them close the GATT and return to idle.
                            case STATE_5:
                            case STATE_7:
                            case STATE_8:
                            case STATE_10:
                                closeGatt();
                                break;
                            // Set by onDescriptorWrite once notifications are enabled; the write
                            // of the download request starts the data flow.
                            case STATE_6:
                                if (requestDownload()) {
                                    setState(STATE_7);
                                } else {
                                    closeGatt();
                                }
                                break;
                            // Reached after a successful connection upload; it sends one more
                            // write to the badge, and state 10 then closes the session.
                            case STATE_9: {
                                resetResponse();
                                requestConnections();
                                setState(STATE_10);

                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    System.out.println("STATE_MACHINE.run() Exception: " + ex.toString());
                } finally {
                    // Once stop() clears running, the loop ends after the current tick.
                    if (running) {
                        handler.postDelayed(STATE_MACHINE, 100);
                    }
                }
            }
        };

        /**
         * Single handler for every AsyncTask result, called from onPostExecute on the main thread.
         * It advances the machine per task and then settles the shared request bookkeeping at the
         * end.
         */
        private UploadCallback taskCallback = new UploadCallback() {
            @Override
            public void onResult(int taskId, boolean result, Object response) {
                // Tasks 2 (device specs) has no callback, so only codes 0, 1, 3 and 4 arrive here.
                switch (taskId) {
                    case CODE_0:
                        System.out.println("ConnectSDK SmartBadgeConnector Network Check <-- "
                                + (result ? "Success" : "Failure"));

                        // Logs in only if the host resolved and no beacons are known yet; a failed
                        // check returns to idle, and shouldRequest delays the retry.
                        if (result && !hasPendingBeacons()) {
                            System.out.println("ConnectSDK SmartBadgeConnector Login --> " + hosts[CODE_1]);
                            LoginTask task = new LoginTask(hosts[CODE_1], thingId, clickToConnectId);
                            task.setCallback(taskCallback);
                            task.execute();
                            setState(STATE_1);
                        } else {
                            setState(STATE_2);
                        }
                        break;
                    case CODE_1:
                        System.out.println("ConnectSDK SmartBadgeConnector Login <-- " + (result ? "Success" : "Failure"));

                        // applyConfig replaces the beacon map from the response and returns true
                        // when at least one beacon is not a manually set one.
                        if (result && applyConfig(response)) {
                            // The first successful login creates the open RF batch; later logins
                            // only retarget its host address to the new selection.
                            if (currentBatch == null) {
                                currentBatch = new RfBatch(selectedMac, System.currentTimeMillis());
                            } else {
                                currentBatch.hostAddress = selectedMac;
                            }
                            // Starts the sampling clocks from login: with the defaults, the first
                            // batch closes after 5 s and the first upload is due after 30 s.
                            nextRefreshTime = System.currentTimeMillis() + sampleIntervalMs;
                            nextUploadTime = System.currentTimeMillis() + uploadIntervalMs;
                            if (listener != null) {
                                listener.onBeaconState(hasCurrentMac());
                            }
                        }
                        setState(STATE_2);
                        break;
                    case CODE_3:
                        System.out.println("ConnectSDK SmartBadgeConnector Upload Connections <-- "
                                + (result ? "Success" : "Failure"));

                        // The count is reported only if the machine is still waiting on this
                        // upload; if state 8 already timed out, the result changes nothing.
                        if (result && state == STATE_8) {
                            if (listener != null) {
                                listener.onConnectionsUploaded(expectedRecords);
                            }
                            setState(STATE_9);
                        }
                        break;
                    case CODE_4: {

                        System.out.println("ConnectSDK SmartBadgeConnector Upload RFSamples <-- " + (result ? "Success" : "Failure"));

                        // On success the sent batches are dropped, then one stored file is loaded
                        // (and deleted) and its batches are queued, so stored data drains one file
                        // per successful upload.
                        if (result) {
                            if (listener != null) {
                                listener.onRfSamplesUploaded(uploadBatches.totalSampleCount());
                            }
                            uploadBatches.clear();
                            if (countStoredFiles() > 0) {
                                RfBatchList batchFile = loadBatchFile(true);
                                if (batchFile.size() > 0) {
                                    uploadBatches.addAll(batchFile.batches);
                                    uploadRfSamples();
                                }
                            }
                        } else {
                            // Keep failed uploads on storage so they can be sent later.
                            if (storageReady && uploadBatches.size() >= uploadThreshold && hasFreeSpace()) {
                                // With the default 5000 ms sample interval the threshold is 60
                                // batches; smaller failed uploads stay in memory and are retried
                                // with new data.
                                int sampleCount = uploadBatches.totalSampleCount();
                                OptionalLong minTs = uploadBatches.minTimestamp();
                                if (minTs.isPresent()) {
                                    // The file is named after the earliest batch timestamp, so
                                    // names sort by age.
                                    File file = new File(getStorageDir(), String.valueOf(minTs.getAsLong()));
                                    if (writeFile(file, uploadBatches.toJson(), false)) {
                                        System.out.println(String.format("ConnectSDK SmartBadgeConnector %d " +
                                                "RFSamples Written to File %s", sampleCount, minTs.getAsLong()));
                                        uploadBatches.clear();

                                    }
                                }
                            }
                        }
                        // A badge connection or download started meanwhile keeps its state.
                        if (state <= STATE_3) {
                            // Only idle, scanning and the network-wait states are reset; a badge
                            // session in states 4 to 10 keeps its place.
                            setState(STATE_2);
                        }
                        break;
                    }
                }
                // Success forgets the host's last request time so it can be called again at once;
                // failure keeps it, so shouldRequest holds that host back for networkTimeoutMs.
                if (result) {
                    requestTimes.remove(hosts[taskId]);
                } else {
                    // The network check passes a null response, so its failure produces no
                    // onError.
                    if (response != null && listener != null) {
                        listener.onError(new Exception(response.toString()));
                    }
                }
                // Frees the single request slot whatever the outcome.
                requestInFlight = false;
            }
        };

        private Context context;
        /**
         * Handles each advert in one of two ways: a known beacon may start a badge session, and
         * any other device may feed the current RF sample batch.
         */
        private ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                try {
                    // A badge session is started only when the connection-upload host is free, so
                    // downloaded records can be posted straight away.
                    if (macStates.containsKey(result.getDevice().getAddress())) {
                        if (!shouldRequest(hosts[CODE_3])) {
                            return;
                        }
                        // responseBuffer briefly holds the advert bytes; requestDownload clears it
                        // again before the GATT download reuses it.
                        responseBuffer = result.getScanRecord().getManufacturerSpecificData(MANUFACTURER_ID);
                        // For V2, the advert must be exactly 10 bytes with byte 2 nonzero; for
                        // example, a 10-byte advert whose byte 2 is 0 is ignored.
                        if (responseBuffer != null &&
                                responseBuffer.length == (protocolVersion == PROTOCOL_V2 ? RECORD_LENGTH_V2 : RECORD_LENGTH_V1) &&
                                (responseBuffer[protocolVersion == PROTOCOL_V2 ? RECORD_OFFSET_V2 : RECORD_OFFSET_V1] & 0xff) > 0) {
                            deviceAddress = result.getDevice().getAddress();
                            // Moving to state 4 preempts the scan timeout; the next tick stops
                            // scanning and connects to deviceAddress.
                            setState(STATE_4);
                        }
                    } else if (rfSamplingEnabled) {
                        // Rotates the batch every sampleIntervalMs; empty batches are dropped
                        // instead of queued.
                        if (System.currentTimeMillis() >= nextRefreshTime) {
                            if (currentBatch.sampleCount() > 0) {
                                pendingBatches.add(currentBatch);
                            }
                            currentBatch = new RfBatch(selectedMac, System.currentTimeMillis());
                            nextRefreshTime = System.currentTimeMillis() + sampleIntervalMs;
                        }
                        // Only negative RSSI values are kept. Filter mode 0 accepts every advert;
                        // any other mode requires the manufacturer data.
                        if (result.getRssi() < 0 && (filterMode == CODE_0 ||
                                result.getScanRecord().getManufacturerSpecificData
                                        (MANUFACTURER_ID) != null)) {
                            currentBatch.addSample(result.getDevice().getAddress(), result.getRssi(),
                                    System.currentTimeMillis());
                        }
                    }
                } catch (Exception ex) {
                    System.out.println("ScanCallback().onScanResult() Exception: " + ex.toString());
                }
            }
        };

        /**
         * Chains the badge session: connect, discover services, enable notifications on the notify
         * characteristic, write its descriptor, then hand control to the state machine as state 6.
         */
        private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Only the connected transition is acted on; disconnects and error statuses are
                // left to the state timeouts.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connectedGatt.discoverServices();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // Enabling notifications needs both the local flag and the descriptor write; the
                // write's callback is what advances the state.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BluetoothGattService btService = gatt.getService(serviceUuid);
                    writeCharacteristic = btService.getCharacteristic(writeUuid);
                    notifyCharacteristic = btService.getCharacteristic(notifyUuid);
                    connectedGatt.setCharacteristicNotification(notifyCharacteristic, true);
                    notifyDescriptor = notifyCharacteristic.getDescriptor(descriptorUuid);
                    notifyDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    connectedGatt.writeDescriptor(notifyDescriptor);
                }
            }

            // The GATT runs one operation at a time: the download is requested once the
            // descriptor is written.
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                setState(STATE_6);
            }

            // Reassembles a download that arrives across several notifications into
            // responseBuffer, then parses it into connection records and uploads them.
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Null values are ignored.
                byte[] buffer = characteristic.getValue();
                if (buffer == null) {
                    return;
                }

                hexDump("On Data Received", buffer);

                // The first packet starts with a little-endian length header.
                if (responseBuffer == null) {
                    // A header packet needs at least the two length bytes and one more byte, which
                    // is skipped.
                    if (buffer.length < 3) {
                        return;
                    }
                    // Swapping the bytes lets ByteBuffer's big-endian getShort read a
                    // little-endian length; for example, 0x17 0x00 gives len 23. The length
                    // includes byte 2, so the payload buffer is len - 1 = 22 bytes, which is two
                    // V2 records.
                    byte[] lenBuffer = {buffer[1], buffer[0]};
                    short len = ByteBuffer.wrap(lenBuffer).getShort();
                    // Rejects a length below 1 and a first packet carrying more payload than the
                    // declared size.
                    if (len < 1 || buffer.length - 3 > len - 1) {
                        return;
                    }
                    responseBuffer = new byte[len - 1];
                    responseOffset = 0;
                    System.arraycopy(buffer, 3, responseBuffer, responseOffset,
                            buffer.length - 3);
                    responseOffset += (buffer.length - 3);
                } else {
                    // A packet that would overrun the buffer is dropped whole, so the download
                    // never completes and state 7 times out.
                    if (responseOffset < 0 || buffer.length > responseBuffer.length - responseOffset) {
                        return;
                    }
                    System.arraycopy(buffer, 0, responseBuffer, responseOffset, buffer.length);
                    responseOffset += buffer.length;
                }
                // The response is complete once the offset reaches the declared size.
                if (responseOffset >= responseBuffer.length) {
                    long now = System.currentTimeMillis();

                    hexDump("On Response Received", responseBuffer);

                    // Integer division drops any trailing partial record; 22 bytes of V2 data give
                    // 2 records.
                    expectedRecords = responseBuffer.length /
                            (protocolVersion == PROTOCOL_V2 ? UPLOAD_RECORD_LENGTH_V2 : UPLOAD_RECORD_LENGTH_V1);
                    StringBuilder jSON = new StringBuilder("[");
                    int base;
                    int idx = 0;
                    for (int i = 0; i < expectedRecords; i++) {
                        byte actionType;
                        // In V2 each record starts with an action byte and every later field
                        // shifts by one; V1 records carry no action and count as single clicks.
                        if (protocolVersion == PROTOCOL_V2) {
                            base = RECORD_OFFSET_V1;
                            actionType = responseBuffer[idx + RECORD_OFFSET_V0];
                        } else {
                            base = RECORD_OFFSET_V0;
                            actionType = ACTION_SINGLE;
                        }
                        String action = Byte.toString(actionType);
                        // Four little-endian bytes at base to base+3 are reversed for ByteBuffer
                        // and read as an age in seconds.
                        byte[] tsBuffer = {responseBuffer[idx + RECORD_OFFSET_V1 + 2 + base], responseBuffer[idx +
                                RECORD_OFFSET_V1 + 1 + base], responseBuffer[idx + RECORD_OFFSET_V1 + base],
                                responseBuffer[idx + base]};
                        // connectedAt is the receive time minus the age; an age of 90 gives now -
                        // 90000 ms.
                        String ts = String.valueOf(now - ByteBuffer.wrap(tsBuffer).getInt() * 1000);
                        // The peer address is the six bytes after the timestamp, read from the
                        // highest index down.
                        String toMac = String.format(
                                        "",
                                responseBuffer[idx + RECORD_OFFSET_V1 + 8 + base],
                                responseBuffer[idx + RECORD_OFFSET_V1 + 7 + base],
                                responseBuffer[idx + RECORD_OFFSET_V1 + 6 + base],
                                responseBuffer[idx + RECORD_OFFSET_V1 + 5 + base],
                                responseBuffer[idx + RECORD_OFFSET_V1 + 4 + base],
                                responseBuffer[idx + RECORD_OFFSET_V1 + 3 + base]);
                        System.out.println(String.format("Downloaded Connection from %s with %s (Type = %s, Age = %s)",
                                deviceAddress, toMac, action, ByteBuffer.wrap(tsBuffer).getInt()));
                        if (jSON.length() > 1) {
                            jSON.append(",");
                        }
                        // The badge's own address is sent without colons and in upper case.
                        jSON.append(String.format("{\"fromMacAddress\": \"%s\",\"toMacAddress\": \"%s\",\"action\": \"%s\",\"connectedAt\": %s}",
                                deviceAddress.replaceAll(":", "").toUpperCase(), toMac,
                                action.equals(Byte.toString(ACTION_DOUBLE)) ? "double-click" : "single-click",
                                ts));

                        idx += protocolVersion == PROTOCOL_V2 ? UPLOAD_RECORD_LENGTH_V2 : UPLOAD_RECORD_LENGTH_V1;
                    }
                    jSON.append("]");
                    // Uploads only if the read timeout has not already moved the machine on;
                    // otherwise the parsed records are discarded.
                    if (state == STATE_7) {
                        setState(STATE_8);
                        System.out.println(String.format("ConnectSDK SmartBadgeConnector Upload %d Connections --> %s", expectedRecords, hosts[CODE_3]));
                        ConnectionsUploadTask task = new ConnectionsUploadTask(hosts[CODE_3], thingId, clickToConnectId, jSON.toString());
                        task.setCallback(taskCallback);
                        task.execute();
                    }
                }
            }

            // Each completed write is followed by a read of the notify characteristic; the write
            // status is not checked.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                connectedGatt.readCharacteristic(notifyCharacteristic);
            }
        };

        /**
         * Wall-clock millisecond time after which the loop acts on the current state; 0 means act
         * on the next tick.
         */
        private long stateDeadline;
        private ConnectionListener listener = null;
        private String thingId;
        private String clickToConnectId;
        /**
         * Colon-separated upper-case MAC chosen through selectMac, or empty when none is set.
         */
        private String currentMac = "";
        /**
         * MAC to code: 0 for the login's newest beacon, 1 for its other beacons, 2 for a manually
         * set MAC. The scan callback treats every key as a badge to download from.
         */
        private HashMap macStates = new HashMap<String,Integer>();
        /**
         * Used as the host address of each new RF batch.
         */
        private String selectedMac = "";
        private String deviceAddress = "";
        private String eventName = "";
        /**
         * Start at the far future and end at the epoch, so every moment counts as outside the
         * window until a login supplies event dates.
         */
        private Date eventStart = new Date(Long.MAX_VALUE);
        private Date eventEnd = new Date(0);
        private boolean useEventDates = true;
        private RfBatch currentBatch = null;
        /**
         * pendingBatches holds closed batches; uploadRfSamples moves them into uploadBatches,
         * which is the list handed to the upload task and kept for retry or storage if it fails.
         */
        private RfBatchList pendingBatches = new RfBatchList();
        private RfBatchList uploadBatches = new RfBatchList();

        private boolean useStorage = false;

        /**
         * Computed once by start(); failed uploads go to files only when it is true.
         */
        private boolean storageReady = false;
        /**
         * Created without a Looper argument, so it posts to the thread that constructs the
         * connector.
         */
        private Handler handler = new Handler();
        private int state = STATE_2;

        /**
         * Fixed to V2 by the constructor; the V1 branches in parsing apply only if this changes.
         */
        private int protocolVersion;
        /**
         * Holds advert bytes in the scan callback and reassembled download bytes in the GATT
         * callback; null means no download has started.
         */
        private byte[] responseBuffer = null;
        private int responseOffset = 0;
        private int expectedRecords = 0;
        private boolean running = false;
        private boolean scanning = false;
        private BluetoothAdapter bluetoothAdapter;
        private BluetoothDevice bluetoothDevice;
        private BluetoothGatt connectedGatt;
        private BluetoothGattCharacteristic writeCharacteristic;
        private BluetoothGattCharacteristic notifyCharacteristic;
        private BluetoothGattDescriptor notifyDescriptor;
        /**
         * Points to PROD_URLS or DEV_URLS; indexed by the CODE values.
         */
        private String[] hosts;
        private long idleDelayMs;
        private boolean rfSamplingEnabled;
        private long sampleIntervalMs;
        private long uploadIntervalMs;
        private long nextRefreshTime;
        private long nextUploadTime;
        private int filterMode;
        /**
         * Number of batches a failed upload must hold before it is written to storage; derived as
         * 300000 / sampleIntervalMs.
         */
        private Long uploadThreshold;
        /**
         * Last request time per host or URL, written from AsyncTask background threads and read by
         * shouldRequest.
         */
        private Map requestTimes = new Hashtable<String, Long>();
        /**
         * Set by tasks in doInBackground and cleared by taskCallback, so only one network check,
         * login or upload runs at a time; DeviceSpecsTask does not use it.
         */
        private boolean requestInFlight = false;

        /**
         * One device's strongest reading within a batch.
         */
        private class RfSample {

            public String address;
            int rss;
            public Long timestamp;

            public RfSample(String deviceAddress, int rss, Long ts) {

                this.address = deviceAddress;
                this.rss = rss;
                this.timestamp = ts;
            }

            /**
             * The address is sent without colons, in upper case.
             */
            public String toJson() {
                String json = String.format("{\"DeviceAddress\":\"%s\",\"RSS\":%s,\"Timestamp\":%s}",
                        this.address.replaceAll(":", "").toUpperCase(), this.rss, this.timestamp);
                return json;
            }
        }

        /**
         * RF readings gathered during one sample interval, keyed by device address.
         */
        private class RfBatch {

            public String hostAddress;
            public Long timestamp;
            public Map samples;

            public RfBatch(String hostAddress, Long ts) {

                this.hostAddress = hostAddress;
                this.timestamp = ts;
                this.samples = new Hashtable<String, RfSample>();
            }

            // Keeps the strongest reading per device.
            public void addSample(String deviceAddress, int rss, Long ts) {

                // Ties replace the stored reading, so equal strength keeps the newer timestamp;
                // for example, -70 then -60 leaves -60 with its time, and a later -80 is ignored.
                if (this.samples.containsKey(deviceAddress)) {
                    if (rss >= ((RfSample) this.samples.get(deviceAddress)).rss) {
                        ((RfSample) this.samples.get(deviceAddress)).rss = rss;
                        ((RfSample) this.samples.get(deviceAddress)).timestamp = ts;
                    }
                } else {
                    this.samples.put(deviceAddress, new RfSample(deviceAddress, rss, ts));
                }
            }

            public int sampleCount() {
                return this.samples.size();
            }
            
            /**
             * Sample order follows Hashtable iteration, which is not insertion order.
             */
            public String toJson() {

                StringBuilder json = new StringBuilder();
                Iterator<RfSample> iterator = this.samples.values().iterator();
                while (iterator.hasNext()) {
                    RfSample s = iterator.next();

                    if (json.length() > 0) {
                        json.append(",");
                    }
                    json.append(s.toJson());
                }

                // The host address is sent without colons, in upper case.
                json = new StringBuilder(String.format("{\"HostAddress\":\"%s\"," +
                                "\"BatchTimestamp\":%s,\"Samples\":[%s]}",
                        this.hostAddress.replaceAll(":", "").toUpperCase(), this.timestamp,
                        json));
                return json.toString();
            }
        }

        /**
         * Ordered list of batches with helpers for upload, storage and reload.
         */
        private class RfBatchList {

            public ArrayList<RfBatch> batches = new ArrayList<RfBatch>();

            public void add(RfBatch batch) {
                this.batches.add(batch);
            }

            public void addAll(ArrayList<RfBatch> batches) {
                this.batches.addAll(batches);
            }

            public void clear() {
                this.batches.clear();
            }

            /**
             * Empty when there are no batches; the caller then skips writing a file.
             */
            public OptionalLong minTimestamp() {
                return this.batches.stream().mapToLong(b -> b.timestamp).min();
            }

            public int totalSampleCount() {
                return this.batches.stream().mapToInt(b -> b.sampleCount()).sum();
            }

            /**
             * Rebuilds batches from stored JSON; a JSONException ends parsing, and batches added
             * before it are kept.
             */
            public void parse(String json) {

                try {
                    JSONArray batchesJSON = new JSONArray(json);

                    for (int i = 0; i < batchesJSON.length(); i++) {
                        RfBatch batch = new RfBatch(batchesJSON.getJSONObject(i).getString("HostAddress"),
                                batchesJSON.getJSONObject(i).getLong("BatchTimestamp"));

                        JSONArray samplesJSON = batchesJSON.getJSONObject(i).getJSONArray("Samples");
                        for (int j = 0; j < samplesJSON.length(); j++) {
                            batch.addSample(samplesJSON.getJSONObject(j).getString("DeviceAddress"),
                                    samplesJSON.getJSONObject(j).getInt(""),
                                    samplesJSON.getJSONObject(j).getLong("Timestamp"));
                        }
                        this.add(batch);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public int size() {
                return this.batches.size();
            }

            /**
             * Joins each batch's JSON with commas before wrapping the result.
             */
            public String toJson() {
                StringBuilder json = new StringBuilder();
                Iterator<RfBatch> iterator = this.batches.iterator();
                while (iterator.hasNext()) {
                    RfBatch b = iterator.next();
                    if (json.length() > 0) {
                        json.append(",");
                    }
                    json.append(b.toJson());
                }
                json = new StringBuilder(String.format("", json));
                return json.toString();
            }
        }

        /**
         * Defaults give a 5000 ms sample interval, so the upload threshold is 300000 / 5000 = 60
         * batches.
         */
        public SmartBadgeConnector() {
            this.protocolVersion = PROTOCOL_V2;
            this.hosts = PROD_URLS;
            this.idleDelayMs = 1000;
            this.rfSamplingEnabled = true;
            this.sampleIntervalMs = 5000;
            this.uploadIntervalMs = 30000;
            this.filterMode = CODE_1;
            this.uploadThreshold = 300000 / this.sampleIntervalMs;
        }

        /**
         * Storage counts as ready only if it is enabled, external storage is mounted, the folder
         * exists or can be created, more than 10% is free, and a test file can be written; the
         * test file is then deleted.
         */
        private boolean testStorage() {
            
            boolean result = false;

            try {

                result = useStorage && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (result) {
                    File dir = new File(getStorageDir());
                    if (!dir.isDirectory()) {
                        result = dir.mkdirs();
                    }
                    if (result) {
                        result = hasFreeSpace();
                    }
                    if (result) {
                        File file = new File(getStorageDir(), "storage_test");
                        result = writeFile(file, new Date().toString(), true);
                        if (result) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            return result;
        }

        /**
         * Logging helper; any formatting error is caught so logging cannot break the GATT callback
         * that calls it.
         */
        private void hexDump(String message, byte[] buffer) {
            try {
                StringBuilder output = new StringBuilder();
                output.append(String.format("", message));
                for (byte b : buffer) {
                    output.append(String.format("", b));
                }
                System.out.println(output.toString());
            } catch (Exception ex) {
                System.out.println("hexDump() Exception: " + ex.toString());
            }
        }

        // Allows a request only when none is in flight and the host was not contacted recently.
        private boolean shouldRequest(String host) {
            // A host never requested defaults to time 0 and passes. For example, a request made
            // 20000 ms ago fails the check because 20000 is not greater than 30000.
            return (!requestInFlight && ((System.currentTimeMillis() -
                    (long)requestTimes.getOrDefault(host, new Long(0))) > networkTimeoutMs));
        }

        /**
         * Returns true when free space exceeds 10% of the total; for example, 3 of 32 units free
         * is about 0.094 and fails. Any exception also gives false.
         */
        private boolean hasFreeSpace() {
            boolean result = false;
            try {
                Float free = (float) Environment.getExternalStorageDirectory().getFreeSpace();
                Float total = (float) Environment.getExternalStorageDirectory().getTotalSpace();
                result = free / total > MIN_FREE_SPACE_RATIO;
            } catch (Exception e) {
            }
            return result;
        }
        
        /**
         * Moves every pending batch into the upload list and starts a POST; if shouldRequest
         * refuses, nothing moves and false is returned.
         */
        private boolean uploadRfSamples() {

            boolean result = false;
            if (shouldRequest(hosts[CODE_4])) {
                uploadBatches.addAll(pendingBatches.batches);
                pendingBatches.clear();
                System.out.println(String.format("ConnectSDK SmartBadgeConnector Upload %d RFSamples --> %s", uploadBatches.totalSampleCount(), hosts[CODE_4]));
                RfSamplesUploadTask task = new RfSamplesUploadTask(hosts[CODE_4], thingId, clickToConnectId, uploadBatches);
                task.setCallback(taskCallback);
                task.execute();
                result = true;
            }
            return result;
        }

        /**
         * Replaces the beacon map with the login response. It also reads the event window, widened
         * by one day on each side, and the sampling settings, then fires a device-specs request.
         * JSON or date parse errors stop processing, and the result reflects whatever was stored
         * before the error.
         */
        private boolean applyConfig(Object response) {
            macStates = new HashMap<String,Integer>();
            try {
                Calendar calendar = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                JSONObject beaconsAsJSON = new JSONObject(response.toString());

                if (beaconsAsJSON.has("event")) {

                    JSONObject eventAsJSON = beaconsAsJSON.getJSONObject("event");
                    this.eventName = eventAsJSON.getString("name");
                    // Both dates must be present; otherwise the window from start() is kept.
                    if (eventAsJSON.has("startDate") && eventAsJSON.has("endDate")) {
                        calendar.setTime(dateFormat.parse(eventAsJSON.getString("startDate")));
                        calendar.add(Calendar.DATE, -1);
                        this.eventStart = calendar.getTime();
                        calendar.setTime(dateFormat.parse(eventAsJSON.getString("endDate")));
                        calendar.add(Calendar.DATE, 1);
                        this.eventEnd = calendar.getTime();
                    }
                }

                if (beaconsAsJSON.has("rfSamplingEnabled") &&
                        !beaconsAsJSON.isNull("rfSamplingEnabled")) {
                    this.setRfSamplingEnabled(beaconsAsJSON.getBoolean("rfSamplingEnabled"));
                }
                if (beaconsAsJSON.has("rfSamplingInterval") &&
                        !beaconsAsJSON.isNull("rfSamplingInterval")) {
                    long interval = beaconsAsJSON.getLong("rfSamplingInterval");
                    // Small values are taken as seconds; zero, like a value too large for seconds,
                    // falls back to 5 s.
                    if (interval < 1000) {
                        // For example, 10 becomes 10000 ms, while 0 and 120 fall back to 5000 ms;
                        // values of 1000 or more are taken as milliseconds unchanged.
                        if (interval <= 60 && interval != 0) {
                            interval *= 1000;
                        } else {
                            interval = 5000;
                        }
                    }
                    // Also recomputes the upload threshold, for example 30 batches for a 10000 ms
                    // interval.
                    this.setSampleIntervalMs(interval);
                }
                
                Date latestDate = dateFormat.parse("");
                JSONArray macsAsJSON = beaconsAsJSON.getJSONArray("beacons");
                for (int i = 0; i < macsAsJSON.length(); i++) {

                    // Normalizes "aa:bb:cc:dd:ee:ff" to "AABBCCDDEEFF"; only 12-character results
                    // are accepted.
                    String mac = macsAsJSON.getJSONObject(i).getString("macAddress").replace(":", "").toUpperCase();
                    if (mac.length() == 12) {

                        // The pattern puts a colon after every pair, giving 18 characters;
                        // substring(0, 17) drops the trailing colon, producing
                        // "AA:BB:CC:DD:EE:FF".
                        mac = mac.replaceAll("(.{2})", "$1:").substring(0, 17);
                        macStates.put(mac, CODE_1);
                        Date assignedAt = dateFormat.parse(macsAsJSON.getJSONObject(i).getString("assignedAt"));

                        // The most recently assigned beacon becomes selectedMac.
                        if (assignedAt.compareTo(latestDate) > 0) {
                            selectedMac = mac;
                            latestDate = assignedAt;
                        }
                    }
                }

                // Marks the chosen beacon as code 0; the others keep code 1.
                macStates.put(selectedMac, CODE_0);

                // Re-applies a manually set MAC to the new map. It is re-added as code 2 if
                // missing and made selectedMac, overriding the login choice. An empty currentMac
                // fails the length check and changes nothing.
                setCurrentMac(currentMac);
                // Fire-and-forget: no callback is set, so its result is only logged.
                new DeviceSpecsTask(hosts[CODE_2], thingId, clickToConnectId).execute();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // True when any beacon in the new map is not a manually set one.
            return hasPendingBeacons();
        }

        /**
         * Drops a manually set current MAC: its code-2 entry is removed, the first code-0 beacon
         * becomes selectedMac, and currentMac is cleared. With no current MAC it changes nothing.
         * It returns true unless an exception occurs.
         */
        private boolean chooseBeacon() {

            boolean result = false;
            try {
                if (hasCurrentMac()) {
                    // A MAC that came from the login (code 0 or 1) stays in the map; only a manual
                    // entry is removed.
                    if ((int)macStates.getOrDefault(currentMac.toUpperCase(), CODE_1) == CODE_2) {
                        macStates.remove(currentMac.toUpperCase());
                    }
                    for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String,Integer>>)macStates.entrySet()) {
                        if (entry.getValue() == CODE_0) {
                            selectedMac = entry.getKey();
                            break;
                        }
                    }
                    currentMac = "";
                }
                result = true;
            } catch (Exception ex) {
                result = false;
            }
            return result;
        }

        /**
         * Prepares for a fresh download, so the next notification is read as a header packet.
         */
        private void resetResponse() {
            responseBuffer = null;
            responseOffset = 0;
            expectedRecords = 0;
        }
        
        // Sets the deadline after which the state machine acts on the new state.
        private void setState(int newState) {

            // The state is stored before the deadline, so the loop never sees the new state paired
            // with the old deadline.
            state = newState;
            switch (newState) {
                case STATE_0:
                    stateDeadline = System.currentTimeMillis() + connectTimeoutMs;
                    break;
                case STATE_1:
                    // Login and connection upload each get loginRetryMs + uploadTimeoutMs = 5000 +
                    // 10000 = 15000 ms.
                    stateDeadline = System.currentTimeMillis() + loginRetryMs + uploadTimeoutMs;
                    break;
                case STATE_2:
                    stateDeadline = System.currentTimeMillis() + idleDelayMs;
                    break;
                case STATE_3:
                    stateDeadline = System.currentTimeMillis() + scanTimeoutMs;
                    break;
                case STATE_4:
                    // A deadline of 0 is always in the past, so states 4, 6 and 9 run on the next
                    // 100 ms tick.
                    stateDeadline = 0;
                    break;
                case STATE_5:
                    stateDeadline = System.currentTimeMillis() + batchDelayMs;
                    break;
                case STATE_6:
                    stateDeadline = 0;
                    break;
                case STATE_7:
                    stateDeadline = System.currentTimeMillis() + readTimeoutMs;
                    break;
                case STATE_8:
                    stateDeadline = System.currentTimeMillis() + loginRetryMs + uploadTimeoutMs;
                    break;
                case STATE_9:
                    stateDeadline = 0;
                    break;
                case STATE_10:
                    stateDeadline = System.currentTimeMillis() + minSampleGapMs;
                    break;
            }
        }

        /**
         * Starts a low-latency scan with immediate reports, filtered to adverts carrying the
         * manufacturer id with any data. Calling it while already scanning does nothing. It
         * returns whether a scan is active.
         */
        private boolean startBleScan() {
            try {
                if(!scanning) {

                    BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                    ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
                    settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                    settingsBuilder.setReportDelay(0);
                    ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
                    filterBuilder.setManufacturerData(MANUFACTURER_ID, new byte[0]);
                    List<ScanFilter> filters = Collections.singletonList(filterBuilder.build());
                    ScanSettings settings = settingsBuilder.build();

                    scanner.startScan(filters, settings, scanCallback);
                    scanning = true;
                }
            }
            catch (Exception ex) {
                System.out.println("startBLEScan() Exception: " + ex.toString());
            }
            return scanning;
        }
        
        /**
         * The flag is cleared even if stopping throws, so the next startBleScan tries again.
         */
        private void stopBleScan() {
            try {
                if(scanning) {
                    BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                    scanner.stopScan(scanCallback);
                }
            }
            catch (Exception ex) {
                System.out.println("stopBLEScan() Exception: " + ex.toString());
            }
            scanning = false;
        }

        /**
         * When append is true, an existing file is deleted first. In either case FileWriter(file)
         * truncates, so the file ends up holding only data. Returns false if creation or writing
         * fails.
         */
        private boolean writeFile(File file, String data, boolean append){
            
            boolean result = false;
            
            try {
                if (append && file.exists()) {
                    file.delete();
                }
                result = true;
                if (!file.exists()) {
                    result = file.createNewFile();
                }
                if (result) {
                    Writer out = new FileWriter(file);
                    out.append(data);
                    out.flush();
                    out.close();
                }
            }
            catch (Exception e){
                System.out.println(e.getMessage());
                result = false;
            }

            return result;
        }

        /**
         * A missing folder makes listFiles return null; the exception is caught and the count is
         * 0.
         */
        private int countStoredFiles() {
            int ret = 0;
            try {
                ret = new File(getStorageDir()).listFiles().length;
            } catch (Exception ex) {

            }
            return ret;
        }

        /**
         * Closes any open GATT and returns to idle; every session end and failure goes through
         * here.
         */
        private void closeGatt() {
            
            if (connectedGatt != null) {
                connectedGatt.close();
            }
            bluetoothDevice = null;
            setState(STATE_2);

        }
        
        /**
         * Connects directly (autoConnect false); the result arrives through gattCallback, so true
         * means only that the request was made.
         */
        private boolean connectBle(String address) {
            boolean ok = false;
            try {
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                connectedGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
                ok = true;
            } catch (Exception ex) {
                System.out.println("bleStartConnection() Exception: " + ex.toString());
            }
            return ok;
        }
        
        /**
         * Sends the final write of a session, only while in state 9.
         */
        private void requestConnections() {
            if (state == STATE_9) {
                writeCharacteristic.setValue(new byte[] {});
                connectedGatt.writeCharacteristic(writeCharacteristic);
            }
        }

        /**
         * Clears the buffer so the first notification after this write is parsed as a length
         * header.
         */
        private boolean requestDownload() {
            boolean ok = false;
            try {
                if (state == STATE_6) {
                    responseBuffer = null;
                    responseOffset = 0;
                    writeCharacteristic.setValue(new byte[]{});
                    connectedGatt.writeCharacteristic(writeCharacteristic);
                    ok = true;
                }
            } catch (Exception ex) {
                System.out.println("downloadConnections() Exception: " + ex.toString());
            }
            return ok;
        }

        /**
         * Loads the first file listed in the storage folder (File.listFiles gives no guaranteed
         * order). When deleteAfter is true the file is deleted in finally, even if reading or
         * parsing failed. An empty or missing folder yields an empty list.
         */
        private RfBatchList loadBatchFile(Boolean deleteAfter) {
            File file = null;
            RfBatchList batches = new RfBatchList();

            try {
                File dir = new File(getStorageDir());
                file = dir.listFiles()[0];

                String path = this.getStorageDir() + "/" + file.getName();
                System.out.println(String.format("ConnectSDK SmartBadgeConnector %d RFBatches In Storage...Loading %s",
                        countStoredFiles(), path));
                StringBuilder json = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(path));
                String line;
                while ((line = br.readLine()) != null) {
                    json.append(line);
                }
                batches.parse(json.toString());
            } catch (Exception e) {

            }
            finally {
                if (deleteAfter) {
                    if (file != null) {
                        file.delete();
                    }
                }
            }

            return batches;
        }

        /**
         * Built fresh on each call from the external storage root.
         */
        private String getStorageDir(){
            return Environment.getExternalStorageDirectory().getAbsolutePath() + this.STORAGE_DIR_NAME;
        }

        public boolean isUseEventDates() {
            return useEventDates;
        }

        public boolean selectMac(String mac) {
            
            return setCurrentMac(mac);
        }
        
        /**
         * Only 1 selects DEV_URLS; any other value selects PROD_URLS.
         */
        public void setEndpoint(int endpoint) {
            
            if (endpoint == CODE_1) {
                this.hosts = this.DEV_URLS;
            } else {
                this.hosts = this.PROD_URLS;
            }
        }
        
        public void setListener(ConnectionListener listener) {
            this.listener = listener;
        }

        /**
         * Also recomputes the threshold; an interval of 0 would make this division throw, and
         * applyConfig never passes 0.
         */
        public void setSampleIntervalMs(long intervalMs) {
            this.sampleIntervalMs = intervalMs;
            this.uploadThreshold = 300000 / this.sampleIntervalMs;
        }

        public void setRfSamplingEnabled(boolean state) {
            this.rfSamplingEnabled = state;
        }
        
        public void setUseEventDates(boolean useEventDates) {
            this.useEventDates = useEventDates;
        }

        public void setUseStorage(boolean state) {
            this.useStorage = state;
        }
        
        /**
         * Starts the polling loop, or restarts it when the ids differ from a running session, and
         * returns whether the connector is running. A disabled Bluetooth adapter is only reported
         * through onError; the loop still starts.
         */
        public boolean start(Context context, String thingId, String clickToConnectId) {
            System.out.println("ConnectSDK SmartBadgeConnector start()");
            try {
                
                if (running && (!this.thingId.equals(thingId) || !this.clickToConnectId.equals(clickToConnectId))) {
                    System.out.println("ConnectSDK SmartBadgeConnector Stopping for Restart");
                    stop();
                }

                this.context = context;
                if (!running) {
                    System.out.println("ConnectSDK SmartBadgeConnector Starting");
                    this.thingId = thingId;
                    this.clickToConnectId = clickToConnectId;
                    // A fresh start forgets beacons and the event window, so the first idle step
                    // runs the host check and login again.
                    this.macStates = new HashMap<String,Integer>();
                    this.eventName = "";
                    this.eventStart = new Date(Long.MAX_VALUE);
                    this.eventEnd = new Date(0);

                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!bluetoothAdapter.isEnabled()) {
                        if (this.listener != null && listener != null) {
                            listener.onError(new Exception("Bluetooth Adapter is not enabled."));
                        }
                    }
                    // Storage is tested once here; later changes in free space affect only the
                    // per-write hasFreeSpace check.
                    this.storageReady = testStorage();
                    running = true;
                    setState(STATE_2);
                    // state is set to idle before the first post, so the loop's first tick decides
                    // the next step after idleDelayMs.
                    handler.post(STATE_MACHINE);
                }
                if (running && listener != null) {
                    listener.onStarted();
                }
            } catch (Exception ex) {
                if (listener != null) {
                    listener.onError(ex);
                }
            }
            return running;
        }
        
        /**
         * Clears running first so the Handler loop ends, then stops scanning and closes the GATT;
         * closeGatt leaves state at idle for a later start.
         */
        public void stop() {
            System.out.println("ConnectSDK SmartBadgeConnector stop()");
            
            running = false;
            if (scanning) {
                stopBleScan();
            }
            closeGatt();
            if (listener != null) {
                listener.onStopped();
            }
        }
        
        public boolean autoSelectBeacon() {
            return chooseBeacon();
        }
        
        public Date getEventEnd() {
            return this.eventEnd;
        }
        
        public Date getEventStart() {
            return this.eventStart;
        }

        // True when at least one known beacon is not in state CODE_2.
        public boolean hasPendingBeacons() {
            // An empty map gives false; the loop stops at the first beacon whose code is not 2.
            boolean result = false;
            for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String,Integer>>)macStates.entrySet()) {
                result = (entry.getValue() != CODE_2);
                if (result) {
                    break;
                }
            }
            return result;
        }
        
        public boolean isRunning() {
            return running;
        }
        
        /**
         * True when a MAC has been set through selectMac or kept through a login.
         */
        public boolean hasCurrentMac() {
            
            return !TextUtils.isEmpty(currentMac);
        }
        
        /**
         * Accepts a MAC with 12 characters once colons are removed. It replaces a previous manual
         * MAC, adds the new one as code 2 unless the login already knows it (keeping code 0 or 1),
         * and makes it selectedMac. Invalid input returns false and changes nothing.
         */
        private boolean setCurrentMac(String mac) {
            boolean ok = false;
            try {
                mac = mac.replace(":", "").toUpperCase();
                if (mac.length() == 12) {
                    
                    // A missing entry defaults to 1, so the removal below applies only to a MAC
                    // added manually.
                    int state = (int)macStates.getOrDefault(currentMac.toUpperCase(), 1);
                    if (state == CODE_2) {
                        macStates.remove(currentMac.toUpperCase());
                    }
                    currentMac = mac.replaceAll("(.{2})", "$1:").substring(0, 17);
                    // For example, "aabbccddeeff" becomes the key "AA:BB:CC:DD:EE:FF".
                    if (!macStates.containsKey(currentMac.toUpperCase())) {
                        macStates.put(currentMac.toUpperCase(), CODE_2);
                    }
                    selectedMac = currentMac.toUpperCase();

                    ok = true;
                }
            } catch (Exception e){}
            
            return ok;
        }

        /**
         * Fetches the beacon list with a GET carrying the two id headers; the callback gets code 1
         * with the parsed JSON or an error message.
         */
        private class LoginTask extends AsyncTask<Void, Void, JSONObject> {

            private String url;
            private String thingId;
            private String clickToConnectId;
            private UploadCallback callback;

            public LoginTask(String url, String thingId, String clickToConnectId) {

                this.url = url;
                this.thingId = thingId;
                this.clickToConnectId = clickToConnectId;
            }

            /**
             * Returns the parsed body, or null on any connection, read or JSON error.
             */
            @Override
            protected JSONObject doInBackground(Void... params) {
                StringBuffer buffer = new StringBuffer();
                BufferedReader reader = null;
                JSONObject beaconsAsJSON = null;

                try {

                    URL url = new URL(this.url);
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setConnectTimeout(connectTimeoutMs);
                    connection.setReadTimeout(uploadTimeoutMs);
                    connection.setRequestProperty("X-Thing-Id", this.thingId);
                    connection.setRequestProperty("X-Click-To-Connect-Id", this.clickToConnectId);

                    // The request slot and the host's request time are claimed only once the
                    // connection is configured, just before the body is read.
                    requestInFlight = true;
                    requestTimes.put(this.url, System.currentTimeMillis());

                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    beaconsAsJSON = new JSONObject(buffer.toString());
                } catch (Exception ex) {
                    System.out.println("ERROR: " + ex.toString());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {

                        }
                    }
                }
                return beaconsAsJSON;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                Boolean success = false;

                // Login counts as successful only when the body has a non-empty "beacons" array.
                if (result != null) {
                    try {
                        JSONArray objects = result.getJSONArray("beacons");
                        success = (objects.length() > 0);
                    } catch (JSONException e) {
                    }
                }

                if (success) {
                    if (this.callback != null) {
                        this.callback.onResult(CODE_1, true, result);
                    }
                } else if (this.callback != null) {
                    this.callback.onResult(CODE_1, false,
                            String.format("Login failed for account %s", this.thingId));
                }
            }

            public void setCallback(UploadCallback callback) {
                this.callback = callback;
            }
        }

        /**
         * Sends the OS name, SDK level, manufacturer and model as a PATCH; the result is only
         * logged.
         */
        private class DeviceSpecsTask extends AsyncTask<Void, Void, Integer> {

            private String url;
            private String thingId;
            private String clickToConnectId;

            public DeviceSpecsTask(String url, String thingId, String clickToConnectId) {

                this.url = url;
                this.thingId = thingId;
                this.clickToConnectId = clickToConnectId;
            }

            @Override
            protected Integer doInBackground(Void... params) {

                Integer responseCode = 0;

                try {

                    URL url = new URL(this.url);
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setConnectTimeout(connectTimeoutMs);
                    connection.setReadTimeout(uploadTimeoutMs);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.setRequestProperty("X-Thing-Id", this.thingId);
                    connection.setRequestProperty("X-Click-To-Connect-Id", this.clickToConnectId);
                    connection.setRequestMethod("PATCH");

                    // The version is written without quotes, so it is a JSON number.
                    String device = String.format("{\"os\":\"%s\",\"version\":%s,\"manufacturer\":\"%s\"," +
                            "\"model\":\"%s\"}", "Android", Build.VERSION.SDK_INT,
                            Build.MANUFACTURER, Build.MODEL);

                    try(OutputStream os = connection.getOutputStream()) {
                        byte[] input = device.getBytes("UTF-8");
                        os.write(input, 0, input.length);
                    }
                    responseCode = connection.getResponseCode();

                } catch (Exception ex) {

                }

                return responseCode;
            }

            @Override
            protected void onPostExecute(Integer result) {

                // Success means status 200 or 204; any exception leaves the code at 0, which
                // counts as failure.
                boolean success = !(result != 200 && result != 204);

                System.out.println("ConnectSDK SmartBadgeConnector Post Device Specs " +
                        (success ? "Successful" : "Failed"));
            }
        }

        /**
         * POSTs the RF batches as JSON and reports code 4 through the callback.
         */
        private class RfSamplesUploadTask extends AsyncTask<Void, Void, Integer> {

            private String url;
            private String thingId;
            private String clickToConnectId;
            private UploadCallback callback;
            private RfBatchList batches;

            public RfSamplesUploadTask(String url, String thingId, String clickToConnectId, RfBatchList batches) {

                this.url = url;
                this.thingId = thingId;
                this.clickToConnectId = clickToConnectId;
                this.batches = batches;
            }

            @Override
            protected Integer doInBackground(Void... params) {

                Integer responseCode = 0;

                try {

                    URL url = new URL(this.url);
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setConnectTimeout(connectTimeoutMs);
                    connection.setReadTimeout(uploadTimeoutMs);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.setRequestProperty("X-Thing-Id", this.thingId);
                    connection.setRequestProperty("X-Click-To-Connect-Id", this.clickToConnectId);
                    connection.setRequestMethod("POST");

                    requestInFlight = true;
                    requestTimes.put(this.url, System.currentTimeMillis());

                    try(OutputStream os = connection.getOutputStream()) {
                        // The body is serialized on the background thread from the shared list
                        // passed in.
                        byte[] input = this.batches.toJson().getBytes("UTF-8");
                        os.write(input, 0, input.length);
                    }
                    responseCode = connection.getResponseCode();
                } catch (Exception ex) {

                }

                return responseCode;
            }

            @Override
            protected void onPostExecute(Integer result) {

                // Only 200 or 204 count as success; the failure message includes the code, 0 when
                // the request threw.
                boolean success = (result == 204 || result == 200);
                if (success) {
                    if (this.callback != null) {
                        this.callback.onResult(CODE_4, true, result);
                    }
                } else if (this.callback != null) {
                    this.callback.onResult(CODE_4, false,
                            String.format("Upload RFSamples failed with response code %d", result));
                }
            }

            public void setCallback(UploadCallback callback) {
                this.callback = callback;
            }
        }

        /**
         * POSTs the connection records that the GATT callback already formatted as a JSON array;
         * reports code 3.
         */
        private class ConnectionsUploadTask extends AsyncTask<Void, Void, Integer> {

            private String url;
            private String thingId;
            private String clickToConnectId;
            private String payload;
            private UploadCallback callback;

            public ConnectionsUploadTask(String url, String thingId, String clickToConnectId, String payload) {

                this.url = url;
                this.thingId = thingId;
                this.clickToConnectId = clickToConnectId;
                this.payload = payload;
            }

            @Override
            protected Integer doInBackground(Void... params) {
                Integer responseCode = 0;

                try {
                    URL url = new URL(this.url);
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setConnectTimeout(connectTimeoutMs);
                    connection.setReadTimeout(uploadTimeoutMs);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.setRequestProperty("X-Thing-Id", this.thingId);
                    connection.setRequestProperty("X-Click-To-Connect-Id", this.clickToConnectId);
                    connection.setRequestMethod("POST");

                    requestInFlight = true;
                    requestTimes.put(this.url, System.currentTimeMillis());

                    try (OutputStream os = connection.getOutputStream()) {
                        byte[] input = this.payload.getBytes("UTF-8");
                        os.write(input, 0, input.length);
                    }
                    responseCode = connection.getResponseCode();

                } catch (Exception ex) {

                }
                return responseCode;
            }

            @Override
            protected void onPostExecute(Integer result) {

                // The state-8 check in taskCallback decides whether a success still advances the
                // session.
                boolean success = (result == 200 || result == 204);
                if (success) {
                    if (this.callback != null) {
                        this.callback.onResult(CODE_3, true, result);
                    }
                } else if (this.callback != null) {
                    this.callback.onResult(CODE_3, false,
                            String.format("Upload Connections failed with response code %d", result));
                }
            }

            public void setCallback(UploadCallback callback) {
                this.callback = callback;
            }
        }

        /**
         * Checks network reachability by resolving hosts[0]; claims the request slot like the
         * other tasks.
         */
        private class NetworkCheckTask extends AsyncTask<Void, Void, Boolean> {

            private String host;
            private UploadCallback callback;

            public NetworkCheckTask(String host) {

                this.host = host;
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                boolean available = false;
                try {
                    requestInFlight = true;
                    requestTimes.put(host, System.currentTimeMillis());
                    // An InetAddress never equals a String, so this is true whenever name
                    // resolution does not throw.
                    available = !InetAddress.getByName(host).equals("");
                } catch (Exception ex) {

                }
                return available;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (this.callback != null) {
                    // Passes a null response, so a failed check sends no onError.
                    this.callback.onResult(CODE_0, result, null);
                }
            }

            public void setCallback(UploadCallback callback) {
                this.callback = callback;
            }
        }
    }

    /**
     * taskId matches the hosts index. response is the JSON on login success, a message String on
     * any failure, the status code on upload success, and null for the network check.
     */
    private interface UploadCallback {
        void onResult(int taskId, boolean success, Object response);
    }
}
