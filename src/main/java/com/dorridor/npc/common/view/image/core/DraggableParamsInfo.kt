package com.dorridor.npc.common.view.image.core

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Where the tapped thumbnail sits in its window (left, top, size) and what it shows, so the
 * viewer can grow the image out of it.
 */
data class DraggableParamsInfo(
    val left: Int = 0,
    val top: Int = 0,
    val viewWidth: Int = 0,
    val viewHeight: Int = 0,
    @Transient val bitmap: Bitmap? = null
) : Serializable {
    fun isValid(): Boolean = viewWidth > 0 && viewHeight > 0
}
