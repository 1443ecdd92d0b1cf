/*
 * Stand-in for uCrop's crop screen UCropActivity (com.yalantis:ucrop; Maven Central serves only 2.2.0, built
 * on the old support libraries). It crops without asking: it decodes the source image upright (by its EXIF
 * orientation), cuts the largest centred area of the requested aspect ratio, scales that down to the
 * maximum result size, writes it to the destination Uri as JPEG and returns RESULT_OK with the output
 * Uri (UCrop.getOutput reads it), or UCrop.RESULT_ERROR with the error.
 * Manifest: <activity android:name="com.yalantis.ucrop.UCropActivity" android:exported="false" />
 */
package com.yalantis.ucrop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int COMPRESS_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        applyColors(intent);
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            crop(input, output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // Only the output Uri goes back; the real activity also puts the crop's aspect ratio,
            // result size and offset in the result, so code that reads those extras gets their
            // defaults here.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void applyColors(Intent intent) {
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null && intent.hasExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR)) {
            actionBar.setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 0)));
        }
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        ContentResolver resolver = getContentResolver();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + input);
        }

        int rotation;
        boolean flipped;
        try (InputStream in = open(resolver, input)) {
            ExifInterface exif = new ExifInterface(in);
            rotation = exif.getRotationDegrees();
            flipped = exif.isFlipped();
        }
        boolean sideways = rotation == 90 || rotation == 270;
        int width = sideways ? bounds.outHeight : bounds.outWidth;
        int height = sideways ? bounds.outWidth : bounds.outHeight;

        // the largest centred area of the aspect ratio, in the upright image
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        }
        int resultWidth = Math.max(1, Math.round(cropWidth * scale));
        int resultHeight = Math.max(1, Math.round(cropHeight * scale));

        // decode at the smallest power-of-two reduction that still covers the result size
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (cropWidth / (decode.inSampleSize * 2) >= resultWidth && cropHeight / (decode.inSampleSize * 2) >= resultHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = open(resolver, input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }

        Bitmap upright = source;
        if (rotation != 0 || flipped) {
            Matrix orientation = new Matrix();
            orientation.setRotate(rotation);
            if (flipped) {
                orientation.postScale(-1f, 1f);
            }
            upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), orientation, true);
        }

        float sampleX = (float) upright.getWidth() / width;
        float sampleY = (float) upright.getHeight() / height;
        int areaWidth = Math.max(1, Math.min(upright.getWidth(), Math.round(cropWidth * sampleX)));
        int areaHeight = Math.max(1, Math.min(upright.getHeight(), Math.round(cropHeight * sampleY)));
        int left = (upright.getWidth() - areaWidth) / 2;
        int top = (upright.getHeight() - areaHeight) / 2;
        Matrix resize = new Matrix();
        resize.setScale((float) resultWidth / areaWidth, (float) resultHeight / areaHeight);
        Bitmap result = Bitmap.createBitmap(upright, left, top, areaWidth, areaHeight, resize, true);

        try (OutputStream out = resolver.openOutputStream(output)) {
            if (out == null) {
                throw new FileNotFoundException("Cannot write " + output);
            }
            if (!result.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + uri);
        }
        return in;
    }
}
