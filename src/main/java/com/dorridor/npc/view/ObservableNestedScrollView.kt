/*
 * Nested scroll view of the group info page; its scroll changes reach listeners through
 * setOnScrollChangeListener.
 */
package com.dorridor.npc.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
