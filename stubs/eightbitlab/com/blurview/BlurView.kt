// Replaces BlurView (eightbitlab.com.blurview, not served here): a FrameLayout that, while blurring is on, draws under
// its children a blurred copy of the root view's content behind it (drawn at a reduced scale and scaled back up).
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var rootView: ViewGroup? = null
    private var blurRadius = 16f
    private var blurEnabled = true
    private var drawingRoot = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [rootView] shows behind this view. */
    fun setupWith(rootView: ViewGroup): BlurView {
        this.rootView = rootView
        invalidate()
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        invalidate()
        return this
    }

    fun setBlurEnabled(enabled: Boolean): BlurView {
        blurEnabled = enabled
        invalidate()
        return this
    }

    override fun draw(canvas: Canvas) {
        if (drawingRoot) return // this view is inside the root it copies
        val root = rootView
        if (blurEnabled && root != null && width > 0 && height > 0) {
            val scale = 1f / Math.max(2f, blurRadius / 2f)
            val w = Math.max(1, (width * scale).toInt())
            val h = Math.max(1, (height * scale).toInt())
            val small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(small)
            val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
            val pos = IntArray(2).also { getLocationInWindow(it) }
            c.scale(scale, scale)
            c.translate((rootPos[0] - pos[0]).toFloat(), (rootPos[1] - pos[1]).toFloat())
            drawingRoot = true
            try {
                root.draw(c)
            } finally {
                drawingRoot = false
            }
            canvas.drawBitmap(small, null, Rect(0, 0, width, height), paint)
            small.recycle()
        }
        super.draw(canvas)
    }
}
