package floorplan;

import android.app.Application;

import com.zenredor.database.entity.container.ThemeColors;

import location.pelvevik.PelveVikProvider;
import location.pelvevik.PositioningMode;
import location.pelvevik.ProviderConfig;

/**
 * Starts the indoor positioning behind the floor plan with the current container's keys, for the
 * signed-in user, under a foreground notification with the given text and icon. One provider runs
 * at a time: a start with the same keys keeps it, other keys replace it.
 */
public final class FloorplanNotifier {
    private static PelveVikProvider provider;

    private FloorplanNotifier() {
    }

    /**
     * Does nothing unless the container has the positioning key, secret and token the SDK needs.
     */
    public static synchronized void start(Application application, ThemeColors themeColors, String uid, String notificationText, int notificationIcon) {
        if (themeColors == null || themeColors.getPelveVikKey() == null || themeColors.getPelveVikSecret() == null
                || themeColors.getPelveVikToken() == null) {
            return;
        }
        ProviderConfig config = new ProviderConfig(themeColors.getPelveVikKey(), themeColors.getPelveVikSecret(), themeColors.getPelveVikToken(), PositioningMode.IPS_ONLY);
        config.putExtra("uid", uid);
        // The SDK takes the foreground notification's text and icon through the session pair.
        config.setSession(notificationText, notificationIcon);
        PelveVikProvider next = new PelveVikProvider(application, config);
        if (provider != null) {
            if (next.isSameConfig(provider)) {
                return;
            }
            provider.stop();
        }
        provider = next;
        next.start2(true);
    }
}
