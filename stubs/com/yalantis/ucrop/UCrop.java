// Stand-in for uCrop (com.github.yalantis:ucrop, not served): only what the app calls; no crop screen, the crop is made at once.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds a crop request for one image. This build has no crop screen: start() crops the image as
 * that screen does with its frame left where it opens (the largest centred area of the aspect
 * ratio, the whole image without one) and hands the fragment the REQUEST_CROP result on the main
 * looper: RESULT_OK with EXTRA_OUTPUT_URI, or RESULT_ERROR with EXTRA_ERROR.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(@NonNull Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /** Crops at once; the fragment gets the result if it is still added. */
    @SuppressWarnings("deprecation")
    public void start(@NonNull Context context, @NonNull Fragment fragment) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) return;
            Intent result = new Intent();
            int code = Activity.RESULT_OK;
            try {
                crop(context);
                result.putExtra(EXTRA_OUTPUT_URI, (Uri) cropOptionsBundle.getParcelable(EXTRA_OUTPUT_URI));
            } catch (IOException | RuntimeException e) {
                code = RESULT_ERROR;
                result.putExtra(EXTRA_ERROR, e);
            }
            fragment.onActivityResult(REQUEST_CROP, code, result);
        });
    }

    @SuppressWarnings("deprecation")
    private void crop(Context context) throws IOException {
        Uri source = cropOptionsBundle.getParcelable(EXTRA_INPUT_URI);
        Uri destination = cropOptionsBundle.getParcelable(EXTRA_OUTPUT_URI);
        Bitmap image;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) throw new IOException("Not an image: " + source);
        int width = image.getWidth();
        int height = image.getHeight();
        float x = cropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_X);
        float y = cropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_Y);
        if (x > 0 && y > 0) {
            if (width * y > height * x) width = Math.round(height * x / y);
            else height = Math.round(width * y / x);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Nullable
    @SuppressWarnings("deprecation")
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    @Nullable
    @SuppressWarnings("deprecation")
    public static Throwable getError(@NonNull Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Look of the crop screen. */
    public static class Options {
        public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";

        private final Bundle optionBundle = new Bundle();

        @NonNull
        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }
    }
}
