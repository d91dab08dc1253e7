package com.dorridor.npc.common.view.widgets.realtimeblurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/** The frosted panel of the avatar editor: a rectangle, or a circle when isCircleShape. */
class AvatarBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RealtimeBlurView(context, attrs, defStyleAttr) {

    private var isCircleShape = true

    fun setIsCircleShape(circle: Boolean) {
        isCircleShape = circle
        invalidate()
    }

    override fun drawOverlay(canvas: Canvas) {
        if (!isCircleShape) return super.drawOverlay(canvas)
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, overlayPaint)
    }
}
