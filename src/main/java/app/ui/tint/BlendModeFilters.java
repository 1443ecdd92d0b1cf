/*
 * Builds a platform BlendModeColorFilter from an ARGB color and a blend mode.
 */
package app.ui.tint;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeFilters {
    public static BlendModeColorFilter createBlendColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
