package com.dorridor.picture.ucrop.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The image of the crop screen, moved, scaled and rotated by touch; the served uCrop view does the work. */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {
    private boolean mGestureEnabled = true;
    private boolean mInTouch;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads the image to crop (its size read from the file) and names the file its crop is saved to. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        setImageUri(imageUri, outputUri, 0, 0);
    }

    /** Whether the user may drag the image about; scaling and rotating have their own switches. */
    public void setGestureEnabled(boolean gestureEnabled) {
        mGestureEnabled = gestureEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mInTouch = true;
        try {
            return super.onTouchEvent(event);
        } finally {
            mInTouch = false;
        }
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        // A drag moves the image through here; the fit back into the crop bounds runs after the touch.
        if (mGestureEnabled || !mInTouch) {
            super.postTranslate(deltaX, deltaY);
        }
    }
}
