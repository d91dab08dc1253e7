package com.dorridor.npc.im.smart_reply

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * Smart reply (AI suggested replies above the input): where it is offered, its beginner guides
 * and launch animations, its status text, and sending a suggested GIF.
 */
object SmartReplyUtil {
    /** The swipe-up guide is shown at most this many times. */
    const val SMART_REPLY_BEGINNER_GUIDE_MAX_SHOW_COUNT = 3

    private const val ANIM_MS = 300L

    /** Smart reply is offered in 1:1 and group chats. */
    fun isSupportSmartReplyRoom(): Boolean {
        val type = App.chatInfoData?.taskTypeEnum
        return type == TaskTypeEnum.TASK_CHAT_SINGLE || type == TaskTypeEnum.TASK_CHAT_GROUP
    }

    /** The guide makes sense once the other side has written: the newest message isn't mine. */
    fun isCanShowSmartReplyGuide(sessionId: String?): Boolean {
        val last = DBManager.getDBMessageByLast(sessionId) ?: return false
        return !last.sendByMe
    }

    /** The chat with the official assistant invites the user to bring in members. */
    fun isNeedShowInviteGuideDialog(sessionId: String?): Boolean {
        return !sessionId.isNullOrEmpty() && sessionId == DBContactsManage.getDBAssistantId()
    }

    /** The status line while a reply is drafted: the step the server reports, or "drafting". */
    fun getSmartReplyLoadingStr(context: Context, step: String?, isEmail: Boolean = false): String {
        return if (step.isNullOrEmpty()) context.getString(R.string.smart_reply_draft) else step
    }

    /** Asks the user to set up the AI assistant first (smart reply drafts with it). */
    fun showSetAssistantDialog(activity: BaseActivity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.smart_reply_set_assistant_first)
            .setPositiveButton(R.string.common_btn_confirm) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Sends a suggested GIF as a picture message, marked with the suggestion's localId. */
    fun sendGif(
        sessionId: String?,
        sessionType: Int?,
        gifInfo: DBDraftEmojiInfo,
        replyMsg: DBMessage?,
        localId: String? = null
    ) {
        val dataMap = mutableMapOf<String, Any?>(
            "msgType" to MessageTypeEnum.PICTURE.typeCode,
            "file" to (gifInfo.s3Url ?: gifInfo.originalUrl),
            "name" to gifInfo.emojiName,
            "type" to "image/gif",
            "width" to gifInfo.width,
            "height" to gifInfo.height,
            "aiEmojiInfo" to mapOf("emojiId" to gifInfo.emojiId, "emojiName" to gifInfo.emojiName, "originalUrl" to gifInfo.originalUrl),
            "assistantRestrain" to mapOf("smartReplyLocalId" to localId),
        )
        WebSocketUtil.sendDataMessage(dataMap, sessionId, sessionType, replyMsg, null)
    }

    /** The glow behind the input when smart reply starts: fades in and out once. */
    fun showSmartReplyLaunchBgAnim(lifecycle: Lifecycle, view: ImageView) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(ANIM_MS).withEndAction {
            view.animate().alpha(0f).setDuration(ANIM_MS).withEndAction { view.visibility = View.GONE }.start()
        }.start()
    }

    /** The swipe-up guide line over the input. */
    fun showSmartReplyLaunchLineGuideAnim(lifecycle: Lifecycle, view: View) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(ANIM_MS).start()
    }

    fun hideSmartReplyLaunchLineGuideAnim(view: View) {
        view.animate().cancel()
        view.visibility = View.GONE
    }

    /**
     * The input bar gives way to the smart reply bar: the default input hides, the smart reply
     * bar and its thinking animation show, the guide hides; onEnd runs after.
     */
    fun showSmartReplyLaunchBottomSwitchAnim(
        lifecycle: Lifecycle,
        smartReplyLayout: View,
        defaultInput: View,
        bottomLayout: View,
        assistantView: View,
        thinkingView: LottieAnimationView,
        shimmerLayout: View,
        guideView: View,
        onEnd: () -> Unit
    ) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        guideView.visibility = View.GONE
        bottomLayout.visibility = View.VISIBLE
        smartReplyLayout.alpha = 0f
        smartReplyLayout.visibility = View.VISIBLE
        assistantView.visibility = View.VISIBLE
        shimmerLayout.visibility = View.VISIBLE
        refreshLottieAnimViewWH(thinkingView, false)
        defaultInput.animate().alpha(0f).setDuration(ANIM_MS).withEndAction {
            defaultInput.visibility = View.GONE
            defaultInput.alpha = 1f
        }.start()
        smartReplyLayout.animate().alpha(1f).setDuration(ANIM_MS).withEndAction { onEnd() }.start()
    }

    /** Sizes the thinking animation to its view's height (square) and plays it; isStop stops it. */
    fun refreshLottieAnimViewWH(view: LottieAnimationView, isStop: Boolean) {
        if (isStop) {
            view.cancelAnimation()
            return
        }
        val h = view.layoutParams?.height ?: 0
        if (h > 0 && view.layoutParams.width != h) {
            view.layoutParams = view.layoutParams.apply { width = h }
        }
        view.playAnimation()
    }
}
