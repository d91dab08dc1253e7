package com.luck.picture.lib.photoedit.core;

import android.graphics.Bitmap;

/** Events of a doodle view. */
public interface IDoodleListener {
    /** The view has been laid out and can be drawn on. */
    void onReady(IDoodle doodle);

    /** The items or the redo stack changed. */
    void onItem(int itemCount, int redoItemCount);

    /** An undo or redo happened; doodleBitmap is the image with the remaining items. */
    void onUndoItemFresh(Bitmap doodleBitmap);

    default void onScaleChanged(float scale) {
    }
}
