/*
 * The chat rows of ChatMessageAdapter: which row kind (MainContentTypeEnum, so which layout) a message takes,
 * the same choice the timeline lists make, and its binding, done by ImMessageUtil.showMessage (the binder of the
 * timeline lists) through a BRV holder over the same row view, and a sticker's image and a vote's card. Also the
 * highlight of a jumped-to message and the release of what the rows keep.
 */
package com.dorridor.npc.adapter.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import app.base.ChatCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.AudioTranslateStatusEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.viewName
import com.dorridor.npc.im.timeline.ImMessageUtil
import com.dorridor.npc.im.util.ImAdapterUtil
import com.dorridor.npc.im.view.NameView
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.drake.brv.BindingAdapter
import vote.VoteStatusEnum

object ChatAdapterHelper {

    /** Hands the rows of ChatMessageAdapter to ImMessageUtil, whose binder takes BRV holders. */
    private val bridge = BindingAdapter()
    private var targetView: View? = null

    @JvmStatic
    fun getContentType(msg: DBMessage, delegate: ChatCallback?): MainContentTypeEnum {
        val out = msg.sendByMe
        fun pick(outType: MainContentTypeEnum, receiveType: MainContentTypeEnum) = if (out) outType else receiveType
        if (msg.notifyType == NotifyTypeEnum.MSG_RECALL.typeCode) return MainContentTypeEnum.TYPE_CHAT_RECALL
        if (msg.notifyType == NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode) return MainContentTypeEnum.TYPE_THREAD_DOOR
        if (msg.notifyType == NotifyTypeEnum.GROUP_THREAD_BACK.typeCode) return MainContentTypeEnum.TYPE_THREAD_BACK
        if (msg.notifyType == NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode) return MainContentTypeEnum.TYPE_CALL_RECORD
        val type = MessageTypeEnum.getMessageTypeEnum(msg.type)
        if (type == MessageTypeEnum.TXT && msg.replyMsg != null && msg.isTranslated && msg.verifyStatus == 0) {
            return pick(MainContentTypeEnum.TYPE_CHAT_OUT_TRANSLATED_REPLY, MainContentTypeEnum.TYPE_CHAT_RECEIVE_TRANSLATED_REPLY)
        }
        return when (type) {
            MessageTypeEnum.NONE -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_NONE_SUPPORT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_NONE_SUPPORT)
            MessageTypeEnum.TXT, MessageTypeEnum.BOT_FAQ -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_TXT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT)
            MessageTypeEnum.PICTURE -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_PICTURE, MainContentTypeEnum.TYPE_CHAT_RECEIVE_PICTURE)
            MessageTypeEnum.VIDEO, MessageTypeEnum.TANKA_TEAM_VIDEO ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_VIDEO, MainContentTypeEnum.TYPE_CHAT_RECEIVE_VIDEO)
            MessageTypeEnum.AUDIO -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_AUDIO, MainContentTypeEnum.TYPE_CHAT_RECEIVE_AUDIO)
            MessageTypeEnum.CHAT_HISTORY -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_CHAT_HISTORY, MainContentTypeEnum.TYPE_CHAT_RECEIVE_CHAT_HISTORY)
            MessageTypeEnum.NOTE -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_APP_NOTE, MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_NOTE)
            MessageTypeEnum.CONTACT -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_APP_CONTACT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_CONTACT)
            MessageTypeEnum.REMINDER -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_APP_REMINDER, MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_REMINDER)
            MessageTypeEnum.DIGEST -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_APP_DIGEST, MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_DIGEST)
            MessageTypeEnum.EMAIL -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_EMAIL, MainContentTypeEnum.TYPE_CHAT_RECEIVE_EMAIL)
            MessageTypeEnum.VERIFICATION_TXT ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_VERIFICATION_TXT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_VERIFICATION_TXT)
            MessageTypeEnum.ARENA -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_ARENA, MainContentTypeEnum.TYPE_CHAT_RECEIVE_ARENA)
            MessageTypeEnum.THREAD -> MainContentTypeEnum.TYPE_THREAD_QUOTE
            MessageTypeEnum.BUSINESS_CARD -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_CONTACT_CARD, MainContentTypeEnum.TYPE_CHAT_RECEIVE_CONTACT_CARD)
            MessageTypeEnum.ATTACHMENT -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_ATTACHMENT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_ATTACHMENT)
            MessageTypeEnum.STICKY -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_STICKER, MainContentTypeEnum.TYPE_CHAT_RECEIVE_STICKER)
            MessageTypeEnum.NOTIFY -> MainContentTypeEnum.TYPE_HINT
            MessageTypeEnum.POLL -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_POLL, MainContentTypeEnum.TYPE_CHAT_RECEIVE_POLL)
            MessageTypeEnum.VOTE -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_VOTE, MainContentTypeEnum.TYPE_CHAT_RECEIVE_VOTE)
            MessageTypeEnum.LOCATION -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_LOCATION, MainContentTypeEnum.TYPE_CHAT_RECEIVE_LOCATION)
            MessageTypeEnum.LIVE_LOCATION ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_LIVE_LOCATION, MainContentTypeEnum.TYPE_CHAT_RECEIVE_LIVE_LOCATION)
            MessageTypeEnum.OUTPUT_RESULT ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_OUTPUT_RESULT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_OUTPUT_RESULT)
            MessageTypeEnum.ZOOM_MEETING ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_ALERT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_ALERT)
            MessageTypeEnum.ZOOM_SUMMERY ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_SUMMARY, MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_SUMMARY)
            MessageTypeEnum.ZOOM_SUMMARY_APPROVE ->
                pick(MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_APPROVE, MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_APPROVE)
            MessageTypeEnum.TOPIC -> MainContentTypeEnum.TYPE_TOPIC
            MessageTypeEnum.SESSION_DIVIDER -> MainContentTypeEnum.TYPE_SESSION_DIVIDER
            MessageTypeEnum.WIKI -> MainContentTypeEnum.TYPE_WIKI
            MessageTypeEnum.YEARLY_REPORT_STYLE_MESSAGE -> MainContentTypeEnum.TYPE_YEARLY_REPORT_STYLE_MESSAGE
            MessageTypeEnum.COLUMN_WELCOME -> MainContentTypeEnum.TYPE_CHAT_RECEIVE_COLUMN_WELCOME
            MessageTypeEnum.AI_FOLLOW_UP -> MainContentTypeEnum.TYPE_AI_FOLLOW_UP
            MessageTypeEnum.AI_SMART_REPLY_SUGGESTION -> MainContentTypeEnum.TYPE_AI_SMART_REPLY_SUGGESTION
            else -> pick(MainContentTypeEnum.TYPE_CHAT_OUT_TXT, MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT)
        }
    }

    @JvmStatic
    fun getMainContentType(msg: DBMessage): MainContentTypeEnum = getContentType(msg, null)

    /** The row kind a long press builds its menu for. */
    @JvmStatic
    fun getLongPressMenuList(msg: DBMessage): MainContentTypeEnum = getContentType(msg, null)

    /** Binds data[position] (with its neighbours, which decide the date header and the spacing). */
    @JvmStatic
    fun bindMessage(
        position: Int, data: List<DBMessage>, holder: BaseViewHolder, item: DBMessage, context: Context,
        delegate: ChatCallback?, isPreviewHistory: Boolean = false, isForwardPreView: Boolean = false
    ) {
        bridge.models = data
        // the timeline binder draws no sticker: its image goes in the sticker row's view
        if (item.type == MessageTypeEnum.STICKY.typeCode) holder.itemView.findViewById<ImageView>(R.id.iv_sticker)?.let { iv ->
            Glide.with(iv).load(item.sticker?.getStickerUrl(true)).into(iv)
        }
        // nor a vote: its sender, time, status (as a quoted vote shows it) and card go in the vote row's views; a tap on
        // the card opens the vote
        if (item.type == MessageTypeEnum.VOTE.typeCode) with(holder.itemView) {
            val vote = item.voteVrfRawPayload ?: item.voteVrf
            val inGroup = item.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
            findViewById<NameView>(R.id.name_view)?.showNameView(item.viewName, !item.sendByMe && inGroup)
            findViewById<TextView>(R.id.tv_im_date).text = TimeFormatUtil.formatDate(item.createTime)
            findViewById<ImageView>(R.id.iv_vote).setImageResource(VoteStatusEnum.getIconRes(vote))
            findViewById<TextView>(R.id.tv_vote_status).text =
                context.getString(R.string.vote_vote) + if (vote.isExpired()) " " + context.getString(R.string.vote_state_expired) else ""
            findViewById<VoteView>(R.id.vote_view).setVoteData(item.msgId, vote, showResult = true, object : VoteView.OnVoteViewClickListener {
                override fun onVoteViewClick(vote: DBVote?) = LannoRixActivity.LannoRixLauncher.launch(context, vote?.dataId,
                    sourceMsgId = item.msgId, sourceSession = item.sessionId, sourceSessionType = item.sessionType, sourceTime = item.createTime)
            })
        }
        val pre = data.getOrNull(position - 1)
        val next = data.getOrNull(position + 1)
        // nor a voice message's words: under its player while the page shows them (ChatCallback.isAudioToTextShow),
        // the spinner until they come
        if (item.type == MessageTypeEnum.AUDIO.typeCode) holder.itemView.findViewById<AudioView>(R.id.audio_view)?.let { audio ->
            val shown = item.msgId?.let { delegate?.isAudioToTextShow(it) } == true
            val words = if (shown) DBManager.getAudioTranslationById(item.msgId) else null
            val done = words?.status == AudioTranslateStatusEnum.SUCCESS.statusCode || words?.status == AudioTranslateStatusEnum.FAIL.statusCode
            audio.setTranscriptText(done, words?.content?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.setting_audio_translation_null),
                words?.status == AudioTranslateStatusEnum.FAIL.statusCode)
            audio.binding?.loadingViewTranslating?.visibility = (shown && !done).setGone()
        }
        ImMessageUtil.showMessage(item, pre, next, bridge.BindingViewHolder(holder.itemView, bridge), context, delegate)
        // and the reactions under it, where its row shows them (a tap on them: ChatCallback.onReplyEmojiLayoutOnClick)
        ImAdapterUtil.showReplyEmoji(context, delegate, item, holder, isPreviewHistory = isPreviewHistory)
    }

    /** Flashes the jumped-to message's view for a moment, then tells the page the jump is done. */
    @JvmStatic
    fun showTargetMsgAnim(view: View, context: Context, delegate: ChatCallback?, msg: DBMessage?) {
        targetView?.takeIf { it !== view }?.foreground = null
        targetView = view
        view.postDelayed({
            if (targetView === view) view.foreground = ContextCompat.getDrawable(context, R.drawable.sp_target_msg_foreground)
        }, 300L)
        view.postDelayed({
            if (targetView === view) {
                view.foreground = null
                targetView = null
            }
        }, 1000L)
        delegate?.clearTargetMsgId()
    }

    @JvmStatic
    fun getImageView(localId: String) = ImMessageUtil.getAdapterImageView(localId)

    @JvmStatic
    fun clearAllCache() {
        ImMessageUtil.clearAdapterImageAll()
        targetView?.foreground = null
        targetView = null
    }

    @JvmStatic
    fun clearAll() = clearAllCache()

    @JvmStatic
    fun release() = clearAllCache()

    @JvmStatic
    fun releaseAll() {
        clearAllCache()
        bridge.models = null
    }
}
