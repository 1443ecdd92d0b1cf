/*
 * Gives a LinearLayout a state drawable background built from the app's primary color and two
 * boolean styleable attributes; nothing is applied in the layout editor's edit mode.
 */
package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui2.ButtonDrawableFactory;

import app.base.StyleableAttrs;

import appconfig.AppConfig;

/**
 * A LinearLayout whose background is built from the app's configured color.
 */
public final class GripCustomLinearLayout extends LinearLayout {

    public GripCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(context, attrs);
    }

    private void applyBackground(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.GripCustomLinearLayout);
            // Attributes at index 0 and 1 both default to true when absent and are passed straight
            // to createStateDrawable, whose last flag is always false here.
            boolean firstOption = array.getBoolean(0, true);
            boolean secondOption = array.getBoolean(1, true);
            int color = AppConfig.getInstance().getPrimaryColor();
            setBackground(ButtonDrawableFactory.INSTANCE.createStateDrawable(context, color, firstOption, secondOption, false));
            // TypedArray instances are pooled, so this one is returned with recycle once its
            // values are read.
            array.recycle();
        }
    }
}
