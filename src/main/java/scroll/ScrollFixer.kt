package scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * For a list inside another scrolling view: while the list itself can still scroll, its parent
 * does not take the gesture away.
 */
object ScrollFixer {
    @JvmStatic
    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE) {
                    val canScroll = rv.canScrollVertically(1) || rv.canScrollVertically(-1)
                    rv.parent?.requestDisallowInterceptTouchEvent(canScroll)
                }
                return false
            }
        })
    }
}
