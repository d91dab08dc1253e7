package com.luck.picture.lib.photoedit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.photoedit.core.DoodleTouchDetector;
import com.luck.picture.lib.photoedit.core.IDoodle;
import com.luck.picture.lib.photoedit.core.IDoodleItem;
import com.luck.picture.lib.photoedit.core.IDoodleListener;
import com.luck.picture.lib.photoedit.core.IDoodlePen;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image fitted to the view and the doodle items drawn on it. Items are kept in image coordinates;
 * the doodle scale and translation zoom and pan over the fitted image. Undone items go to a redo stack.
 */
@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {
    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final List<IDoodleItem> mItems = new ArrayList<>();
    private final List<IDoodleItem> mRedoItems = new ArrayList<>();
    private float mCenterScale = 1f;
    private float mCentreTranX;
    private float mCentreTranY;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private float mMinScale = 0.25f;
    private float mMaxScale = 5f;
    private IDoodlePen mPen = DoodlePen.BRUSH;
    private DoodleShape mShape = DoodleShape.HAND_WRITE;
    private DoodleColor mColor = new DoodleColor(0xFFFF0000);
    private float mSize = -1;
    private boolean mEditMode;
    private boolean mDrawableOutside;
    private boolean mReady;
    private DoodleTouchDetector mDefaultTouchDetector;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0 || mBitmap == null) {
            return;
        }
        mCenterScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mCentreTranX = (w - mBitmap.getWidth() * mCenterScale) / 2;
        mCentreTranY = (h - mBitmap.getHeight() * mCenterScale) / 2;
        if (mSize < 0) {
            mSize = 6 * getUnitSize();
        }
        if (!mReady) {
            mReady = true;
            if (mListener != null) {
                mListener.onReady(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(getAllTranX(), getAllTranY());
        canvas.scale(getAllScale(), getAllScale());
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (!mDrawableOutside) {
            canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDefaultTouchDetector != null) {
            return mDefaultTouchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** The image with all items drawn on it, as a new bitmap. */
    public Bitmap getEditedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        Bitmap out = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        return out;
    }

    public Bitmap getDoodleBitmap() {
        return getEditedBitmap();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    private void notifyItems() {
        if (mListener != null) {
            mListener.onItem(mItems.size(), mRedoItems.size());
        }
    }

    @Override
    public void addItem(IDoodleItem item) {
        if (item == null || mItems.contains(item)) {
            return;
        }
        mItems.add(item);
        mRedoItems.clear();
        notifyItems();
        refresh();
    }

    @Override
    public void removeItem(IDoodleItem item) {
        if (mItems.remove(item)) {
            notifyItems();
            refresh();
        }
    }

    public List<IDoodleItem> getAllItem() {
        return new ArrayList<>(mItems);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getRedoItemCount() {
        return mRedoItems.size();
    }

    public boolean canUndo() {
        return !mItems.isEmpty();
    }

    public boolean canRedo() {
        return !mRedoItems.isEmpty();
    }

    public boolean undo() {
        return undo(1);
    }

    /** Moves the last step items to the redo stack; false when there is nothing to undo. */
    public boolean undo(int step) {
        if (mItems.isEmpty() || step <= 0) {
            return false;
        }
        for (int i = 0; i < step && !mItems.isEmpty(); i++) {
            mRedoItems.add(mItems.remove(mItems.size() - 1));
        }
        afterUndoRedo();
        return true;
    }

    /** Puts back the last step undone items; false when there is nothing to redo. */
    public boolean redo(int step) {
        if (mRedoItems.isEmpty() || step <= 0) {
            return false;
        }
        for (int i = 0; i < step && !mRedoItems.isEmpty(); i++) {
            mItems.add(mRedoItems.remove(mRedoItems.size() - 1));
        }
        afterUndoRedo();
        return true;
    }

    private void afterUndoRedo() {
        notifyItems();
        if (mListener != null) {
            mListener.onUndoItemFresh(getDoodleBitmap());
        }
        refresh();
    }

    public void clear() {
        mItems.clear();
        mRedoItems.clear();
        notifyItems();
        refresh();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    /** The size of one dp in image pixels. */
    @Override
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density / mCenterScale;
    }

    @Override
    public float getAllScale() {
        return mCenterScale * mScale;
    }

    public float getAllTranX() {
        return mCentreTranX + mTransX;
    }

    public float getAllTranY() {
        return mCentreTranY + mTransY;
    }

    public float getCentreTranX() {
        return mCentreTranX;
    }

    public float getCentreTranY() {
        return mCentreTranY;
    }

    /** The image is never rotated here, so rotation adds no translation. */
    public float getRotateTranX() {
        return 0;
    }

    public float getRotateTranY() {
        return 0;
    }

    public float getDoodleTranslationX() {
        return mTransX;
    }

    public float getDoodleTranslationY() {
        return mTransY;
    }

    public void setDoodleTranslation(float x, float y) {
        mTransX = x;
        mTransY = y;
        refresh();
    }

    public float getDoodleScale() {
        return mScale;
    }

    /** Zooms to scale (clamped to the min and max) keeping the image point (pivotX, pivotY) where it is on screen. */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        scale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        float touchX = toTouchX(pivotX);
        float touchY = toTouchY(pivotY);
        mScale = scale;
        mTransX = touchX - mCentreTranX - pivotX * getAllScale();
        mTransY = touchY - mCentreTranY - pivotY * getAllScale();
        if (mListener != null) {
            mListener.onScaleChanged(scale);
        }
        refresh();
    }

    public float getDoodleMinScale() {
        return mMinScale;
    }

    public void setDoodleMinScale(float minScale) {
        mMinScale = minScale;
    }

    public float getDoodleMaxScale() {
        return mMaxScale;
    }

    public void setDoodleMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    @Override
    public float toX(float touchX) {
        return (touchX - getAllTranX()) / getAllScale();
    }

    @Override
    public float toY(float touchY) {
        return (touchY - getAllTranY()) / getAllScale();
    }

    @Override
    public float toTouchX(float x) {
        return x * getAllScale() + getAllTranX();
    }

    @Override
    public float toTouchY(float y) {
        return y * getAllScale() + getAllTranY();
    }

    public IDoodlePen getPen() {
        return mPen;
    }

    public void setPen(IDoodlePen pen) {
        mPen = pen;
    }

    public DoodleShape getShape() {
        return mShape;
    }

    public void setShape(DoodleShape shape) {
        mShape = shape;
    }

    public DoodleColor getColor() {
        return mColor;
    }

    public void setColor(DoodleColor color) {
        mColor = color;
    }

    /** The brush width in image pixels. */
    public float getSize() {
        return mSize;
    }

    public void setSize(float size) {
        mSize = size;
    }

    /** In edit mode touches select and move items instead of drawing. */
    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public boolean isDrawableOutside() {
        return mDrawableOutside;
    }

    public void setDrawableOutside(boolean drawableOutside) {
        mDrawableOutside = drawableOutside;
    }

    public DoodleTouchDetector getDefaultTouchDetector() {
        return mDefaultTouchDetector;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        mDefaultTouchDetector = detector;
    }
}
