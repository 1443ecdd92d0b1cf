/*
 * Sets a TextView's text to the app's primary color and, when the first styleable attribute is
 * true, fills its background with that same color; edit mode is skipped.
 */
package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.StyleableAttrs;

import appconfig.AppConfig;

public final class GripTextView extends AppCompatTextView {

    public GripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle(context, attrs);
    }

    private void applyTextStyle(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.GripTextView);
            // Defaults to false, so the background stays untouched unless the layout sets the
            // attribute.
            boolean fillBackground = array.getBoolean(0, false);
            setTextColor(AppConfig.getInstance().getPrimaryColor());
            if (fillBackground) {
                setBackgroundColor(AppConfig.getInstance().getPrimaryColor());
            }
            array.recycle();
        }
    }
}
