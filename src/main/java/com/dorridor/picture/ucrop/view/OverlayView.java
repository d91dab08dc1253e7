package com.dorridor.picture.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The crop frame, grid and dimmed layer over the image; the served uCrop view does the work. */
public class OverlayView extends com.yalantis.ucrop.view.OverlayView {
    private OnOverlayViewListener mOnOverlayViewListener;

    /** Told when the user has dragged the crop frame to a new rectangle. */
    public interface OnOverlayViewListener {
        void onCropRectUpdated(RectF cropRect);
    }

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnOverlayViewListener(OnOverlayViewListener listener) {
        mOnOverlayViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnOverlayViewListener != null) {
            mOnOverlayViewListener.onCropRectUpdated(getCropViewRect());
        }
        return handled;
    }
}
