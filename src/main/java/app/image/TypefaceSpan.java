/*
 * Text span that replaces the paint's typeface with a given one both when text is drawn and when
 * it is measured, so layout widths match what is drawn. Before switching, the companion fakes any
 * bold or italic that the old typeface carried and the new one lacks.
 */
package app.image;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceSpan extends android.text.style.TypefaceSpan {
    /**
     * A negative skew slants the glyphs to the right, standing in for italic.
     */
    private static final float SKEW_AMOUNT = -0.25f;
    public static final Companion companion = new Companion(null);
    private final Typeface typeface;

    public TypefaceSpan(String family, Typeface newType) {
        super(family);
        Intrinsics.checkNotNullParameter(newType, "newType");
        this.typeface = newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Companion.applyTypeface(companion, ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Companion.applyTypeface(companion, paint, this.typeface);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public static final void applyTypeface(Companion companion, Paint paint, Typeface typeface) {
            companion.applyTypefaceStyle(paint, typeface);
        }

        // fakes bold and italic that the paint's current typeface had but the new one lacks
        private final void applyTypefaceStyle(Paint paint, Typeface typeface) {
            Typeface oldTypeface = paint.getTypeface();
            // Keeps only the style bits set on the old typeface and clear on the new one: old
            // BOLD_ITALIC (3) and new ITALIC (2) give 1, so only bold is faked. A null old
            // typeface counts as style 0 and fakes nothing.
            int style = (oldTypeface != null ? oldTypeface.getStyle() : 0) & ~typeface.getStyle();
            if ((style & 1) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((style & 2) != 0) {
                paint.setTextSkewX(TypefaceSpan.SKEW_AMOUNT);
            }
            paint.setTypeface(typeface);
        }
    }
}
