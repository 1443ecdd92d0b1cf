/*
 * Process-wide singleton that starts, runs and stops the tracking core. start validates its
 * arguments on the caller's thread; a single-thread executor then builds the instance, wiring
 * TokenProvider, ServerClient, a Room database and FirehoseLogger into one CoreController, and
 * runs setUp. setUp registers the device, then loads settings, beacons, surfaces and triggers in
 * that order, preferring server data over stored data. It then adds a lifecycle observer on the
 * main thread, starts the WorkScheduler and calls onStarted. A failed step calls failAndStop, and
 * the resulting shutdown runs on the same executor after the work already queued there.
 */
package net.pelvevik.android.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import androidx.room.migration.Migration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.pelvevik.android.core.database.AppDatabase;

import sdk.Analytics;
import sdk.StartListener;
import sdk.TokenProvider;

import model.Decoder;
import model.TriggerList;

import sj.Clock;
import sj.FixListener;

import tj.StorageManager;

import vj.BeaconList;
import vj.DataTypeCollector;
import vj.SettingsUpdate;
import vj.SurfaceList;

public final class PelveVikCore {

    /**
     * Shared by start, stop and recordEvent. Because it has one thread, a shutdown queued during
     * setUp runs only after setUp returns.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Covers only the upgrade from 7 to 8. With fallbackToDestructiveMigration, any other version
     * gap recreates the database and drops its data.
     */
    private static final Migration migration = new DatabaseMigration(7, 8);

    /**
     * Non-null from the moment initialize creates the object until shutdown clears it. started
     * becomes true only after setUp completes every step.
     */
    private static PelveVikCore instance;
    private static boolean started = false;

