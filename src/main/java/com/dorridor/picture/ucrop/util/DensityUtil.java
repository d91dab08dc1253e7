package com.dorridor.picture.ucrop.util;

import android.content.Context;

/**
 * Density conversions of the crop screens (and the avatar and map drawing that share them).
 */
public class DensityUtil {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
