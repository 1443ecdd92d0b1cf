/*
 * Draws a placeholder image into a new ARGB_8888 bitmap: the background is either a full fill or a
 * circle, and non-empty text is then drawn over it near the centre. createDefaultTextBitmap makes
 * the same call with text colour -1, which as an ARGB int is opaque white.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.tint.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapUtils {
    public static final Bitmap createTextBitmap(String text, int backgroundColor, int textColor, int width, int height, boolean circle) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        if (circle) {
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            // The radius is half the width, so on a non-square bitmap the circle follows the
            // width, not the height.
            canvas.drawCircle(((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f, ((float) bitmap.getWidth()) / 2.0f, paint);
        } else {
            canvas.drawColor(backgroundColor);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // Null or empty text returns the background alone.
        if (text == null || text.length() == 0) {
            return bitmap;
        }
        Rect rect = new Rect();
        Paint textPaint = new Paint();
        // Text size is 35% of the height, so a 100px-tall bitmap gets 35px text.
        textPaint.setTextSize((float) (((double) height) * 0.35d));
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int padding = DimenUtils.dpToPx(2);
        // Integer arithmetic throughout; x also subtracts a 2dp padding before halving, and the
        // baseline sits at half of height plus text height, e.g. (100 + 30) / 2 = 65.
        canvas.drawText(text, (bitmap.getWidth() - rect.width() - padding) / 2, (bitmap.getHeight() + rect.height()) / 2, textPaint);
        return bitmap;
    }

    public static final Bitmap createDefaultTextBitmap(String text, int backgroundColor, int width, int height, boolean circle) {
        return createTextBitmap(text, backgroundColor, -1, width, height, circle);
    }
}
