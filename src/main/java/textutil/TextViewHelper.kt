package textutil

import android.widget.TextView
import io.noties.markwon.image.AsyncDrawableScheduler

/** After markdown is set on a TextView: lets its async drawables (images, formulas) draw and redraw. */
object TextViewHelper {
    @JvmStatic
    fun update(textView: TextView) = AsyncDrawableScheduler.schedule(textView)

    @JvmStatic
    fun adjustText(textView: TextView) = AsyncDrawableScheduler.schedule(textView)
}
