/*
 * Sets a typeface on each TextView and ORs 128 into its paint flags.
 */
package app.ui.tint;

import android.graphics.Typeface;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypefaceExtensions {
    public static final void applyTypeface(Typeface typeface, TextView... textViewList) {
        Intrinsics.checkNotNullParameter(typeface, "<this>");
        Intrinsics.checkNotNullParameter(textViewList, "textViewList");
        // Unlike TextViewTypefaceHelper, nulls are not skipped: a null typeface fails the check
        // and a null view throws.
        for (TextView textView : textViewList) {
            textView.setTypeface(typeface);
            // Paint.SUBPIXEL_TEXT_FLAG
            textView.setPaintFlags(textView.getPaintFlags() | 128);
        }
    }
}
