/*
 * Hosts a WebView that shows an event page, either from the network or from an extracted zip
 * archive, and forwards position and selection requests to the page as JavaScript calls. load
 * starts a background thread that picks a configuration and then, on the main thread, either loads
 * the URL with a timed fallback or goes straight to the offline fallbacks. Online, the
 * configuration is downloaded and saved under filesDir/fplan/<eventId>; offline, it is read back
 * from there. The fallbacks try a cached zip, then an asset archive, then a given archive file,
 * unpacking into filesDir/fplan/archives and opening its index.html. The state field ties these
 * paths together.
 */
package com.lannelio.fplan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import core.FplanConfiguration;
import core.FplanSettings;
import core.FplanUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

import positioning.Position;

public class FplanView extends FrameLayout implements FplanHost {

    /**
     * Starts as Created. This class sets Initializing, Error and Destroyed, and only reads Inited.
     */
    private FplanState state = FplanState.Created;
    private FplanSettings settings;
    private FplanConfiguration configuration;
    /**
     * Reloaded from isFocusOnFirstPosition on every load; the first position update after that
     * clears it and is always animated.
     */
    private boolean initialPositionPending;

    private WebView webView;
    /**
     * Absolute path of the first entry found in the extraction directory; openExtractedArchive
     * loads index.html below it.
     */
    private String zipDirectoryPath;

    /**
     * Name under which the ListProfileAdapter is exposed to page scripts. destroy removes the
     * interface by the same name, so both uses must agree.
     */
    private final String jsInterfaceName = "fplanView";

    /**
     * Set by startZipDownload, cleared by cacheZipFile when its download ends, and interrupted by
     * destroy if still alive.
     */
    private Thread zipDownloadThread;
    /**
     * Runs openUrlInBackground and is cleared when that finishes.
     */
    private Thread loadThread;

    public FplanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initWebView must run before showLoadingScreen, which posts through webView. The settings are
     * held in a local so the thread keeps them even after destroy nulls the field. A null or empty
     * url is passed on unchanged. Otherwise the settings query is appended: url u becomes u +
     * FplanUtils.buildQuery(u, settings).
     */
    private void loadInBackground(final String url, final FplanSettings baseSettings, final File defaultArchive, final String defaultAsset) {
        initWebView(getContext());
        showLoadingScreen();
        settings = baseSettings != null ? baseSettings : new FplanSettings();
        final FplanSettings loadSettings = settings;
        initialPositionPending = loadSettings.isFocusOnFirstPosition();
        final String openUrl = !(url == null || url.isEmpty()) ? (url + FplanUtils.buildQuery(url, loadSettings))
                : url;
        loadThread = new Thread(() -> openUrlInBackground(openUrl, loadSettings, defaultArchive, defaultAsset));
        loadThread.start();
    }

