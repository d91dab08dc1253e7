/*
 * A draggable floating container. Once a finger has moved at least 10 px on either axis, it takes
 * the touch stream from its children, follows the finger with view offsets, keeps itself within
 * the screen and snaps to the left or right edge on release. The offsets used for dragging are
 * lost on a normal relayout, so onLayout reapplies the accumulated vertical offset and the chosen
 * edge. The screen size is read once, when the class is first loaded.
 */
package com.dorridor.npc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.dorridor.npc.App;
import screen.ScreenUtil;

public class FloatWindowNew extends RelativeLayout {

    /**
     * Computed during class initialisation from App.sContext, so that context must be set before
     * this class is first used.
     */
    public static final int screenWidth = ScreenUtil.getScreenWidth(App.Companion.getAppContext());
    public static final int screenHeight = ScreenUtil.getScreenHeight(App.Companion.getAppContext());

    public FloatWindowNew(Context context) {
        super(context);
    }


    public FloatWindowNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindowNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按下时的 x
     */
    public float downX = 0;

    /**
     * 按下时的 y
     */
    public float downY = 0;

    /**
     * 移动时的 x
     */
    public float moveX = 0;

    /**
     * 移动时的 y
     */
    public float moveY = 0;

    /**
     * 左侧触界
     */
    public boolean isAtLeftEdge = false;

    /**
     * 右侧触界
     */
    public boolean isAtRightEdge = false;

    /**
     * 从右到左的过程中，越过左侧界外
     */
    public boolean isOverflowLeft = false;

    /**
     * The view's bounds after a move step, clamped to the screen; the horizontal clamps decide
     * isOverflowLeft and isAtRightEdge.
     */
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * 用于后续层级布局，优化效果
     */
    public int offsetX;
    /**
     * The sum of the vertical moves, including the corrections made on release; onLayout reapplies
     * it after each relayout.
     */
    public int offsetY;

    /**
     * 当且仅当手指滑动距离超过预设值时拦截事件，交给 onTouchEvent 拖动小窗口
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is recorded here, not in onTouchEvent, and is never intercepted, so children
        // still receive taps.
        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // The threshold applies to each axis: a move of 6 px right and 4 px down stays
                // with the children, while a move of 12 px right is intercepted.
                if ((Math.abs(moveX - downX) < 10) && (Math.abs(moveY - downY) < 10)) {
                    return false;
                } else return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout puts the view back at its laid-out position, so the vertical offset is
        // added again and the view is re-snapped to the edge that isAtLeftEdge names; because that
        // flag starts false, the first layout snaps to the right.
        offsetTopAndBottom(offsetY);
        if (isAtLeftEdge) {
            offsetLeftAndRight(-getLeft());
        } else {
            offsetLeftAndRight(screenWidth - getRight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 拖动小窗口并钳位到屏幕内，弹起后贴靠到左侧或右侧
     *
     * @param motionEvent 触屏点击方式
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Because the view moves along with the finger, the local x returns near downX after each
        // step, so x - downX is the step size of that event alone.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {

            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                // The edge flags are reset on every move so that only the current step can set
                // them.
                isAtRightEdge = false;
                isOverflowLeft = false;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // 计算移动的距离
                float offsetX = x - downX;
                float offsetY = y - downY;

                // Example: width 100, screenWidth 1080, getLeft 1000 and a step of 30 give a right
                // of 1130, so the clamp below sets right to 1080, left to 980 and isAtRightEdge to
                // true.
                left = getLeft() + offsetX;
                top = getTop() + offsetY;
                right = getRight() + offsetX;
                bottom = getBottom() + offsetY;

                if (left < 0) {
                    isOverflowLeft = true;
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    isAtRightEdge = true;
                    right = screenWidth;
                    left = right - getWidth();
                }
                // These vertical clamps only adjust top and bottom; the view itself is moved back
                // on screen vertically when the finger is lifted.
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }
                // The fields add up the unclamped step, and this. is required because local
                // variables of the same name hide them.
                this.offsetX += offsetX;
                this.offsetY += (int) offsetY;
                // 平移来重新放置它的位置
                offsetLeftAndRight((int) offsetX);
                // The (int) casts drop fractional pixels, so movement smaller than one pixel is
                // lost on every event.
                offsetTopAndBottom((int) offsetY);

                // After the raw move, the view is pinned to whichever horizontal edge it crossed
                // in this step.
                if (isOverflowLeft) offsetLeftAndRight(-getLeft());
                if (isAtRightEdge) offsetLeftAndRight(screenWidth - getRight());
                break;
            case MotionEvent.ACTION_UP:
                // The side is chosen from the finger's raw screen x, not the view's position: with
                // screenWidth 1080, a release at x 600 snaps to the right.
                int moveToX = (int) motionEvent.getRawX();
                if (moveToX > screenWidth / 2) {
                    isAtLeftEdge = false;
                    int left = screenWidth - getRight();
                    // x轴超过一半就靠右放,否则靠左
                    offsetLeftAndRight(left);
                    invalidate();
                } else {
                    isAtLeftEdge = true;
                    int rigth = -getLeft();
                    offsetLeftAndRight(rigth);
                    invalidate();
                }

                // Vertical corrections are also added to offsetY, so onLayout keeps the view on
                // screen after a relayout.
                if (getTop() < 0) {
                    int top = -getTop();
                    this.offsetY += top;
                    offsetTopAndBottom(top);
                }
                if (getBottom() > screenHeight) {
                    int offset = screenHeight - getBottom();
                    this.offsetY += offset;
                    offsetTopAndBottom(offset);
                }
                break;
        }
        // 消费事件
        return true;
    }


}
