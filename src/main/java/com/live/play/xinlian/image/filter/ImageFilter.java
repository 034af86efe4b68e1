package com.live.play.xinlian.image.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Prepares a picture for upload: process scales it down so its longer side is at most
 * MAX_SIDE pixels (smaller pictures are kept as they are), rotate turns it by a multiple of 90
 * degrees.
 */
public class ImageFilter {

    public static final int MAX_SIDE = 1280;

    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || bitmap.isRecycled() || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
