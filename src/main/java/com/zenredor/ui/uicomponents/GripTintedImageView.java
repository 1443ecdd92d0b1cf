/*
 * Tints an image view's drawable with the theme color state list from ColorUtils at construction,
 * except in edit mode.
 */
package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.tint.ColorUtils;

public final class GripTintedImageView extends AppCompatImageView {

    public GripTintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    private void applyTint() {
        if (!isInEditMode()) {
            setImageTintList(ColorUtils.createThemeColorStateList());
        }
    }
}
