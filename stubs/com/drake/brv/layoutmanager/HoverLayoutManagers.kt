// Replaces BRV's hover layout managers (com.drake.brv.layoutmanager, not served here): linear and grid layout managers
// that know which of their children is a hovering (sticky) header item, i.e. a model that is ItemHover with
// itemHover set, at the top of the list.
package com.drake.brv.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

private fun isHoverChild(view: View): Boolean {
    val rv = view.parent as? RecyclerView ?: return false
    val adapter = rv.adapter as? BindingAdapter ?: return false
    val position = rv.getChildAdapterPosition(view)
    return position != RecyclerView.NO_POSITION && adapter.isHover(position) && view.top <= rv.paddingTop
}

open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    /** Whether [view] is the hover item pinned at the top. */
    fun isStickyHeader(view: View): Boolean = isHoverChild(view)
}

open class HoverGridLayoutManager @JvmOverloads constructor(
    context: Context, spanCount: Int, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    fun isStickyHeader(view: View): Boolean = isHoverChild(view)
    private var scrollEnabled = true
    /** false keeps the grid still (it is laid out in full inside its parent). */
    fun setScrollEnabled(enabled: Boolean) { scrollEnabled = enabled }
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
