/*
 * The "more" menu of the media preview: "go to chat" and "forward", at the given offsets from the top right.
 */
package mediamenu

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.dorridor.npc.R

class MediaMenuPreviewPopup(private val activity: Activity, private val parent: View) {

    private val helper = object : MediaMenuPopup(activity, parent) {
        fun create(jump: () -> Unit, forward: () -> Unit): PopupWindow =
            build(listOf<Pair<Int, () -> Unit>>(R.string.mindthread_go_to_chat to jump, R.string.menu_chat_forward to forward), null)
    }
    private var popup: PopupWindow? = null

    fun show(xOffset: Int, yOffset: Int, jumpClick: () -> Unit, forwardClick: () -> Unit) {
        if (activity.isFinishing) return
        popup?.dismiss()
        popup = helper.create(jumpClick, forwardClick).also {
            it.showAtLocation(parent, Gravity.TOP or Gravity.END, xOffset, yOffset)
        }
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
