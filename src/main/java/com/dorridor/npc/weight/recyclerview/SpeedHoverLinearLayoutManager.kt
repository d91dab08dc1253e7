/*
 * The fast smooth-scrolling linear layout manager of lists whose group headers hover (stick) at the top; the
 * hovering itself is drawn by the list's adapter.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context

class SpeedHoverLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : SpeedLinearLayoutManager(context, orientation, reverseLayout)
