package overscroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives a list the platform's over-scroll effect at its ends, whatever its length. */
object OverScrollHelper {
    const val ORIENTATION_VERTICAL = 0
    const val ORIENTATION_HORIZONTAL = 1

    @JvmStatic
    fun attach(recyclerView: RecyclerView, orientation: Int = ORIENTATION_VERTICAL) {
        recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }
}
