package com.dorridor.npc.adapter.chat

import android.widget.ImageView
import com.dorridor.npc.R

/** Sizes a quoted sticker's view to the sticker's aspect, its longer side PX_160; an unknown size leaves it as it is. */
fun ImageView.checkWH(width: Int, height: Int) {
    if (width <= 0 || height <= 0) return
    val max = resources.getDimensionPixelSize(R.dimen.PX_160)
    val params = layoutParams ?: return
    if (width >= height) {
        params.width = max
        params.height = max * height / width
    } else {
        params.height = max
        params.width = max * width / height
    }
    layoutParams = params
}
