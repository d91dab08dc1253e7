package com.luck.picture.lib.photoedit.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.luck.picture.lib.photoedit.core.IDoodle;
import com.luck.picture.lib.photoedit.core.IDoodleItem;
import com.luck.picture.lib.photoedit.core.IDoodleSelectableItem;
import com.luck.picture.lib.photoedit.view.DoodlePath;
import com.luck.picture.lib.photoedit.view.DoodlePen;
import com.luck.picture.lib.photoedit.view.DoodleView;

import java.util.List;

/**
 * Touch handling of a doodle view: a tap selects the item under it, a drag moves the selected item, draws a
 * stroke with the brush or eraser, or pans in edit mode; a pinch zooms.
 */
public class DoodleOnTouchGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);

        void onClickItem(IDoodleSelectableItem item);

        void onScrollBegin();

        void onScrollEnd(float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private IDoodleSelectableItem mSelectedItem;
    private DoodlePath mCurrentPath;
    private boolean mScrolling;
    private float mLastFocusX;
    private float mLastFocusY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = mSelectedItem;
        if (old == item) {
            return;
        }
        mSelectedItem = item;
        if (old != null) {
            old.setSelected(false);
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, old, false);
            }
        }
        if (item != null) {
            item.setSelected(true);
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, item, true);
            }
        }
        mDoodle.refresh();
    }

    /** The topmost selectable item at the touch point, or null. */
    private IDoodleSelectableItem findItem(float touchX, float touchY) {
        float x = mDoodle.toX(touchX);
        float y = mDoodle.toY(touchY);
        List<IDoodleItem> items = mDoodle.getAllItem();
        for (int i = items.size() - 1; i >= 0; i--) {
            IDoodleItem item = items.get(i);
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                return (IDoodleSelectableItem) item;
            }
        }
        return null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mScrolling = false;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        IDoodleSelectableItem item = findItem(e.getX(), e.getY());
        if (item != null) {
            setSelectedItem(item);
            if (mSelectionListener != null) {
                mSelectionListener.onClickItem(item);
            }
        } else {
            setSelectedItem(null);
            if (mDoodle.getPen() == DoodlePen.TEXT && mSelectionListener != null) {
                mSelectionListener.onCreateSelectableItem(mDoodle, mDoodle.toX(e.getX()), mDoodle.toY(e.getY()));
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mScrolling) {
            mScrolling = true;
            MotionEvent start = e1 != null ? e1 : e2;
            if (mSelectedItem == null) {
                IDoodleSelectableItem item = findItem(start.getX(), start.getY());
                if (item != null) {
                    setSelectedItem(item);
                }
            }
            if (mSelectedItem == null && !mDoodle.isEditMode()
                    && (mDoodle.getPen() == DoodlePen.BRUSH || mDoodle.getPen() == DoodlePen.ERASER)) {
                mCurrentPath = new DoodlePath(mDoodle, (DoodlePen) mDoodle.getPen(), mDoodle.getColor(),
                        mDoodle.getSize(), mDoodle.getBitmap(), mDoodle.toX(start.getX()), mDoodle.toY(start.getY()));
                mDoodle.addItem(mCurrentPath);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onScrollBegin();
            }
        }
        if (mSelectedItem != null) {
            float scale = mDoodle.getAllScale();
            mSelectedItem.setLocation(mSelectedItem.getLocation().x - distanceX / scale,
                    mSelectedItem.getLocation().y - distanceY / scale);
        } else if (mCurrentPath != null) {
            mCurrentPath.lineTo(mDoodle.toX(e2.getX()), mDoodle.toY(e2.getY()));
        } else if (mDoodle.isEditMode()) {
            mDoodle.setDoodleTranslation(mDoodle.getDoodleTranslationX() - distanceX,
                    mDoodle.getDoodleTranslationY() - distanceY);
            limitBound(false);
        }
        mDoodle.refresh();
        return true;
    }

    /** The end of a touch: closes a drag. */
    public void onUpOrCancel(MotionEvent e) {
        if (!mScrolling) {
            return;
        }
        mScrolling = false;
        mCurrentPath = null;
        if (mSelectionListener != null) {
            mSelectionListener.onScrollEnd(e.getX(), e.getY());
        }
        mDoodle.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        mDoodle.setDoodleTranslation(mDoodle.getDoodleTranslationX() + focusX - mLastFocusX,
                mDoodle.getDoodleTranslationY() + focusY - mLastFocusY);
        mLastFocusX = focusX;
        mLastFocusY = focusY;
        mDoodle.setDoodleScale(mDoodle.getDoodleScale() * detector.getScaleFactor(),
                mDoodle.toX(focusX), mDoodle.toY(focusY));
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        limitBound(false);
    }

    /**
     * Keeps the image on screen: an image smaller than the view is centred on that axis, a larger one may not
     * leave a gap at its edges. Applied at once (anim is accepted for the callers' form).
     */
    public void limitBound(boolean anim) {
        if (mDoodle.getBitmap() == null) {
            return;
        }
        float scale = mDoodle.getAllScale();
        float contentW = mDoodle.getBitmap().getWidth() * scale;
        float contentH = mDoodle.getBitmap().getHeight() * scale;
        float tranX = bound(mDoodle.getAllTranX(), mDoodle.getWidth(), contentW);
        float tranY = bound(mDoodle.getAllTranY(), mDoodle.getHeight(), contentH);
        mDoodle.setDoodleTranslation(tranX - mDoodle.getCentreTranX(), tranY - mDoodle.getCentreTranY());
    }

    private static float bound(float tran, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2;
        }
        return Math.max(viewSize - contentSize, Math.min(0, tran));
    }
}
