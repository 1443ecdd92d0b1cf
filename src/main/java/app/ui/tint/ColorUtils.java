/*
 * Derives colors from raw ARGB ints and from the configured primary color, and applies them to
 * drawables. The primary-color helpers call AppConfig.getInstance() on every call, so they follow
 * the configuration current at that moment. In the $default variants, each set bit of the mask
 * replaces the matching argument with a default before delegating. applyColorFilter tints through
 * tintDrawable first and then installs a SRC_ATOP color filter.
 */
package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ScrollView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import appconfig.AppConfig;
import at.intros.api.models.EventProgramItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class ColorUtils {
    /**
     * A blend ratio of 0.5 mixes i and -16777216 in equal parts, channel by channel.
     */
    public static final int darken(int i) {
        return androidx.core.graphics.ColorUtils.blendARGB(i, -16777216, 0.5f);
    }

    /**
     * Only the alpha channel is scaled and RGB stay as given. A null factor means 0.5, so alpha
     * 255 becomes roundToInt(127.5) = 128.
     */
    public static final int withAlpha(int i, Float f) {
        return Color.argb(MathKt.roundToInt(Color.alpha(i) * (f != null ? f.floatValue() : 0.5f)), Color.red(i), Color.green(i), Color.blue(i));
    }

    public static int withAlpha$default(int i, Float f, int i2, Object obj) {
        // Bit 2 marks f as omitted.
        if ((i2 & 2) != 0) {
            f = Float.valueOf(0.5f);
        }
        return withAlpha(i, f);
    }

    public static final int getTranslucentThemeColor() {
        // Mask 2 forces the 0.5 factor, which halves the primary color's alpha.
        return withAlpha$default(AppConfig.getInstance().getPrimaryColor(), null, 2, null);
    }

    /**
     * isDarkColor picks the target: true blends toward -16777216, false toward -1, by fraction f.
     */
    public static final int blendWithContrast(int i, float f) {
        return isDarkColor(i) ? androidx.core.graphics.ColorUtils.blendARGB(i, -16777216, f) : androidx.core.graphics.ColorUtils.blendARGB(i, -1, f);
    }

    public static int blendWithContrast$default(int i, float f, int i2, Object obj) {
        // Bit 1 marks f as omitted, and the default fraction is 0.15.
        if ((i2 & 1) != 0) {
            f = 0.15f;
        }
        return blendWithContrast(i, f);
    }

    public static final int getItemColorOrDefault(EventProgramItem item, int i) {
        return item != null ? parseItemColor(item, i) : i;
    }

    public static int getItemColorOrDefault$default(EventProgramItem item, int i, int i2, Object obj) {
        // Bit 2 substitutes the primary color as the fallback.
        if ((i2 & 2) != 0) {
            i = AppConfig.getInstance().getPrimaryColor();
        }
        return getItemColorOrDefault(item, i);
    }

    // Falls back to the given color when the item's color is missing or cannot be parsed
    private static final int parseItemColor(EventProgramItem item, int i) {
        if (item != null) {
            String color = item.getColor();
            // Setting item to null skips parsing, so a null or blank color string returns i.
            if (color == null || StringsKt.isBlank(color)) {
                item = null;
            }
            if (item != null) {
                Integer parsed;
                try {
                    parsed = Color.parseColor(item.getColor());
                } catch (Throwable th) {
                    parsed = null;
                }
                if (parsed != null) {
                    i = parsed;
                }
            }
        }
        return i;
    }

    public static final ColorStateList createThemeColorStateList() {
        // state_enabled, -state_enabled, -state_checked, state_pressed
        return new ColorStateList(new int[][]{new int[]{16842910}, new int[]{-16842910}, new int[]{-16842912}, new int[]{16842919}}, new int[]{AppConfig.getInstance().getPrimaryColor(), AppConfig.getInstance().getPrimaryColor(), AppConfig.getInstance().getPrimaryColor(), AppConfig.getInstance().getPrimaryColor()});
    }

    // True when the weighted luminance of the color is above 0.85
    public static final boolean isDarkColor(int i) {
        double d = 255;
        // Example: r=g=b=255 gives 1 - 1 = 0, which is below 0.15, so true. r=g=b=0 gives 1, so
        // false.
        return 1 - (((((double) Color.red(i)) * 0.299d) + (((double) Color.green(i)) * 0.587d)) + (((double) Color.blue(i)) * 0.114d)) / d < 0.15d;
    }

    public static final void tintDrawable(Drawable drawable, boolean z) {
        if (drawable != null) {
            drawable.setTint(AppConfig.getInstance().getPrimaryColor());
        }
        if (z && drawable != null) {
            // LIGHTEN is set only when z is true.
            drawable.setTintMode(PorterDuff.Mode.LIGHTEN);
        }
    }

    public static final void applyColorFilter(Drawable drawable, int i) {
        ColorFilter blendModeColorFilter;
        // Passing false tints with the primary color but leaves the tint mode unchanged.
        tintDrawable(drawable, false);
        if (drawable != null) {
            // API 29 and above use the platform filter, and older versions go through the androidx
            // compat helper.
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeApi.load();
                blendModeColorFilter = BlendModeFilters.createBlendColorFilter(i, BlendMode.SRC_ATOP);
            } else {
                blendModeColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(i, BlendModeCompat.SRC_ATOP);
            }
            drawable.setColorFilter(blendModeColorFilter);
        }
    }

    public static final void scrollViewTo(ScrollView scrollView, int i) {
        Intrinsics.checkNotNullParameter(scrollView, "list");
        // Only the scrollbar thumb color changes; no scroll position is set here.
        ViewExtensionsKt.setScrollbarThumbColor(scrollView, i);
    }
}