    /**
     * Builds the WebView only once. Later calls return early, so repeated loads reuse it until
     * destroy clears the field.
     */
    private void initWebView(Context context) {

        if (webView != null) {
            return;
        }

        Log.i("FplanView", "Init WebView");
        webView = new WebView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.FILL;

        webView.setLayoutParams(params);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setUserAgentString("AndroidWebView");

        webView.setWebViewClient(new FplanWebViewClient(webView, this, context));

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the asking origin for this request only (allow true,
                // retain false), then asks the app for location permissions.
                callback.invoke(origin, true, false);
                FplanUtils.requestLocationPermissions(context);
            }
        });

        webView.addJavascriptInterface(new ListProfileAdapter(webView, this), jsInterfaceName);

        // Enable WebView debugging for debuggable builds
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        addView(webView);
    }

    /**
     * Passes null with animation off. The window.___fp guard makes the script do nothing while the
     * page script is not loaded.
     */
    private void selectDefaultPosition() {
        try {
            String posStr = String.format(
                    "window.___fp && window.___fp.selectCurrentPosition(null, false);"
            );

            webView.evaluateJavascript(posStr, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download failures are printed and swallowed. Either way zipDownloadThread is cleared
     * afterwards, so a non-null value means this download has not finished.
     */
    private void cacheZipFile(File zipFile) {
        Log.i("FplanView", "[Cache] Start loading: " + configuration.getZipUrl());

        try {
            FplanUtils.downloadFile(configuration.getZipUrl(), zipFile);
            Log.i("FplanView", "[Cache] End loading, save: " + zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        zipDownloadThread = null;
    }

    /**
     * Body of loadThread. Any exception from configuration and URL setup marks the view Error and
     * is passed to the error listener as text.
     */
    private void openUrlInBackground(String url,
                                     FplanSettings eventSettings,
                                     File defaultArchive,
                                     String defaultAsset) {
        try {
            openConfiguredUrl(
                    url,
                    eventSettings.getConfiguration(),
                    eventSettings.getLoadingTimeout(),
                    defaultArchive,
                    defaultAsset
            );
        } catch (Exception e) {
            e.printStackTrace();
            setState(FplanState.Error);
            reportLoadError(e.toString());
        }

        loadThread = null;
    }

    /**
     * Reads settings once, because destroy can null the field in the meantime. The listener gets
     * WebViewClient.ERROR_UNKNOWN on a new thread, and its own exceptions are printed. With no
     * settings or no listener, nothing is reported.
     */
    private void reportLoadError(String message) {
        final FplanSettings current = settings;
        if (current != null && current.getErrorListener() != null) {
            new Thread(() -> {
                try {
                    current.getErrorListener().g(WebViewClient.ERROR_UNKNOWN, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Deletes children before the directory, because File.delete does not remove a non-empty
     * directory. listFiles returns null for a plain file, which ends the recursion. Failed deletes
     * are not reported.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Runs on loadThread. Event data lives in filesDir/fplan/<eventId>, with the configuration at
     * data/fplan.config inside it.
     */
    private void openConfiguredUrl(final String url,
                                   FplanConfiguration defaultConfiguration,
                                   int timeout,
                                   final File defaultArchive,
                                   final String defaultAsset) throws JSONException {
        setState(FplanState.Initializing);
        Log.i("FplanView", "Open url: " + url);

        final String lowerCaseEventId = FplanUtils.getEventId(url);
        final String getParams = FplanUtils.getEventUrl(url);
        final String configUrl = getParams + "/data/fplan.config";

        File filesDir = getContext().getFilesDir();
        File fplanDir = new File(filesDir, "fplan");
        File eventDir = new File(fplanDir, lowerCaseEventId);
        File localConfig = new File(eventDir, "data/fplan.config");

        // online decides both where the configuration comes from and which fallback path runs
        // below.
        boolean online = FplanUtils.isOnline(getParams, getContext());

        if (online) {
            Log.i("FplanView", "Online mode");

            // A failed download falls back to the caller's configuration, then to
            // FplanUtils.getDefaultConfiguration. Whichever wins is written to localConfig so that
            // an offline start can read it.
            FplanConfiguration tmpConfiguration = FplanUtils.downloadConfiguration(configUrl);
            if (tmpConfiguration == null) {
                if (defaultConfiguration != null) {
                    tmpConfiguration = defaultConfiguration;
                } else {
                    tmpConfiguration = FplanUtils.getDefaultConfiguration();
                }
            }
            configuration = tmpConfiguration;
            FplanUtils.writeToFile(localConfig, configuration.toJson());
            startZipDownload(configuration.getZipUrl(), eventDir);

        } else {
            Log.i("FplanView", "Offline mode");

            try {
                // If the saved file is missing or unreadable, the same fallback order applies as
                // online, but nothing is written back.
                configuration = FplanUtils.readConfiguration(localConfig);
            } catch (Exception e) {
                FplanConfiguration tmpConfiguration;
                if (defaultConfiguration != null) {
                    tmpConfiguration = defaultConfiguration;
                } else {
                    tmpConfiguration = FplanUtils.getDefaultConfiguration();
                }

                configuration = tmpConfiguration;
                e.printStackTrace();
            }
        }

        final String loadingUrl = url.startsWith("https://") || url.startsWith("http://") ? url : "https://" + url;
        final String finalUrl = FplanUtils.getQuery(loadingUrl);
        FplanSettings finalSettings = FplanSettings.withConfiguration(settings, configuration);

        // Only a file name ending in .zip yields a cached-archive path. Otherwise localZipFile is
        // null and the fallbacks skip the cache.
        final String zipFileName = FplanUtils.getFileName(configuration.getZipUrl());
        final File localZipFile;

        if (zipFileName != null && zipFileName.endsWith(".zip")) {
            localZipFile = new File(eventDir, zipFileName);
        } else {
            localZipFile = null;
        }

        // Если оффлайн, просто пробуем открыть
        // кэшированный архив или архив по умолчанию.
        if (!online) {
            // Posted to the main looper because the fallbacks touch the WebView.
            new Handler(Looper.getMainLooper()).post(() -> openOfflineOrLoad(
                localZipFile,
                finalUrl,
                finalSettings,
                defaultAsset,
                defaultArchive,
                loadingUrl
            ));

            return;
        }

        // Загружаем страничку, а после таймаута
        // пробуем таки открыть архив.
        webView.post(() -> loadDefault(loadingUrl));
        // timeout goes to postDelayed, so it is in milliseconds. When it fires, openOfflineArchive
        // acts only if the state is still Initializing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openOfflineArchive(
            localZipFile, finalUrl, finalSettings, defaultAsset, defaultArchive
        ), timeout);
    }

    /**
     * Does nothing when the name does not end in .zip or the file already exists. Otherwise it
     * stores a thread whose body downloads into eventDir/<name> through cacheZipFile.
     */
    private void startZipDownload(String zipUrl, File eventDir) {
        final String zipFileName = FplanUtils.getFileName(zipUrl);

        if (zipFileName != null && zipFileName.endsWith(".zip")) {
            final File zipFile = new File(eventDir, zipFileName);

            if (!zipFile.exists()) {
                zipDownloadThread = new Thread(() -> cacheZipFile(zipFile));
            } else {
                Log.i("FplanView", "[Cache] File already exist: " + zipFile.getAbsolutePath());
            }
        }
    }

    /**
     * Cache mode is a WebView setting, so LOAD_CACHE_ONLY stays in force for later loads until
     * another loader sets a different mode.
     */
    private void loadCacheOnly(String url) {
        try {
            Log.i("FplanView", "LOAD_CACHE_ONLY, url: " + url);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDefault(String url) {
        try {
            Log.i("FplanView", "LOAD_DEFAULT, url: " + url);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on its own thread. If settings has been nulled by then, the resulting exception is
     * caught and printed, the same as a listener failure.
     */
    private void reportTimeoutError() {
        try {
            // error net::ERROR_TIMEOUT
            settings.getErrorListener().g(-8, "net::ERROR_TIMEOUT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted through webView so the asset load runs on the WebView's thread; webView must already
     * exist.
     */
    private void showLoadingScreen() {
        FplanView view = this;
        webView.post(() -> view.showLoadingPage());
    }

    private void showLoadingPage() {
        try {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl("file:///android_asset/loading.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline fallback order: first the cached zip (only if configuration has a zip URL and the
     * file exists), then the asset archive, then the given archive file, and last a cache-only
     * load of afterLoadUrl. It runs on the main thread, so extraction in the first three branches
     * also happens there.
     */
    private void openOfflineOrLoad(File cachedZipFile,
                                   String cashedEventUrl,
                                   FplanSettings eventSettings,
                                   String defaultAsset,
                                   File defaultArchive,
                                   String afterLoadUrl) {
        if (configuration != null && configuration.getZipUrl() != null && cachedZipFile != null && cachedZipFile.exists()) {
            Log.i("FplanView", "[Offline mode] Open zip file: " + cachedZipFile.getAbsolutePath() + ", loaded from: " + configuration.getZipUrl());
            openZipFile(cachedZipFile, cashedEventUrl, eventSettings);
            return;
        }

        if (defaultAsset != null) {
            Log.i("FplanView", "[Offline mode] Open zip file: " + cachedZipFile + ", loaded from assets, asset name: " + defaultAsset);
            openAssetArchive(defaultAsset, cashedEventUrl, eventSettings, getContext());
            return;
        }

        if (defaultArchive != null) {
            Log.i("FplanView", "[Offline mode] Open zip file: " + defaultArchive.getAbsolutePath());
            openZipFile(defaultArchive, cashedEventUrl, eventSettings);
            return;
        }

        webView.post(() -> loadCacheOnly(afterLoadUrl));
    }

    /**
     * Timed fallback with the same order as openOfflineOrLoad, except that the last step marks
     * Error and reports a timeout instead of loading from cache. destroy sets Destroyed before
     * nulling settings, so the state check stops a late timer before it reads settings.
     */
    private void openOfflineArchive(File cachedZipFile,
                                    String cashedEventUrl,
                                    FplanSettings eventSettings,
                                    String defaultAsset,
                                    File defaultArchive) {
        // Если статус остался инициализирующимся, то
        // тоже пробуем открыть архив или по умолчанию.
        if (getState() != FplanState.Initializing) {
            return;
        }

        if (configuration != null && configuration.getZipUrl() != null && cachedZipFile != null && cachedZipFile.exists()) {
            Log.i("FplanView", "[Offline mode2] Open zip file: " + cachedZipFile.getAbsolutePath() + ", loaded from: " + configuration.getZipUrl());
            openZipFile(cachedZipFile, cashedEventUrl, eventSettings);
            return;
        }

        if (defaultAsset != null) {
            Log.i("FplanView", "[Offline mode2] Open zip file: " + cachedZipFile + ", loaded from asset: " + defaultAsset);
            openAssetArchive(defaultAsset, cashedEventUrl, eventSettings, getContext());
            return;
        }

        if (defaultArchive != null) {
            Log.i("FplanView", "[Offline mode2] Open zip file: " + defaultArchive.getAbsolutePath());
            openZipFile(defaultArchive, cashedEventUrl, eventSettings);
            return;
        }

        setState(FplanState.Error);

        if (settings.getErrorListener() != null) {
            new Thread(this::reportTimeoutError).start();
        }
    }

    private void openExtractedArchive(String paramsStr, FplanSettings eventSettings) {
        try {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            paramsStr = paramsStr != null ? paramsStr : "";
            final String finalParams = paramsStr + FplanUtils.buildQuery(paramsStr, eventSettings);
            Log.i("FplanView", "Open zip file, format params: " + finalParams);
            final String url = "file:///" + zipDirectoryPath + "/index.html" + finalParams;
            Log.i("FplanView", "Open zip file, format url: " + url);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets state, settings, the pending first-position flag and configuration (taken from the
     * settings) before unpacking. Clearing the archives directory first leaves only this archive's
     * files. An IOException marks Error and reports the failure; an empty result opens nothing and
     * leaves the state at Initializing.
     */
    private void openZipArchive(File zipFile, String url, FplanSettings baseSettings) {
        Log.i("FplanView", "Open zip file: " + zipFile.getAbsolutePath());

        setState(FplanState.Initializing);
        this.settings = baseSettings != null ? baseSettings : new FplanSettings();
        initialPositionPending = settings.isFocusOnFirstPosition();
        configuration = settings.getConfiguration();

        File filesDir = getContext().getFilesDir();
        File fplanDir = new File(filesDir, "fplan");
        File outputDir = new File(fplanDir, "archives");

        try {
            if (outputDir.exists()) {
                deleteRecursively(outputDir);
            }

            FplanUtils.unzip(zipFile, outputDir);
        } catch (IOException e) {
            e.printStackTrace();
            setState(FplanState.Error);
            reportLoadError(e.toString());
            return;
        }

        String[] entries = outputDir.list();
        if (entries != null && entries.length > 0) {
            // Uses the first listed entry as the site root, so the archive is expected to unpack
            // into one top-level directory. File.list gives no defined order when there are
            // several entries.
            zipDirectoryPath = outputDir.getAbsolutePath() + "/" + entries[0];
            webView.post(() -> openExtractedArchive(url, baseSettings));
        }
    }

    /**
     * Public entry for URLs. It passes no archive or asset, so the fallbacks end in a cache-only
     * load when offline or a timeout error when online.
     */
    public void load(final String evendIdentifier, final FplanSettings baseSettings) {
        loadInBackground(evendIdentifier, baseSettings, null, null);
    }

    public void openZipFile(final File zipFile, final String collocation, final FplanSettings baseSettings) {
        initWebView(getContext());
        showLoadingScreen();
        openZipArchive(zipFile, collocation, baseSettings);
    }

    /**
     * Copies the asset into a file, unpacks it, then deletes the copy. Deleting is fine at that
     * point because unpacking has finished and the page opens from the extracted directory. If the
     * copy fails, nothing is unpacked and the loading page stays.
     */
    public void openAssetArchive(
        final String assetName,
        final String collocation,
        final FplanSettings baseSettings,
        Context context
    ) {
        initWebView(getContext());
        showLoadingScreen();
        File zipFile = FplanUtils.copyAssetToFile(assetName, context);

        if (zipFile != null) {
            openZipArchive(zipFile, collocation, baseSettings);
            zipFile.delete();
        }
    }

    /**
     * The id goes inside single quotes in the script. An empty id, as clearBoothSelection passes,
     * gives selectBooth('').
     */
    private void selectBooth(String boothId) {
        try {
            String posStr = String.format(
                    "window.___fp && window.___fp.selectBooth('%s');",
                    boothId
            );

            webView.evaluateJavascript(posStr, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView calls are posted to its thread. webView must exist, so this cannot be used before a
     * load or after destroy.
     */
    public void selectBoothAsync(String boothId) {
        FplanView view = this;
        webView.post(() -> view.selectBooth(boothId));
    }

    /**
     * Builds a JavaScript object literal, writing null for absent fields and quoting z as a
     * string. Example: x 10.5, y 3, z "2" and the rest absent give { x: 10.5, y: 3, z: '2', angle:
     * null, lat: null, lng: null }, wrapped as selectCurrentPosition(that, true) when animate is
     * true.
     */
    private void selectPosition(Position position, boolean animate) {
        try {
            String posStr = String.format(
                    "{ x: %s, y: %s, z: %s, angle: %s, lat: %s, lng: %s }",
                    position.getX() != null ? position.getX().toString() : "null",
                    position.getY() != null ? position.getY().toString() : "null",
                    position.getZ() != null ? "'" + position.getZ() + "'" : "null",
                    position.getAngle() != null ? position.getAngle().toString() : "null",
                    position.getLat() != null ? position.getLat().toString() : "null",
                    position.getLng() != null ? position.getLng().toString() : "null"
            );
            posStr = String.format(
                    "window.___fp && window.___fp.selectCurrentPosition(%s, %b);",
                    posStr, animate
            );

            webView.evaluateJavascript(posStr, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPositionAsync(Position position, boolean animate) {
        FplanView view = this;
        webView.post(() -> view.selectPosition(position, animate));
    }

    private void selectExhibitor(String exhibitorId) {
        try {
            String selectBoothStr = String.format(
                    "window.___fp && window.___fp.selectExhibitor('%s');",
                    exhibitorId
            );

            webView.evaluateJavascript(selectBoothStr, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectExhibitorAsync(String exhibitorId) {
        FplanView view = this;
        webView.post(() -> view.selectExhibitor(exhibitorId));
    }

    /**
     * The first update after a load always animates and clears the flag; later updates animate
     * only when isFocusOnPosition is set.
     */
    @Override
    public void onPositionChanged(Position position) {
        if (initialPositionPending) {
            initialPositionPending = false;
            selectPositionAsync(position, true);
        } else {
            selectPositionAsync(position, settings.isFocusOnPosition());
        }
    }

    /**
     * The remaining listener callbacks are ignored.
     */
    @Override
    public void onBoothChanged(String boothId) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public Thread getDownloadZipFileThread() {
        return zipDownloadThread;
    }

    @Override
    public FplanSettings getSettings() {
        return settings;
    }

    @Override
    public String getZipDirectoryPath() {
        return zipDirectoryPath;
    }

    @Override
    public void setState(FplanState state) {
        this.state = state;
    }

    @Override
    public FplanState getState() {
        return state;
    }

    @Override
    public FplanConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Acts only in the Inited state: showing the view starts the location provider with
     * start2(false), and hiding it stops the provider. The state is checked first, so settings is
     * not read before a load or after destroy, when it may be null.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        if (getState() == FplanState.Inited && isVisible &&
            settings.getLocationProvider() != null
        ) {
            settings.getLocationProvider().start2(false);
        } else if (getState() == FplanState.Inited && settings.getLocationProvider() != null) {
            settings.getLocationProvider().stop();
        }
    }

    /**
     * Each step posts its own script to the WebView, and posts run in order, so the position reset
     * runs last.
     */
    public void clearAll() {
        clearBoothSelection();
        clearExhibitorSelection();
        clearSelection();
        resetPosition();
    }

    public void clearBoothSelection() {
        selectBoothAsync("");
    }

    public void resetPosition() {
        FplanView view = this;
        webView.post(() -> view.selectDefaultPosition());
    }

    public void clearExhibitorSelection() {
        selectExhibitorAsync("");
    }

    public void clearSelection() {
        clearBoothSelection();
    }

    /**
     * Destroyed is set first so that a pending timed fallback returns early. Listeners are
     * unregistered before settings is dropped, and the threads are only interrupted. The WebView
     * is detached and destroyed; because webView becomes null, a later load builds a new one in
     * initWebView.
     */
    public void destroy() {
        setState(FplanState.Destroyed);

        if (settings != null && settings.getLocationProvider() != null) {
            settings.getLocationProvider().unregisterListener(this);
            settings.getLocationProvider().stop();
        }

        if (settings != null && settings.getGlobalLocationProvider() != null) {
            settings.getGlobalLocationProvider().unregisterListener(this);
        }

        settings = null;

        if (loadThread != null && loadThread.isAlive()) {
            try {
                loadThread.interrupt();
            } catch (Exception ignore) { }
        }

        if (zipDownloadThread != null && zipDownloadThread.isAlive()) {
            try {
                zipDownloadThread.interrupt();
            } catch (Exception ignore) { }
        }

        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeJavascriptInterface(jsInterfaceName);
            webView.removeAllViews();
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
