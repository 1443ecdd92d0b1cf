package app.ads2;

import android.view.View;

import at.intros.api.models.AdLocation;

import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import java.util.EnumMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keeps track of all <code>BannerAdView</code>s and refreshes them on regular intervals.
 */
public final class BannerAdRegistry {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(final DefaultConstructorMarker marker) {
            this();
        } // -- init()


        private Companion() {
        } // -- init()


        public final EnumMap getViewsByLocation() {
            return BannerAdRegistry.viewsByLocation;
        } // -- getViewsByLocation()


        public final BannerAdRegistry getInstance() {
            return (BannerAdRegistry) BannerAdRegistry.instanceLazy.getValue();
        } // -- getInstance()


        /**
         * @param location     the location in the application the <code>BannerAdView</code> is located
         * @param bannerAdView the <code>BannerAdView</code> to update on interval
         */
        public final void registerView(final AdLocation location, final BannerAdView bannerAdView) {
            // Only one view is kept per location; registering another view for the same location
            // replaces the earlier one.
            final Object previous = this.getViewsByLocation().get(location);
            this.getViewsByLocation().put(location, bannerAdView);
            // The view is dropped from the registry while it is detached and registered again when
            // it is attached; the timer is stopped once no view is left. A view that was already
            // held has its listener from that registration.
            if (previous != bannerAdView) {
                bannerAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(final View v) {
                        if (BannerAdRegistry.Companion.getViewsByLocation().get(location) == null) {
                            v.removeOnAttachStateChangeListener(this);
                            BannerAdRegistry.Companion.registerView(location, bannerAdView);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(final View v) {
                        final EnumMap views = BannerAdRegistry.Companion.getViewsByLocation();
                        if (views.get(location) == bannerAdView) {
                            views.remove(location);
                            final Timer current = BannerAdRegistry.Companion.getInstance().getRefreshTimer();
                            if (views.isEmpty() && current != null) {
                                current.cancel();
                                current.purge();
                                BannerAdRegistry.Companion.getInstance().setRefreshTimer(null);
                            }
                        }
                    }
                });
            }
            final Timer timer = BannerAdRegistry.Companion.getInstance().getRefreshTimer();
            // Every registration restarts the schedule, so the first refresh comes 30 s after the
            // latest registration and then every 30 s.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                // A cancelled timer cannot schedule again, so it is replaced
                BannerAdRegistry.Companion.getInstance().setRefreshTimer(new Timer());
            } else {
                BannerAdRegistry.Companion.getInstance().setRefreshTimer(new Timer());
            }
            try {
                final Timer refreshTimer = BannerAdRegistry.Companion.getInstance().getRefreshTimer();
                if (refreshTimer != null) {
                    refreshTimer.schedule(new BannerAdRegistry.RefreshTask(), 30000L, 30000L);
                }
            } catch (final Throwable ignored) {
                // Scheduling failures are ignored
            }
        } // -- registerView()


    } // == class

    private Timer refreshTimer;

    /**
     * The one registry instance is built by RegistryFactory and read through getInstance().
     */
    private static final Lazy instanceLazy = LazyKt.lazy(RegistryFactory.INSTANCE);

    /**
     * Static, so registered views are shared across the app; keys can only be AdLocation values.
     */
    private static final EnumMap viewsByLocation = new EnumMap<>(AdLocation.class);

    public final Timer getRefreshTimer() {
        return this.refreshTimer;
    }

    public final void setRefreshTimer(final Timer refreshTimer) {
        this.refreshTimer = refreshTimer;
    }

	/**
	 * TimerTask - updates the BannerAdView in the main UI thread
	 */
public static final class RefreshTask extends TimerTask {

    /**
     * Looks the view up again when the posted call runs, and skips the location if no view is
     * registered for it.
     */
    private static final void refreshView(final AdLocation location) {
        final BannerAdView view = (BannerAdView) BannerAdRegistry.Companion.getViewsByLocation().get(location);
        if (view != null) {
            view.loadAd();
        }

    } // -- refreshView()

    @Override
    public void run() {
        // Runs on the timer thread, so each load is posted to its view and runs on that view's UI
        // thread.
        for (final AdLocation location : (Set<AdLocation>) BannerAdRegistry.Companion.getViewsByLocation().keySet()) {
            final View view = (BannerAdView) BannerAdRegistry.Companion.getViewsByLocation().get(location);
            if (view != null) {
                view.post(() -> refreshView(location));
            }
        }
    } // -- overridden run()
} // == class

} // == class
