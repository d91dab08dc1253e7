/*
 * Row for sent messages. It takes a shared generated id and, after inflation, finds its SendView
 * child by that view's shared id and sets the child's start margin from R.dimen.PX_150.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dorridor.npc.R
import com.dorridor.npc.ui.miro.itemview.BaseOCIRow

class SendRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOCIRow(context, attrs, defStyleAttr) {

    init {
        id = viewId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = findViewById<SendView>(SendView.viewId)
        // The cast needs the SendView's parent to be a RelativeLayout. A missing SendView or any
        // other parent type throws here.
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.PX_150)
    }

    companion object {
        // Generated once and shared by every row
        private val generatedId = lazy { View.generateViewId() }
        /**
         * lazy is synchronized by default, so the id is generated once even across threads.
         */
        val viewId: Int by generatedId
    }

}
