package com.dorridor.npc.im.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorridor.npc.im.smart_reply.SmartReplyDelegate
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Pulling the chat's footer up starts a smart reply: while the footer is dragged the swipe hint and
 * the launch icon follow the pull (the guide hides) and the delegate hears of the drag; when the
 * footer is back at rest the delegate is told it hid.
 */
class CheckSmartReplyPullListener(
    private val ivSmartReplyLaunchAnim: ImageView,
    private val parentView: ViewGroup,
    private val guideView: View,
    private val tvSwipeGuide: TextView,
    private val tvSwipe: TextView,
    private val delegate: SmartReplyDelegate,
    private val ivSmartReply: ImageView
) : SimpleMultiListener() {

    override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
        if (delegate.isInSmartReply()) return
        if (offset <= 0) {
            ivSmartReplyLaunchAnim.alpha = 0f
            ivSmartReply.alpha = 1f
            delegate.onFooterHided()
            return
        }
        val progress = percent.coerceIn(0f, 1f)
        parentView.visibility = View.VISIBLE
        guideView.visibility = View.GONE
        tvSwipeGuide.visibility = View.GONE
        tvSwipe.visibility = View.VISIBLE
        ivSmartReplyLaunchAnim.alpha = progress
        ivSmartReplyLaunchAnim.scaleX = 0.5f + progress / 2
        ivSmartReplyLaunchAnim.scaleY = 0.5f + progress / 2
        ivSmartReply.alpha = 1f - progress
        if (isDragging) delegate.onSmartReplyDragging()
    }
}
