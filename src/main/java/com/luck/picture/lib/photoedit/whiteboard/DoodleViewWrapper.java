package com.luck.picture.lib.photoedit.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.luck.picture.lib.photoedit.core.IDoodleListener;

/** The doodle view the whiteboard places over its board. */
@SuppressLint("ViewConstructor")
public class DoodleViewWrapper extends DoodleView {
    public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context, bitmap, optimizeDrawing, listener);
    }
}
