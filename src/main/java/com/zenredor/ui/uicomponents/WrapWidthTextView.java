/*
 * Shrinks a text view's measured width to its widest laid-out line plus the compound padding, so
 * wrapped text does not keep the full width the parent offered.
 */
package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A custom textview that wraps the width of the content.
 */
public final class WrapWidthTextView extends AppCompatTextView {

    public WrapWidthTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private float getMaxLineWidth(Layout layout) {
        int lineCount = layout.getLineCount();
        float maxWidth = 0.0F;
        for (int line = 0; line < lineCount; line++) {
            if (layout.getLineWidth(line) > maxWidth) {
                maxWidth = layout.getLineWidth(line);
            }
        }
        return maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super measure keeps its height; only the width is replaced, and only when a Layout
        // exists. For example, lines of 120.4 and 87.0 px with 8 px padding on each side give
        // ceil(120.4) + 16 = 137.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            setMeasuredDimension((int) Math.ceil(getMaxLineWidth(layout)) + getCompoundPaddingLeft() + getCompoundPaddingRight(),
                    getMeasuredHeight());
        }
    }
}
