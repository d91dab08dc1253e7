package com.dorridor.npc.common.view.image.core.photoview

import android.content.Context
import android.util.AttributeSet

/** A zoomable image (pinch, double tap), handed on to the picture library's PhotoView. */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.luck.picture.lib.photoview.PhotoView(context, attrs, defStyleAttr)
