/*
 * RecyclerView whose height stops at maxHeight (attribute of R.styleable.SupportMaxRecyclerView; 0: no limit)
 * and that reports pinches (zoom in / out) and horizontal flings (slide left / right) to a GestureListener.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.enums.GestureTypeEnum
import kotlin.math.abs

class SupportMaxRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface GestureListener {
        fun onGesture(gestureTypeEnum: GestureTypeEnum)
    }

    var maxHeight = 0
    private var gestureListener: GestureListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var scale = 1f
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scale = 1f
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (scale > 1.1f) gestureListener?.onGesture(GestureTypeEnum.ZOOM_IN)
            else if (scale < 0.9f) gestureListener?.onGesture(GestureTypeEnum.ZOOM_OUT)
        }
    })

    private val flingDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null || abs(velocityX) < abs(velocityY) * 2) return false
            val dx = e2.x - e1.x
            if (abs(dx) < width / 4) return false
            gestureListener?.onGesture(if (dx < 0) GestureTypeEnum.SLIDE_LEFT else GestureTypeEnum.SLIDE_RIGHT)
            return false
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SupportMaxRecyclerView)
        maxHeight = a.getDimensionPixelSize(R.styleable.SupportMaxRecyclerView_maxHeight, 0)
        a.recycle()
    }

    fun setOnGestureTypeListener(listener: GestureListener?) {
        gestureListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (gestureListener != null) {
            scaleDetector.onTouchEvent(ev)
            flingDetector.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeight > 0) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
