package com.dorridor.npc.common.view.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The camera preview surface, sized to the preview's aspect by resize(width, height). */
class ResizeAbleSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    private var fixedWidth = 0
    private var fixedHeight = 0

    /** Measures the surface at [width] x [height] px from now on. */
    fun resize(width: Int, height: Int) {
        fixedWidth = width
        fixedHeight = height
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedWidth > 0 && fixedHeight > 0) setMeasuredDimension(fixedWidth, fixedHeight)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
