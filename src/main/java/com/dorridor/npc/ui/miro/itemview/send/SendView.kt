/*
 * Vertical LinearLayout that forms the sent-message bubble, with its padding and background
 * drawable set in the constructor. Its id is the one shared generated value, which SendRow uses to
 * find it after inflation.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorridor.npc.R

class SendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Every instance gets the same id. Lookups still work because each row searches only its
        // own children.
        id = viewId
        // Horizontal padding uses PX_32 and vertical padding uses padding_Normal, the same on both
        // sides.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.PX_32),
            resources.getDimensionPixelSize(R.dimen.padding_Normal),
            resources.getDimensionPixelSize(R.dimen.PX_32),
            resources.getDimensionPixelSize(R.dimen.padding_Normal)
        )
        setBackgroundResource(R.drawable.slt_memory_generate_ai_chat_right_bg)
        orientation = VERTICAL
    }

    companion object {
        // Generated once and shared by every instance, so rows can look the view up
        private val generatedId = lazy { View.generateViewId() }
        val viewId: Int by generatedId
    }

}
