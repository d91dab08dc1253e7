/*
 * Draws the CircleHeadView, then clears a circle overlapping its left edge, which leaves a
 * transparent crescent-shaped cut on that side.
 */
package com.dorridor.npc.weight.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import com.dorridor.npc.R

import kotlin.math.min

class VoipCoverCircleHeadView : CircleHeadView {
    constructor(context: Context) : super(context) {
        // A software layer gives the view its own bitmap, so the CLEAR circle in onDraw makes
        // pixels transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The clearing circle has radius min/2 and centre x = -width/2 + PX_14. For a 100 px
        // square with PX_14 = 14, the centre is at -36 and the right edge reaches x = 14.
        val radius: Int = min(canvas.width, canvas.height) / 2
        // A zero radius leaves nothing to clear.
        if (radius == 0) {
            return
        }
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val w = resources.getDimension(R.dimen.PX_14)
        canvas.drawCircle(
            -(canvas.width / 2).toFloat() + w, (canvas.height / 2).toFloat(),
            radius.toFloat(), paint
        )
    }

}
