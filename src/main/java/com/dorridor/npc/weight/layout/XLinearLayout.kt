/*
 * Re-measures a horizontal LinearLayout so width goes to children from last to first. Each child
 * is limited to the space left of the children after it, and the layout narrows to the sum of
 * child widths when that fits. Vertical layouts keep LinearLayout's measurement.
 */
package com.dorridor.npc.weight.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class XLinearLayout : LinearLayout {

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    private var remainingWidth = 0//剩余的宽

    // 左上右下（相当于ViewGroup的坐标原点）
    var mLeft = 0
    var mRight = 0
    var mTop = 0
    var mBottom = 0

    /**
     * 计算child的右边界
     */
    private fun computeChildEnd(index: Int, count: Int, totalWidth: Int): Int {
        return if (index < count - 1) {
            computeChildEnd(index + 1, count, totalWidth) - getChildAt(index + 1).measuredWidth
        } else {
            totalWidth - paddingRight
        }
    }

    /**
     * 是否为横向
     *
     * @return true为横向，false为竖向
     */
    private fun isHorizontal(): Boolean {
        return orientation == LinearLayout.HORIZONTAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isHorizontal()) {
            return
        }
        var widthSum = 0//子view最大有效坐标
        val contentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val height = measuredHeight
        val count = childCount
        mLeft = 0
        mRight = 0
        mTop = 0
        mBottom = 0
        remainingWidth = contentWidth

        // Example: 300 px wide, no padding, two children wanting 200 px each. The last child gets
        // 200 and spans 100–300; the first is then measured at most 100 and spans 0–100.
        for (i in count - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                //先计算child的大小
                child.measure(
                    MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST),
                    0
                )
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                widthSum += childWidth
                mRight = computeChildEnd(i, count, contentWidth)
                mLeft = mRight - childWidth

                //对下一个child的位置重新初始化
                mBottom = mTop + childHeight
                //计算剩余宽度
                remainingWidth = mLeft
            }
        }
        // The height stays as super.onMeasure set it; only the width becomes the smaller of
        // widthSum plus horizontal padding and contentWidth.
        if (widthSum + paddingLeft + paddingRight <= contentWidth) {
            setMeasuredDimension(widthSum + paddingLeft + paddingRight, height)
        } else {
            setMeasuredDimension(contentWidth, height)
        }
    }

}
