package com.luck.picture.lib.photoedit.view;

import android.graphics.Paint;

/** The colour a doodle item is drawn with. */
public class DoodleColor {
    private final int mColor;

    public DoodleColor(int color) {
        mColor = color;
    }

    public int getColorValue() {
        return mColor;
    }

    public void config(Paint paint) {
        paint.setColor(mColor);
    }
}
