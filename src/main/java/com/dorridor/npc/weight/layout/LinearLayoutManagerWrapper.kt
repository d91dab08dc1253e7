/*
 * LinearLayoutManager whose layout pass catches any Exception thrown by the standard
 * onLayoutChildren and prints its stack trace instead of letting it propagate. The pass simply
 * ends where it threw, and the RecyclerView keeps running.
 */
package com.dorridor.npc.weight.layout

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 捕获 onLayoutChildren 中抛出的异常（如 IndexOutOfBoundsException），避免崩溃
 */
class LinearLayoutManagerWrapper : LinearLayoutManager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Only Exception subclasses are caught; Errors such as OutOfMemoryError still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}
