/*
 * Small indeterminate spinner shown while a value loads.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleSmall
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }
}
