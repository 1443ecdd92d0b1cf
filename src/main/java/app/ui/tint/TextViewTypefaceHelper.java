/*
 * Applies a typeface to several TextViews and ORs 128 into each one's paint flags.
 */
package app.ui.tint;

import android.graphics.Typeface;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewTypefaceHelper {
    /**
     * This is the only instance, since the private constructor blocks any other.
     */
    public static final TextViewTypefaceHelper INSTANCE = new TextViewTypefaceHelper();

    private TextViewTypefaceHelper() {
    }

    public static final void applyTypeface(Typeface typeface, TextView... textViewList) {
        Intrinsics.checkNotNullParameter(textViewList, "textViewList");
        // A null typeface makes the whole call a no-op, and null views are skipped.
        if (typeface != null) {
            for (TextView textView : textViewList) {
                if (textView != null) {
                    textView.setTypeface(typeface);
                    // Paint.SUBPIXEL_TEXT_FLAG
                    textView.setPaintFlags(textView.getPaintFlags() | 128);
                }
            }
        }
    }
}
