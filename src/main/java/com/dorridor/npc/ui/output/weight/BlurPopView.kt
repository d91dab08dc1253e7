// A full-screen layer that dims the screen and lifts one view above it (a picture of the view at
// its place, framed if asked); a tap on the lifted view hands it to the caller, a tap elsewhere
// reaches the layer's own click listener.
package com.dorridor.npc.ui.output.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

class BlurPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.argb(153, 0, 0, 0))
        visibility = View.GONE
        isClickable = true
    }

    /**
     * Lifts [anchorView] at its place ([touchOffsetInView] is where it was touched; the picture
     * stays where the view is). [clickBlock] gets the anchor when the lifted view is tapped.
     */
    fun showPop(rootViewGroup: ViewGroup, showFrame: Boolean, anchorView: View, touchOffsetInView: Int = 0, clickBlock: (View) -> Unit) {
        removeAllViews()
        if (anchorView.width <= 0 || anchorView.height <= 0) return
        val bitmap = Bitmap.createBitmap(anchorView.width, anchorView.height, Bitmap.Config.ARGB_8888)
        anchorView.draw(Canvas(bitmap))
        val anchorLocation = IntArray(2)
        val selfLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)
        getLocationInWindow(selfLocation)
        val image = ImageView(context).apply {
            setImageBitmap(bitmap)
            if (showFrame) {
                val stroke = (2 * resources.displayMetrics.density).toInt()
                setPadding(stroke, stroke, stroke, stroke)
                background = GradientDrawable().apply {
                    setStroke(stroke, Color.WHITE)
                    cornerRadius = 8 * resources.displayMetrics.density
                }
            }
            setOnClickListener { clickBlock(anchorView) }
        }
        val params = LayoutParams(anchorView.width, anchorView.height).apply {
            leftMargin = anchorLocation[0] - selfLocation[0]
            topMargin = anchorLocation[1] - selfLocation[1]
        }
        addView(image, params)
        visibility = View.VISIBLE
        bringToFront()
    }

    fun show(rootViewGroup: ViewGroup, showFrame: Boolean, anchorView: View, touchOffsetInView: Int = 0, clickBlock: (View) -> Unit) =
        showPop(rootViewGroup, showFrame, anchorView, touchOffsetInView, clickBlock)

    fun isPopShowing() = visibility == View.VISIBLE

    fun dismissPop() {
        removeAllViews()
        visibility = View.GONE
    }

    fun dismiss() = dismissPop()
}
