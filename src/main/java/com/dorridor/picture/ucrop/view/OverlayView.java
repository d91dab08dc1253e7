package com.dorridor.picture.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The crop frame, grid and dimmed layer over the image; the served uCrop view does the work. */
public class OverlayView extends com.yalantis.ucrop.view.OverlayView {
    private final Paint mDimmedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mCircleDimmed;
    private boolean mDragFrame = true;
    private boolean mDragSmoothToCenter;
    private OnOverlayViewListener mOnOverlayViewListener;

    /** Told when the user has dragged the crop frame to a new rectangle. */
    public interface OnOverlayViewListener {
        void onCropRectUpdated(RectF cropRect);
    }

    public OverlayView(Context context) {
        super(context);
        mDimmedBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimmedBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDimmedBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Colour of the line around the round crop area. */
    public void setDimmedBorderColor(int color) {
        mDimmedBorderPaint.setColor(color);
        postInvalidate();
    }

    /** Width in px of the line around the round crop area; 0 draws none. */
    public void setDimmedStrokeWidth(int width) {
        mDimmedBorderPaint.setStrokeWidth(width);
        postInvalidate();
    }

    /** Whether the user may drag the crop frame's corners. */
    public void setDragFrame(boolean dragFrame) {
        mDragFrame = dragFrame;
    }

    /** Whether a frame the user let go of moves back to the middle of the view, keeping its shape. */
    public void setDragSmoothToCenter(boolean dragSmoothToCenter) {
        mDragSmoothToCenter = dragSmoothToCenter;
    }

    public void setOnOverlayViewListener(OnOverlayViewListener listener) {
        mOnOverlayViewListener = listener;
    }

    @Override
    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        super.setCircleDimmedLayer(circleDimmedLayer);
        mCircleDimmed = circleDimmedLayer;
    }

    @Override
    protected void drawDimmedLayer(Canvas canvas) {
        super.drawDimmedLayer(canvas);
        RectF rect = getCropViewRect();
        if (mCircleDimmed && mDimmedBorderPaint.getStrokeWidth() > 0) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, mDimmedBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragFrame) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        RectF rect = getCropViewRect();
        // The served view answers false to the ACTION_UP that ends a drag; only a frame it took gets one.
        if (mDragSmoothToCenter && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && rect.height() > 0) {
            // Sets the frame up again, centred, with the shape the user dragged it to.
            setTargetAspectRatio(rect.width() / rect.height());
        }
        if (action == MotionEvent.ACTION_UP && mOnOverlayViewListener != null) {
            mOnOverlayViewListener.onCropRectUpdated(getCropViewRect());
        }
        return handled;
    }
}
