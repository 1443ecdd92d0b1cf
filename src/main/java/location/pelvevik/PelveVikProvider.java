/*
 * Wraps the PelveVik SDK behind the ListProfileAdapter interface and relays its start, error and
 * position callbacks to registered listeners. start2 sets the started flag and spawns a thread
 * that asks for permissions, polls every 500 ms until they are granted, enables Bluetooth and then
 * posts the SDK start to the main looper. The StartListener built in buildPelveVikConfig receives
 * SDK results, records the config extras and installs handleUpdate, which turns each AdjustedFix
 * into a Position. stop interrupts a pending start, posts shutdown to the main looper and sends
 * onStop. Every listener callback runs on a fresh thread over a copy of the listener list.
 */
package location.pelvevik;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import location.ListProfileAdapter;
import location.LocationProviderEventsListener;

import com.lannelio.pelvevik.PermissionsRequestActivity;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.pelvevik.android.core.PelveVikCore;

import positioning.Position;

import sdk.Analytics;
import sdk.StartListener;

import sj.AdjustedFix;
import sj.f_2;

import wj.a_2;

public class PelveVikProvider implements ListProfileAdapter {
    private static final String LOG_TAG = "SamplePelveVikProvider";

    private final ProviderConfig config;
    private final Application application;
    /**
     * Holds at most one live start thread; a new one is created only after the previous one has
     * finished, and stopPelveVik interrupts it while it waits.
     */
    private Thread startThread;
    /**
     * Guarded by its own monitor. Dispatch loops iterate over copies from snapshotListeners(), so
     * registering or removing a listener during a callback does not disturb a running loop.
     */
    private final ArrayList<LocationProviderEventsListener> listeners = new ArrayList<>();
    /**
     * Doubles as the lock in start2 and stop, so concurrent calls flip it only once.
     * startPelveVikSdk reads it, and a failed SDK start clears it.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Null until start2 runs. Only Boolean.TRUE lets startNavigation and stopNavigation act, so
     * null or false turns both into no-ops.
     */
    private Boolean inBackground;

    public PelveVikProvider(Application application, ProviderConfig config) {
        this.application = application;
        this.config = config;
    }

