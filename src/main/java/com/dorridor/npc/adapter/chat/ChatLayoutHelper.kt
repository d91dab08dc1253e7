/*
 * Widths of the parts of a chat row.
 */
package com.dorridor.npc.adapter.chat

import android.content.Context
import android.view.ViewGroup

object ChatLayoutHelper {

    /**
     * Width of the "read more" bar under a long message: the row's width less its side margins, less the
     * sender's head when shown, less the side panel's inset in the toolbar and column pages; a topic preview
     * fills its parent.
     */
    @JvmStatic
    fun calcReadMoreWidth(
        context: Context,
        isToolbar: Boolean,
        isTopicPreview: Boolean,
        isTopicPreviewSingle: Boolean,
        showHead: Boolean = false,
        isColumn: Boolean = false
    ): Int {
        if (isTopicPreview || isTopicPreviewSingle) return ViewGroup.LayoutParams.MATCH_PARENT
        val dp = context.resources.displayMetrics.density
        var width = context.resources.displayMetrics.widthPixels - 32 * dp
        if (showHead) width -= 48 * dp
        if (isToolbar || isColumn) width -= 24 * dp
        return width.toInt()
    }

    /**
     * Widest a message's content may be: the row's width less its margins and the sender's head, as for the
     * read-more bar, with a topic preview measured the same way.
     */
    @JvmStatic
    fun getContentMaxWidth(
        context: Context,
        isToolbar: Boolean,
        isTopicPreview: Boolean,
        isTopicPreviewSingle: Boolean,
        showHead: Boolean = false,
        isColumn: Boolean = false
    ): Int = calcReadMoreWidth(context, isToolbar, false, false, showHead, isColumn)
}
