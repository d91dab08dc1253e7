package com.dorridor.npc.common.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A horizontal LinearLayout that, when its children don't fit, narrows its first ellipsizing
 * TextView (one with ellipsize set) so that the others keep their full width.
 */
open class EllipsizeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (orientation != HORIZONTAL || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var used = 0
        var target: TextView? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as? ViewGroup.MarginLayoutParams
            used += child.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
            if (target == null && child is TextView && child.ellipsize != null) target = child
        }
        val overflow = used - available
        if (overflow <= 0 || target == null) return
        val width = (target.measuredWidth - overflow).coerceAtLeast(0)
        target.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(target.measuredHeight, MeasureSpec.EXACTLY)
        )
    }
}
