/*
 * Runs once after a layout pass to keep a flex row of tag labels from growing too wide. It adds up
 * the widths of the laid-out children and, if the total goes past 300, shortens the last child's
 * tag name.
 */
package app.memo

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.jvm.internal.Ref

class MemoTagWidthTrimmer(
    private val view: RecyclerView,
    private val manager: FlexboxLayoutManager,
    private val adapter: Ref.ObjectRef<MemoTagLabelAdapter>,
    private val fragment: SparkMyListFragment
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so renaming the item and rebinding it cannot trigger this trim again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        var totalWidth = 0
        val childCount = manager.childCount
        for (i in 0 until childCount) {
            totalWidth += manager.getChildAt(i)?.width ?: 0
        }
        if (totalWidth > 300) {
            // A total above 300 needs at least one child, so the last child exists here.
            val lastChild = manager.getChildAt(manager.childCount - 1)!!
            val position = manager.getPosition(lastChild)
            val item = adapter.element?.getItem(position)

            if (item != null) {
                val width = fragment.toItemWidth(lastChild.width)
                // Changes the adapter's item in place and then rebinds only that position. The
                // label adapter's 25-character cut still applies afterwards.
                item.name =
                    fragment.ellipsize(item.name ?: "", width)
                adapter.element?.notifyItemChanged(position)
            }
        }
    }
}
