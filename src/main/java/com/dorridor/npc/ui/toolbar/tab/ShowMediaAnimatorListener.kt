/*
 * Animator listener that opens the activity's media action menu once the preview panel has slid
 * into place, aligned to that panel. The jump and forward actions read the activity's pressed
 * message when tapped, and the source action collapses the preview; start, cancel and repeat do
 * nothing.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.animation.Animator
import android.widget.FrameLayout
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.showToast

class ShowMediaAnimatorListener(
    private val activity: ToolbarTabActivity,
    private val screenWidth: Int,
    private val layout: FrameLayout,
    private val showWidth: Int,
    private val targetY: Int,
    private val showHeight: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Skips the menu if the activity was destroyed during the slide.
        if (activity.isDestroyed) return
        Logger.log("ToolbarActivity", "screenWidth:$screenWidth x:${layout.x} showWidth:$showWidth")

        // right is the gap from the panel's right edge to screenWidth, e.g. 1080 - (30 + 1020) =
        // 30; bottom sits PX_30 below the panel's bottom edge.
        activity.toolbarMedia.show(
            right = screenWidth - (layout.x.toInt() + showWidth),
            bottom = targetY + showHeight + activity.resources.getDimensionPixelSize(R.dimen.PX_30),
            jump = {
                activity.getPressedMessage()?.let { msg ->
                    activity.jumpToMessage(msg)
                }
            },
            forward = {
                // 如果文件过期，显示Toast
                if (activity.getPressedMessage().isFileExpired()) {
                    showToast(R.string.toast_forward_expired_file)
                } else {
                    // Reads the pressed message again, so nothing is forwarded once dismissal has
                    // cleared it.
                    activity.getPressedMessage()?.let { activity.forwardMessage(it) }
                }
            },
            source = { activity.resetAnimation() }
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
