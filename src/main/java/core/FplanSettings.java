package core;

import d4.d_2;
import d4.f_2;

import location.ListProfileAdapter;

/**
 * How an FplanView shows its plan: whether it follows the position (and the first one), whether
 * the plan's overlay is hidden (m), the events listener (k, which is also told of errors) and the
 * link listener (l), the configuration to fall back on, the loading timeout, and the location
 * providers that feed positions to the view.
 */
public class FplanSettings {
    private static final int DEFAULT_LOADING_TIMEOUT_MILLIS = 10_000;

    private final boolean focusOnPosition;
    private final boolean focusOnFirstPosition;
    private boolean noOverlay;
    private f_2 eventsListener;
    private d_2 linkListener;
    private FplanConfiguration configuration;
    private int loadingTimeout = DEFAULT_LOADING_TIMEOUT_MILLIS;
    private ListProfileAdapter locationProvider;
    private ListProfileAdapter globalLocationProvider;

    public FplanSettings() {
        this(false, false);
    }

    public FplanSettings(boolean focusOnPosition, boolean focusOnFirstPosition) {
        this.focusOnPosition = focusOnPosition;
        this.focusOnFirstPosition = focusOnFirstPosition;
    }

    /** A copy of the settings with the given configuration. */
    public static FplanSettings withConfiguration(FplanSettings settings, FplanConfiguration configuration) {
        FplanSettings copy = new FplanSettings(settings.focusOnPosition, settings.focusOnFirstPosition);
        copy.noOverlay = settings.noOverlay;
        copy.eventsListener = settings.eventsListener;
        copy.linkListener = settings.linkListener;
        copy.configuration = configuration;
        copy.loadingTimeout = settings.loadingTimeout;
        copy.locationProvider = settings.locationProvider;
        copy.globalLocationProvider = settings.globalLocationProvider;
        return copy;
    }

    /** Hides the plan's overlay. */
    public FplanSettings m() {
        noOverlay = true;
        return this;
    }

    /** Sets the events listener. */
    public FplanSettings k(f_2 listener) {
        eventsListener = listener;
        return this;
    }

    /** Sets the link listener. */
    public FplanSettings l(d_2 listener) {
        linkListener = listener;
        return this;
    }

    public boolean isFocusOnPosition() {
        return focusOnPosition;
    }

    public boolean isFocusOnFirstPosition() {
        return focusOnFirstPosition;
    }

    public boolean isNoOverlay() {
        return noOverlay;
    }

    public f_2 getErrorListener() {
        return eventsListener;
    }

    public d_2 getLinkListener() {
        return linkListener;
    }

    public FplanConfiguration getConfiguration() {
        return configuration;
    }

    public int getLoadingTimeout() {
        return loadingTimeout;
    }

    public ListProfileAdapter getLocationProvider() {
        return locationProvider;
    }

    public ListProfileAdapter getGlobalLocationProvider() {
        return globalLocationProvider;
    }
}
