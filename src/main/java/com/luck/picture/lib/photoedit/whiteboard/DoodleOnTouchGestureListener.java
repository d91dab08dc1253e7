package com.luck.picture.lib.photoedit.whiteboard;

/** Touch handling of the whiteboard's doodle view. */
public class DoodleOnTouchGestureListener extends com.luck.picture.lib.photoedit.listener.DoodleOnTouchGestureListener {

    public interface ISelectionListener
            extends com.luck.picture.lib.photoedit.listener.DoodleOnTouchGestureListener.ISelectionListener {
    }

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        super(doodle, listener);
    }
}
