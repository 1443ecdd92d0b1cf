package gd;

import com.zenredor.database.entity.container.ThemeColors;

/**
 * Checks on a container's theme settings.
 */
public final class ThemeColorChecks {
    private ThemeColorChecks() {
    }

    /**
     * True when the container carries the indoor positioning setup (key, secret and token), the
     * only case in which the floor plan has positions to show.
     */
    public static boolean isValid(ThemeColors colors) {
        return isSet(colors.getPelveVikKey()) && isSet(colors.getPelveVikSecret()) && isSet(colors.getPelveVikToken());
    }

    private static boolean isSet(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
