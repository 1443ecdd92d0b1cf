/*
 * Holds small null-aware comparisons on boxed Integers and a rect scaling helper. A null operand
 * makes each comparison false.
 */
package app.ui.tint;

import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public abstract class GeometryUtils {
    public static final RectF scaleRect(Rect rect, float f, float f2) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        // Horizontal edges scale by f and vertical edges by f2: Rect(10,20,30,40) with 2 and 0.5
        // gives (20,10,60,20).
        return new RectF(rect.left * f, rect.top * f2, rect.right * f, rect.bottom * f2);
    }

    public static final boolean isGreaterThan(Integer num, Integer other) {
        return num != null && other != null && num.intValue() > other.intValue();
    }

    // A missing bound is treated as open
    public static final boolean isInRange(int i, Integer min, Integer max) {
        // With both bounds null the result is true. isInRange(5, null, 3) is false, and
        // isInRange(5, 2, null) is true.
        return (min == null || max == null) ? (min == null || i >= min.intValue()) && (max == null || i <= max.intValue()) : min.intValue() <= i && i <= max.intValue();
    }

    public static final boolean isLessThan(Integer num, Integer other) {
        return num != null && other != null && num.intValue() < other.intValue();
    }

    public static final int unboxOrDefault(Integer num, int i) {
        return num != null ? num.intValue() : i;
    }

    public static int unboxOrDefault$default(Integer num, int i, int i2, Object obj) {
        // Bit 1 makes the default 0.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        return unboxOrDefault(num, i);
    }
}
