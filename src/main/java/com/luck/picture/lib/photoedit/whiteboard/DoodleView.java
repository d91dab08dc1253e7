package com.luck.picture.lib.photoedit.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.luck.picture.lib.photoedit.core.IDoodleListener;

/** The doodle view of the whiteboard: a blank board drawn on like a photo. */
@SuppressLint("ViewConstructor")
public class DoodleView extends com.luck.picture.lib.photoedit.view.DoodleView {
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context, bitmap, optimizeDrawing, listener);
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        setDrawableOutside(drawableOutside);
    }
}
