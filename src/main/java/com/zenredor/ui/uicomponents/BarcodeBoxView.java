/*
 * Draws a stroked rounded rectangle at the bounds given to setRect; until then the rect is empty.
 */
package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view which displays a custom barcode box.
 */
public final class BarcodeBoxView extends View {
    private final Paint paint = new Paint();
    private RectF rect = new RectF();

    public BarcodeBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarcodeBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are applied again on every draw: a 5-pixel stroke, a fixed ARGB color int
        // and corner radii of 10.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16711936);
        paint.setStrokeWidth(5.0F);
        canvas.drawRoundRect(rect, 10.0F, 10.0F, paint);
    }

    public final void setRect(RectF rect) {
        // The RectF is kept by reference, so later changes by the caller appear on the next
        // redraw.
        this.rect = rect;
        invalidate();
        requestLayout();
    }
}
