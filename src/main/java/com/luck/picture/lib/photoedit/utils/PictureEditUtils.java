package com.luck.picture.lib.photoedit.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Bitmap helpers of the photo editor. */
public final class PictureEditUtils {
    private PictureEditUtils() {
    }

    /** A copy of bitmap scaled by scale (0.2 gives a fifth of each side), at least one pixel each way. */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
