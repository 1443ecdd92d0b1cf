package app.ui.tint;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Density conversions against the device's display metrics, so no context is needed.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * dp in whole pixels, rounded to the nearest pixel. For example 2 dp on a density of 2.625
     * gives 5 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
