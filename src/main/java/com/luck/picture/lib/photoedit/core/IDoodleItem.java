package com.luck.picture.lib.photoedit.core;

import android.graphics.Canvas;
import android.graphics.PointF;

/** One drawn item of a doodle; location is its top-left corner and pivot its centre, in image coordinates. */
public interface IDoodleItem {
    IDoodle getDoodle();

    PointF getLocation();

    void setLocation(float x, float y);

    float getPivotX();

    float getPivotY();

    void draw(Canvas canvas);
}
