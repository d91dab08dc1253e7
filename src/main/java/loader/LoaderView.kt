/*
 * Host view hooks the drawer uses for readiness, redraws and rect paint color.
 */
package loader

import android.graphics.Paint

interface LoaderView {
    fun isReady(): Boolean
    fun invalidate()
    fun setRectColor(rectPaint: Paint)
}
