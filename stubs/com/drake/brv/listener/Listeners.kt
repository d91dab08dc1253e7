// Replaces BRV's listeners (com.drake.brv.listener, not served here).
package com.drake.brv.listener

import android.view.View

/** Compares old and new models for BindingAdapter.setDifferModels. */
interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    companion object DEFAULT : ItemDifferCallback
}

/** Told when a hovering item is pinned to the top of the list and when it is released. */
interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