    /**
     * Does nothing unless the mode is GPS_ONLY and inBackground is true. refreshData() is called
     * only when isStarted() holds and isConnected() does not, so a repeat call while isConnected()
     * is true is skipped. Exceptions are logged and swallowed.
     */
    private void startNavigation(PelveVikCore cc) {
        if (config.getMode() == PositioningMode.GPS_ONLY && Boolean.TRUE.equals(inBackground)) {
            if (cc != null) {
                if (cc.isStarted() && !cc.isConnected()) {
                    Log.i(LOG_TAG, "startNavigation");
                    try {
                        cc.refreshData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uses the same mode and inBackground gate as startNavigation. flushPending() runs only while
     * isConnected() is true.
     */
    private void stopNavigation(PelveVikCore cc) {
        if (config.getMode() == PositioningMode.GPS_ONLY && Boolean.TRUE.equals(inBackground)) {
            if (cc != null) {
                if (cc.isConnected()) {
                    Log.i(LOG_TAG, "stopNavigation");
                    try {
                        cc.flushPending();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void start2(Boolean inBackground) {
        Log.i(LOG_TAG, "start, inBackground: " + inBackground.toString());
        // Once started, later calls return here before touching inBackground, so the first call's
        // value is kept until stop() runs and a new start2 call replaces it.
        if (started.get()) return;
        this.inBackground = inBackground;

        // The check is repeated under the lock because two threads can both pass the unlocked
        // check; only the first to enter sets the flag and goes on to startPelveVik.
        synchronized (started) {
            if (started.get()) return;
            started.set(true);
        }

        startPelveVik(config);
    }


    @Override
    public boolean isSameConfig(ListProfileAdapter inputProfile) {
        if (inputProfile == null) return false;
        if (!(inputProfile instanceof PelveVikProvider)) return false;
        PelveVikProvider input = (PelveVikProvider) inputProfile;
        // API key, user key and secret are compared ignoring case, and the mode is compared
        // exactly. Extras and the session key are not compared, so configs differing only in those
        // count as the same.
        return input.config.getApiKey().equalsIgnoreCase(config.getApiKey()) &&
                input.config.getUserKey().equalsIgnoreCase(config.getUserKey()) &&
                input.config.getApiSecret().equalsIgnoreCase(config.getApiSecret()) &&
                (input.config.getMode() == config.getMode());
    }

    @Override
    public void unregisterListener(LocationProviderEventsListener locationProviderEventsListener) {
        Log.i(LOG_TAG, "unregisterLocationProviderEventsListener");
        synchronized (listeners) {
            // ArrayList.remove drops only the first matching entry, so a listener registered twice
            // still receives one copy of each event.
            listeners.remove(locationProviderEventsListener);
        }

        // This is posted whatever the number of remaining listeners, so stopNavigation runs on the
        // main thread even while other listeners are still registered.
        new Handler(application.getMainLooper()).post(this::stopNavigationOnMain);
    }

    private void stopNavigationOnMain() {
        stopCurrentNavigation();
    }

    @Override
    public void registerListener(LocationProviderEventsListener locationProviderEventsListener) {
        Log.i(LOG_TAG, "registerLocationProviderEventsListener");
        synchronized (listeners) {
            // Duplicates are not rejected; adding the same listener twice makes it receive every
            // event twice.
            listeners.add(locationProviderEventsListener);
        }

        // A start thread that began with no listeners never launches the permission activity. Now
        // that this listener is in the list, the call can launch it, letting the 500 ms poll in
        // startPelveVikAsync finish.
        checkPermissions(application);

        // Posted to the main looper so startNavigation runs on the same thread as sendAttributes
        // and shutdownPelveVik.
        new Handler(application.getMainLooper()).post(this::resumeNavigation);
    }

    private void resumeNavigation() {
        startCurrentNavigation();
    }

    @Override
    public void stop() {
        Log.i(LOG_TAG, "stop");
        if (!started.get()) return;

        // This is the same double check as in start2; only one concurrent stop call reaches
        // stopPelveVik.
        synchronized (started) {
            if (!started.get()) return;
            started.set(false);
        }

        stopPelveVik();
    }

    /**
     * Interrupting the start thread ends its permission wait before the SDK is started. onStop is
     * still sent even when PelveVikCore.getInstance() returns null.
     */
    private void stopPelveVik() {
        Log.i(LOG_TAG, "stopPelveVik");
        if (startThread != null && startThread.isAlive()) {
            try {
                startThread.interrupt();
            } catch (Exception ignore) {
            }
        }
        PelveVikCore cc = PelveVikCore.getInstance();
        if (cc != null) {
            // The shutdown is posted to the main looper, where the SDK start and sendAttributes
            // also run.
            new Handler(application.getMainLooper()).post(() -> shutdownPelveVik(cc));
        }
        // onStop goes to each listener in a snapshot on its own thread, even if the SDK never
        // started.
        new Thread(this::notifyStopped).start();
    }

    /**
     * stopNavigation runs before pauseTracking() and stop(). Each call has its own try, so a failure in one does
     * not skip the next.
     */
    private void shutdownPelveVik(PelveVikCore cc) {
        stopNavigation(cc);
        try {
            cc.pauseTracking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cc.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyStopped() {
        // The snapshot is taken when this thread runs, so listeners added or removed after stop()
        // but before this point are reflected.
        for (final LocationProviderEventsListener l : snapshotListeners()) {
            try {
                l.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopCurrentNavigation() {
        stopNavigation(PelveVikCore.getInstance());
    }

    private void startCurrentNavigation() {
        startNavigation(PelveVikCore.getInstance());
    }

    private void startPelveVik(ProviderConfig config) {
        Log.i(LOG_TAG, "startPelveVik");
        // A call made while an earlier start thread is still polling reuses that thread instead of
        // starting a second one.
        if (startThread == null || !startThread.isAlive()) {
            startThread = new Thread(() -> startPelveVikAsync(config));
            startThread.start();
        }
    }

    private void startPelveVikAsync(ProviderConfig config) {
        Log.i(LOG_TAG, "startPelveVik#1");
        // This launches PermissionsRequestActivity only when permissions are missing and at least
        // one listener is registered.
        checkPermissions(application);
        Log.i(LOG_TAG, "startPelveVik#2");
        // Wait until the required permissions are granted
        while (!isStarted(application)) {
            try {
                // Thread.sleep throws at once if an interrupt is already pending. An interrupt
                // that lands during the isStarted check therefore still ends the loop at the next
                // sleep.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Interrupted by stopPelveVik, so return without starting the SDK.
                return;
            }
        }
        Log.i(LOG_TAG, "startPelveVik#3");
        if (!isBluetoothEnabled()) {
            // This has no effect when the device has no adapter or the needed permission is
            // missing; the SDK start below goes ahead either way.
            enableBluetooth(application);
        }
        Log.i(LOG_TAG, "startPelveVik#4");
        // The SDK is started on the main looper rather than on this worker thread.
        new Handler(application.getMainLooper()).post(() -> startPelveVikSdk(config));
    }

    /**
     * A start failure is logged, clears the started flag and is sent to listeners as onError.
     */
    private void startPelveVikSdk(ProviderConfig config) {
        // If stop() ran after this was posted, for example once the permission loop had already
        // finished so the interrupt came too late, the cleared flag prevents the SDK from
        // starting.
        if (!started.get()) return;
        Analytics analytics = buildPelveVikConfig(config);
        try {
            Log.i(LOG_TAG, "startPelveVik#5 PelveVik.start");
            PelveVikCore.start(application, analytics);
            Log.i(LOG_TAG, "startPelveVik#6 PelveVik.start->OK");
        } catch (Exception e) {
            Log.e(LOG_TAG, "startPelveVik#7 PelveVik.start->ERROR");
            Log.e(LOG_TAG, e.getMessage());
            e.printStackTrace();
            // Clearing the flag lets a later start2 call run the whole sequence again.
            started.set(false);
            final String msg = e.getMessage();
            // msg may be null when the exception has no message; listeners receive it unchanged.
            new Thread(() -> notifyStartError(msg)).start();
        }
    }

    private void notifyStartError(String msg) {
        for (final LocationProviderEventsListener l : snapshotListeners()) {
            try {
                l.onError(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private ArrayList<LocationProviderEventsListener> snapshotListeners() {
        synchronized (listeners) {
            // The copy is made under the lock so callers can iterate it without holding the
            // monitor.
            return new ArrayList<>(listeners);
        }
    }

    private void checkPermissions(Application application) {
        Log.i(LOG_TAG, "requestPermissions");
        // The list is read without the listeners lock. With no listeners no activity is shown, and
        // the caller's wait continues until permissions appear or a stop interrupts it.
        if (!isStarted(application) && !listeners.isEmpty()) {
            Log.i(LOG_TAG, "checkPermissions: FAIL, run PermissionsRequestActivity");
            Intent intent = new Intent(application, PermissionsRequestActivity.class);
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            application.startActivity(intent);
            return;
        }
        Log.i(LOG_TAG, "checkPermissions: OK");
    }

    private boolean isStarted(Context context) {
        // Returns true only when all three permissions are granted. Before Android S these are
        // fine location, BLUETOOTH and BLUETOOTH_ADMIN; from S on they are fine location,
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            int resLoc = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            int resBlu = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH");
            int resBluAdm = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_ADMIN");
            return resLoc == PackageManager.PERMISSION_GRANTED &&
                    resBlu == PackageManager.PERMISSION_GRANTED &&
                    resBluAdm == PackageManager.PERMISSION_GRANTED;
        } else {
            int resLoc = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            int resBluetooth = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_SCAN");
            int resBluetooth2 = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_CONNECT");
            return resLoc == PackageManager.PERMISSION_GRANTED &&
                    resBluetooth == PackageManager.PERMISSION_GRANTED &&
                    resBluetooth2 == PackageManager.PERMISSION_GRANTED;
        }
    }

    private Analytics buildPelveVikConfig(ProviderConfig config) {
        // The chained calls pass the API key, secret, user key and the StartListener below to the
        // builder; b() at the end returns the Analytics passed to PelveVikCore.start.
        f_2 analyticsBuilder = new f_2()
                .c(config.getApiKey())
                .g(config.getApiSecret())
                .d(config.getUserKey())
                .f(new StartListener() {
                    @Override
                    public void onStarted() {
                        // dispatchStopped delivers onStart on its own thread while sendAttributes
                        // runs on the main looper, so listeners' onStart and startNavigation have
                        // no fixed order.
                        new Thread(() -> dispatchStopped()).start();
                        new Handler(application.getMainLooper()).post(() -> sendAttributes(config));
                    }

                    @Override
                    public void onError(String msg) {
                        // An SDK error after start is relayed as onError, but unlike a thrown
                        // start failure it leaves the started flag set.
                        new Thread(() -> dispatchMessage(msg)).start();
                    }

                    private void dispatchStopped() {
                        for (LocationProviderEventsListener li : snapshotListeners()) {
                            try {
                                li.onStart();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    private void dispatchMessage(String msg) {
                        for (LocationProviderEventsListener li : snapshotListeners()) {
                            try {
                                li.onError(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Each extra is sent in its own try so one failing key does not skip the rest.
                    // Then setPolicy() registers handleUpdate, and only after that does startNavigation
                    // run.
                    private void sendAttributes(ProviderConfig config) {
                        PelveVikCore cc = PelveVikCore.getInstance();
                        if (cc != null) {

                            // Keys and values are cast to String. A non-String value raises
                            // ClassCastException inside the per-key try, so that entry is skipped
                            // and the rest are still recorded.
                            for (String key : (Set<String>) config.getExtras().keySet()) {
                                try {
                                    cc.recordEvent(key, (String) config.getExtras().get(key));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                cc.setPolicy(this::handleUpdate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            startNavigation(cc);
                        }
                    }

                    // Null updates are dropped. A "GEO" kind keeps title, latitude and longitude;
                    // "IPS" keeps x, y and title; any other kind keeps all five. The kind is compared
                    // ignoring case.
                    private void handleUpdate(final AdjustedFix locationUpdate) {
                        if (locationUpdate == null) return;

                        String title;
                        // A missing surface id yields a null title rather than the string "null".
                        if (locationUpdate.getSurfaceId() == null) {
                            title = null;
                        } else {
                            title = locationUpdate.getSurfaceId().toString();
                        }

                        final Position data;

                        // The kind is compared through toString(); a kind printing as "ips" still
                        // takes the IPS branch below.
                        if (locationUpdate.getKind().toString().equalsIgnoreCase("GEO")) {
                            data = new Position(
                                    null,
                                    null,
                                    title,
                                    null,
                                    locationUpdate.getLatitude(),
                                    locationUpdate.getLongitude()
                            );
                        } else if (locationUpdate.getKind().toString().equalsIgnoreCase("IPS")) {
                            data = new Position(
                                    locationUpdate.getX(),
                                    locationUpdate.getY(),
                                    title,
                                    null,
                                    null,
                                    null
                            );
                        } else {
                            data = new Position(
                                    locationUpdate.getX(),
                                    locationUpdate.getY(),
                                    title,
                                    null,
                                    locationUpdate.getLatitude(),
                                    locationUpdate.getLongitude()
                            );
                        }

                        // Each update is delivered on its own new thread, so listeners never run
                        // on the thread that called handleUpdate.
                        new Thread(() -> dispatchLocation(data)).start();
                    }

                    private void dispatchLocation(Position data) {
                        for (LocationProviderEventsListener li : snapshotListeners()) {
                            try {
                                li.onPositionChanged(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // The mode decides which objects are passed to a(). IPS_AND_GPS passes both objects used
        // by the single modes, and a mode with no case adds neither.
        switch (config.getMode()) {
            case IPS_ONLY:
                analyticsBuilder = analyticsBuilder.a(new net.pelvevik.android.ips.e_2());
                break;
            case GPS_ONLY:
                analyticsBuilder = analyticsBuilder.a(new a_2());
                break;
            case IPS_AND_GPS:
                analyticsBuilder = analyticsBuilder.a(new net.pelvevik.android.ips.e_2()).a(new a_2());
                break;
            default:
                break;
        }
        // The session is added only when the key is non-null and non-empty. The version is passed
        // as stored, which is 0 if setSession was never called.
        if (config.getSessionKey() != null && config.getSessionKey().length() > 0) {
            analyticsBuilder.e(config.getSessionKey(), config.getSessionKeyVersion());
        }
        return analyticsBuilder.b();
    }


    private void enableBluetooth(Context context) {
        BluetoothAdapter adapter;
        adapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter, or one already on, nothing happens.
        if (adapter != null && !adapter.isEnabled()) {
            // As in isStarted, the permission checked depends on the API level: BLUETOOTH_ADMIN
            // before S and BLUETOOTH_CONNECT from S on.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                if (context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_ADMIN") == PackageManager.PERMISSION_GRANTED) {
                    adapter.enable();
                }
            } else {
                if (context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                    adapter.enable();
                }
            }
        }
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without an adapter reports false.
        return adapter != null && adapter.isEnabled();
    }
}