    private final CoreController dataManager;
    private final PreferenceStore deviceStorage;
    private final Context context;
    private final int clientId;
    private final String appKey;
    private final String baseUrl;
    private final StartListener listener;
    /**
     * Raw map. Its keys are tested for optional components, and shutdown casts every value to
     * DataTypeCollector, so a value of another type fails there with ClassCastException.
     */
    private final Map services;
    private final WorkScheduler scheduler;
    /**
     * ProcessLifecycleOwner's lifecycle must be changed on the main thread, so observer add and
     * remove are posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ApplicationObserver appObserver;

    private PelveVikCore(Application application, Analytics config) {
        context = application.getApplicationContext();
        appKey = config.getAppKey();
        listener = config.getListener();
        services = config.getServices();
        clientId = config.getClientId();
        baseUrl = config.getBaseUrl();
        scheduler = new WorkScheduler(context);
        // The same Clock instance is given to both ServerClient and CoreController.
        Clock callbackDispatcher = new Clock();
        deviceStorage = new PreferenceStore();
        TokenProvider tokenSource = new TokenProvider(context, config.getToken(), config.getSecret());
        ServerClient apiClient = new ServerClient(context, tokenSource, config.getAppKey(), callbackDispatcher, deviceStorage);
        AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, Decoder.decode(""))
                .addMigrations(migration)
                .fallbackToDestructiveMigration()
                .build();
        dataManager = new CoreController(
                apiClient,
                services,
                new StorageManager(database),
                new FirehoseLogger(context, appKey, tokenSource, deviceStorage),
                deviceStorage,
                application,
                callbackDispatcher,
                scheduler);
        // The second argument is true exactly when no base URL was configured.
        appObserver = new ApplicationObserver(dataManager, baseUrl == null);
    }

    private void removeLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appObserver);
    }

    private static void initialize(Application application, Analytics config) {
        // The instance is stored before setUp, so setUp's instance.postLifecycleSetup() and any
        // shutdown caused by a failed step both see it. A second start is rejected through the new
        // config's listener, and the running instance is kept.
        if (instance == null) {
            instance = new PelveVikCore(application, config);
            instance.setUp();
        } else {
            config.getListener().onError("Crowd Connected has already started");
        }
    }

    private void failAndStop(String reason) {
        // Runs on the executor during setUp; the shutdown that stop queues runs after setUp has
        // returned.
        Log.e(Decoder.decode(""), reason);
        listener.onError(reason);
        stop();
    }

    private void trackEvent(String key, String json) {
        dataManager.sendTimedEvent(key, json);
    }

    // Registers the device with the server unless an id is already stored.
    private boolean registerDevice() {
        // Returns true when startup must abort. An id already stored skips the server call, while
        // a null code from the server is fatal.
        if (deviceStorage.getId(context) == null) {
            String generatedCode = dataManager.getConfigStore().registerDevice(getOsVersion(), getSdkVersion(), getDeviceModel());

            if (generatedCode != null) {
                deviceStorage.setId(context, generatedCode);
            } else {
                failAndStop("Failed to register device");
                return true;
            }
        }
        return false;
    }

    // Returns true when the start arguments are unusable.
    private static boolean validateConfig(Application application, Analytics config) {
        // With no config or no listener there is nowhere to report, so these cases return
        // silently. baseUrl and clientId are not checked.
        if (config == null) {
            return true;
        }

        if (config.getListener() == null) {
            return true;
        }

        if (application == null) {
            config.getListener().onError("Application must not be null");
            return true;
        }

        if (config.getAppKey() == null) {
            config.getListener().onError("App key must not be null");
            return true;
        }

        if (config.getToken() == null) {
            config.getListener().onError("Token must not be null");
            return true;
        }

        if (config.getSecret() == null) {
            config.getListener().onError("Secret must not be null");
            return true;
        }

        return false;
    }

    private boolean loadTriggers() {
        // Server geofences take priority; otherwise the triggers stored for this app key are used.
        // This step always returns false, so triggers never abort startup.
        List storedTriggers = dataManager.getConfigStore().getGeofences();

        if (storedTriggers == null) {
            storedTriggers = dataManager.getStorage().triggers().loadAll(appKey);
        }

        // Dispatched before the async store, so components get the list without waiting for the
        // database write.
        dataManager.dispatchSettingsUpdate(new TriggerList(storedTriggers));

        dataManager.storeSurveysAsync(storedTriggers);

        return false;
    }

    private String getSdkVersion() {
        // Sent to the server together with the OS version and device model when the device
        // registers.
        return "1.3.4";
    }

    private boolean loadSettings() {
        // Stored settings are dispatched first, so components have a configuration before the
        // network fetch returns.
        SettingsUpdate stored = dataManager.getStorage().settings().load(appKey);

        if (stored != null) {
            dataManager.dispatchSettingsUpdate(stored);
        }

        SettingsUpdate fetched = dataManager.getConfigStore().fetchConfig();

        // If the fetch fails, the stored settings are saved and dispatched a second time. Startup
        // fails only when both are null.
        if (fetched == null) {
            fetched = stored;
        }

        if (fetched == null) {
            failAndStop("Failed to load settings");
            return true;
        } else {
            dataManager.saveSettingsAsync(fetched);
            dataManager.dispatchSettingsUpdate(fetched);
        }

        return false;
    }

    private String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    private void addLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appObserver);
    }

    private boolean hasBeaconComponent() {
        return services.containsKey(Decoder.decode(""));
    }

    private String getDeviceModel() {
        // Every occurrence of one decoded substring in the model name is replaced with another
        // before registration.
        return Build.MODEL.replace(Decoder.decode(""), Decoder.decode(""));
    }

    private void shutdown() {
        // Runs on the executor. Each collector in services is stopped and released, the scheduler
        // cancels its work, and instance is cleared so a later start can build a new one. started
        // is reset even when there was no instance.
        if (instance != null) {
            dataManager.resetDataStore();

            for (Object type : services.values()) {
                DataTypeCollector component = (DataTypeCollector) type;
                component.stop();
                component.release();
            }

            instance.scheduler.stop();
            dataManager.getPollEvents().stop();
            dataManager.stopForegroundService();

            instance = null;
        }

        started = false;
    }

    private boolean postLifecycleSetup() {
        try {
            // Returning true only means the post was queued; the observer is added later on the
            // main thread.
            mainHandler.post(this::addLifecycleObserver);
            return true;
        } catch (Exception e) {
            Log.e(Decoder.decode(""), Decoder.decode(""));
        }
        return false;
    }

    private boolean hasSurfaceComponent() {
        return services.containsKey(Decoder.decode(""));
    }

    public static PelveVikCore getInstance() {
        return instance;
    }

    private boolean loadSurfaces() {
        // Unlike triggers, surfaces are required: if there are no server zones and the stored
        // surfaces are null or empty, startup stops.
        List surfaces = dataManager.getConfigStore().getZones();

        if (surfaces == null) {
            List storedLoaction = dataManager.getStorage().surfaces()
                    .loadAll(appKey);
            if (storedLoaction == null || storedLoaction.isEmpty()) {
                failAndStop("Failed to load surfaces");
                return true;
            } else {
                surfaces = storedLoaction;
            }
        }

        dataManager.dispatchSettingsUpdate(new SurfaceList(surfaces));

        dataManager.saveLocationsAsync(surfaces);

        return false;
    }

    private boolean loadBeacons() {
        // Skipped entirely when services has no beacon component key. Server beacons are saved and
        // then dispatched. Otherwise a positive stored count loads them from the database, and a
        // count of zero or less stops startup.
        if (hasBeaconComponent()) {
            List containers = dataManager.getConfigStore().getBeacons();

            if (containers == null) {
                int beaconCount = dataManager.getStorage().beacons().count(appKey);
                if (beaconCount <= 0) {
                    failAndStop("Failed to load beacons");
                    return true;
                } else {
                    dataManager.dispatchSettingsUpdate(new BeaconList(dataManager.getStorage().beacons()
                            .loadAll(appKey)));
                }
            } else {
                BeaconList container = new BeaconList(containers);
                dataManager.saveBeaconsAsync(container);
                dataManager.dispatchSettingsUpdate(container);
            }
        }

        return false;
    }

    public static void start(final Application application, final Analytics config) {
        // Validation runs on the caller's thread. For valid arguments, setup happens later on the
        // executor, so start returns before the listener hears the outcome.
        if (validateConfig(application, config)) {
            return;
        }
        executor.submit(() -> initialize(application, config));
    }

    public void refreshData() {
        dataManager.pauseSensors();
    }

    public void stop() {
        try {
            // Can be called from any thread, including the executor during setUp: the removal is
            // posted to the main thread, and shutdown is queued rather than run inline.
            mainHandler.post(this::removeLifecycleObserver);
        } catch (Exception e) {
            Log.e(Decoder.decode(""), Decoder.decode(""), e);
        }

        executor.submit(this::shutdown);
    }

    public void flushPending() {
        dataManager.resumeSensors();
    }

    int getClientId() {
        return clientId;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    void setUp() {
        // The stored token holds the app key saved by the previous start.
        String storedToken = deviceStorage.getToken(context);

        // A different app key invalidates the stored device id.
        if (storedToken != null && !storedToken.equals(appKey)) {
            deviceStorage.clearId(context);
        }

        // Written before registration, so the next start compares against this app key even if
        // registration then fails.
        deviceStorage.setToken(context, appKey);

        // Each step returns true after failAndStop has already reported the failure. Order
        // matters: an id cleared above forces a new registration here. Example: stored key A with
        // app key B clears the id, so registerDevice calls the server.
        if (registerDevice()) {
            return;
        }

        if (loadSettings()) {
            return;
        }

        if (loadBeacons()) {
            return;
        }

        if (loadSurfaces()) {
            return;
        }

        loadTriggers();

        // If posting fails, the error is reported and setUp returns with started still false and
        // no shutdown queued.
        if (!instance.postLifecycleSetup()) {
            listener.onError("Unable to add application observer");
            return;
        }

        // The surface flag becomes the scheduler's location flag, so PollWorker jobs run only when
        // a surface component exists.
        scheduler.start(hasBeaconComponent(), hasSurfaceComponent());

        started = true;
        listener.onStarted();
    }

    public void pauseTracking() {
        dataManager.clearListener();
    }

    protected CoreController getDataManager() {
        return dataManager;
    }

    public boolean isConnected() {
        return dataManager.isPaused();
    }

    public boolean isStarted() {
        return started;
    }

    public void setPolicy(FixListener policy) {
        dataManager.setListener(policy);
    }

    public void recordEvent(String key, String json) {
        // Queued behind any pending start or shutdown. The event goes to this object's controller
        // even if a shutdown has already run.
        executor.submit(() -> trackEvent(key, json));
    }
}
