/*
 * Binds one chat-timeline row onto a recycled BindingViewHolder, using the DBMessage itself and
 * the messages just before and after it. showMessage reads its display flags from a ChatCallback,
 * falling back to the Context when no delegate is passed. It then sets the date header, unread
 * banner, row spacing and bubble background by comparing the message with its neighbours. Next it
 * branches on notifyType and type to fill the matching row layout, using private helpers for
 * reply, flag, name, pin, read state, select mode and transfer progress. The object also keeps
 * process-wide state: a localId-to-ImageView map for picture rows, and the one view currently
 * showing the target-message highlight, which showTargetMsgAnim replaces and clears on a shared
 * timer.
 */
package com.dorridor.npc.im.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ChatCallback
import app.base.OnSuccessListener
import drarilix.ycj.videolibrary.widget.AutoVideoPlayerView
import com.drake.brv.BindingAdapter
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterHelper
import com.dorridor.npc.adapter.chat.IMRootLayout
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.common.view.image.progress.UploadProgressView
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMention
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getAudioDurationForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isChatMsg
import com.dorridor.npc.extension.isExistReplyMsg
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.isLiveLocationEnded
import com.dorridor.npc.extension.isMediaMsg
import com.dorridor.npc.extension.isNotifyMsg
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showIMImg
import com.dorridor.npc.extension.viewName
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ImAdapterUtil
import com.dorridor.npc.im.view.AppCardClickTypeEnum
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.ContactCardView
import com.dorridor.npc.im.view.FileView
import com.dorridor.npc.im.view.LinkPreviewView
import com.dorridor.npc.im.view.LiveLocationView
import com.dorridor.npc.im.view.MediaSizeView
import com.dorridor.npc.im.view.NameView
import com.dorridor.npc.im.view.PollView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.im.view.ReplyView
import com.dorridor.npc.im.view.ThumbStateEnum
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.LinkMovementHelper
import com.dorridor.npc.weight.textView.NPChatTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import java.util.concurrent.TimeUnit
import chat.media.MsgMediaHelper
import chat.media.NotifyMsgUtils
import chat.media.TranslationMsgUtils
import org.json.JSONObject
import screen.ScreenUtil

/**
 * The singleton keeps View references in fields that live as long as the process, which is what
 * this lint suppression covers. Whoever owns the list must clear the image map and let the
 * highlight timer run out before the views go away.
 */
@SuppressLint("StaticFieldLeak")
object ImMessageUtil {

    private const val TAG = "ImMessageUtil"
    /**
     * These three spacings are read once, from the application context, when the object is first
     * used. Small separates bubbles in the same run, meaning same sender and same time slot. Big
     * opens or closes a run or surrounds notices. Max sits below date headers and the unread
     * banner.
     */
    private val chatSmallSpace = App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_4)
    private val chatBigSpace = App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_10)
    private val chatMaxSpace = App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_20)
    /**
     * This is the one view that currently carries the target-message foreground. Only
     * showTargetMsgAnim writes it. It is reset either by the next highlight or when the timer
     * fires.
     */
    private var targetView: View? = null

    /**
     * Maps a localId to the picture ImageView of the row bound for it. A later bind for the same
     * id replaces the earlier view. Entries are never removed automatically, so they stay until
     * removeAdapterImageView or clearAdapterImageAll is called.
     */
    private val adapterImageViewMap = mutableMapOf<String, ImageView>()

    /**
     * Registers the view under the id and returns the view previously held for that id, or null if
     * there was none.
     */
    fun addAdapterImageView(localId: String, imageView: ImageView): ImageView? {
        return adapterImageViewMap.put(localId, imageView)
    }

    /**
     * Drops the entry and returns the view that was stored, or null when nothing was registered
     * for the id.
     */
    fun removeAdapterImageView(localId: String): ImageView? {
        return adapterImageViewMap.remove(localId)
    }

    /**
     * Returns null when no picture row has registered this id. This includes rows whose message
     * had no localId, because those are stored under an empty key.
     */
    fun getAdapterImageView(localId: String) = adapterImageViewMap.get(localId)

    /**
     * Releases every ImageView the map holds. Call it when the chat list is torn down, otherwise
     * the views stay reachable from this singleton.
     */
    fun clearAdapterImageAll() {
        adapterImageViewMap.clear()
    }

    /**
     * Fills every part of one row for msg, with preMsg and nextMsg deciding grouping, margins and
     * date headers. When delegate is null the context must itself implement ChatCallback, or the
     * cast below fails. Branch order matters. Special notices are checked first, then translated
     * text replies, then types MessageTypeEnum does not recognise, then the regular types. Plain
     * notices and deleted TANKA_TEAM messages fall through to the final else.
     */
    @SuppressLint("StaticFieldLeak")
    fun showMessage(
        msg: DBMessage,
        preMsg: DBMessage?,
        nextMsg: DBMessage?,
        holder: BindingAdapter.BindingViewHolder,
        context: Context,
        delegate: ChatCallback? = null
    ) {
        val chatDelegate = delegate ?: context as ChatCallback
        val isChatC = chatDelegate.isChatC()
        val isShowLightIcon = chatDelegate.isShowLightIcon
        val inSelect = chatDelegate.isInSelectMode()
        val isSelect = chatDelegate.isMessageSelected(msg)
        val shouldHighlightContent = chatDelegate.shouldHighlightContent()
        val searchKeyword = chatDelegate.searchKeyword()
        val targetMsgId = chatDelegate.targetMsgId()
        // Becomes true only when the delegate holds a target id equal to this msgId. Each content
        // branch then starts showTargetMsgAnim, and that call clears the target id, so the
        // highlight runs once.
        val isFirstUnreadMsgId = targetMsgId != null && targetMsgId == msg.msgId
        val unreadMsgCount = chatDelegate.unreadMsgCount(msg.msgId)
        val weblinkClickEnable = chatDelegate.weblinkClickEnable()
        // True for the user's own messages and for any session that is not a group chat. Text and
        // caption views use it to allow the wider PX_570 maximum width instead of PX_490.
        val isShowJiaoBiao = msg.sendByMe || msg.sessionType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        // A sender label is only wanted for messages from others inside a group session.
        val isShowName = !msg.sendByMe && msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        // The pin icon needs three things: the delegate allows pins, the message is pinned, and
        // the PIN module switch is on.
        val isShowPin = chatDelegate.isShowPin && msg.pinned && ModuleSwitchEnum.isShow(ModuleSwitchEnum.PIN)
        val isBroadcast = msg.isBroadcast
        val isSendByMe = msg.sendByMe
        val isAutoPlaying = chatDelegate.isAutoPlaying(msg.msgId)
        val asId = msg.aiReplyMsgId
        // The thinking indicator is only shown for messages sent by the assistant contact that
        // carry a non-empty aiReplyMsgId.
        val isShowAiThinking = msg.senderId == DBContactsManage.getDBAssistantId() && !asId.isNullOrEmpty()
        val isChatMsg = msg.isChatMsg()
        preMsg.isChatMsg()
        nextMsg.isChatMsg()
        val isNotifyMsg = msg.isNotifyMsg()
        val isPreNotify = preMsg.isNotifyMsg()
        val isNextNotify = nextMsg.isNotifyMsg()
        val isTopic = msg.type == MessageTypeEnum.TOPIC.typeCode
        // Two messages count as being in the same time slot when these formatted strings are
        // equal. How wide a slot is depends on the pattern inside TimeFormatUtil.
        var thisTime = TimeFormatUtil.formatWithPattern(msg.createTime)
        var preTime = TimeFormatUtil.formatWithPattern(preMsg?.createTime)
        var nextTime = TimeFormatUtil.formatWithPattern(nextMsg?.createTime)
        // A missing sender id never matches the neighbour's (false vs true fallbacks)
        val topMargin = !(thisTime == preTime && !isPreNotify &&
                (msg.senderId ?: false) == (preMsg?.senderId ?: true))
        // This mirrors topMargin, but looks at the next message. It is true when this message ends
        // its run: the next message is in another slot, is a notice, or has another sender.
        // Example: A at 10:01 followed by A at 10:01 gives false, so the bottom margin is small. A
        // followed by B gives true, so the bottom margin is big.
        val isNotifyShowName = !(thisTime == nextTime && !isNextNotify &&
                (msg.senderId ?: false) == (nextMsg?.senderId ?: true))
        // This is the position in the adapter's full list, and it decides whether this is the
        // first or last row.
        val position = holder.absoluteAdapterPosition
        val fl_date_day_time = holder.findView<View>(R.id.fl_date_day_time)
        val tv_date_day_time = holder.findView<TextView>(R.id.tv_date_day_time)
        // A createTime of zero is treated as having no time, so no header is drawn even on the
        // first row.
        if (msg.createTime == 0L) {
            fl_date_day_time.visibility = View.GONE
        } else {
            // The first row always gets a day header. Any later row gets one only when its slot
            // string differs from the previous message's.
            if (position == 0) {
                showDateDayTime(fl_date_day_time, tv_date_day_time, context, msg, isNotifyMsg, isTopic)
            } else {
                if (thisTime != TimeFormatUtil.formatWithPattern(preMsg?.createTime)) {
                    showDateDayTime(fl_date_day_time, tv_date_day_time, context, msg, isNotifyMsg, isTopic)
                } else {
                    fl_date_day_time.visibility = View.GONE
                }
            }
        }

        // The unread banner only exists in ChatC mode. Its top padding is big above a notice and
        // zero otherwise. Its bottom padding is big before a notice or topic and max before a
        // normal bubble.
        if (isChatC) {
            val showUnread = unreadMsgCount > 0
            val height = if (isNotifyMsg) chatBigSpace else 0
            val bottom = if (isNotifyMsg || isTopic) {
                chatBigSpace
            } else {
                chatMaxSpace
            }
            holder.findView<LinearLayout>(R.id.ll_unread).apply {
                this.visibility = showUnread.setGone()
                if (showUnread) {
                    setPaddingTop(height)
                    setPaddingBottom(bottom)
                    holder.findView<TextView>(R.id.tv_unread_count).text =
                        ChatRoomViewUtil.getMsgUnreadMessage(context, unreadMsgCount)
                    // The count is cleared on the delegate as soon as the banner text has been
                    // built, so the number shown belongs to this bind.
                    chatDelegate.clearUnreadMsgCount()
                }
            }
        }

        // Margins only apply to chat bubbles. The first row gets a big top margin. If it is the
        // only row, its bottom is small. Otherwise its bottom follows isNotifyShowName.
        if (isChatMsg) {
            val fl_margin = holder.findView<FrameLayout>(R.id.fl_margin)
            val flMarginLP = fl_margin.layoutParams as ConstraintLayout.LayoutParams
            if (position == 0) {
                flMarginLP.topMargin = chatBigSpace
                if (holder.adapter.modelCount > 1) {
                    flMarginLP.setBottomMargin(isNotifyShowName)
                } else {
                    flMarginLP.bottomMargin = chatSmallSpace
                }
            } else {
                // The last row's bottom margin is small in ChatC mode. Otherwise it is big plus
                // the navigation bar height, which keeps the final bubble clear of the system bar.
                if (position == holder.adapter.modelCount - 1) {
                    flMarginLP.bottomMargin =
                        if (isChatC)
                            chatSmallSpace
                        else {
                            chatBigSpace + ScreenUtil.getNavigationBarHeight(context)
                        }

                    flMarginLP.setTopMargin(preMsg, topMargin)
                } else {
                    flMarginLP.setTopMargin(preMsg, topMargin)
                    flMarginLP.setBottomMargin(isNotifyShowName)
                }
            }
            // The bubble background depends on whether this message starts a run, so it must be
            // recalculated on every bind.
            showJiaoBiao(msg, holder, isSendByMe, position, isPreNotify, preMsg)
        }

        // A recalled message shows a notice, plus an edit link for the sender's own recalled text.
        if (msg.notifyType == NotifyTypeEnum.MSG_RECALL.typeCode) {
            setNotifyMultipleSelect()
            // The window is 5 * 60 * 1000 = 300000 ms, measured from updateTime on the adjusted
            // clock. Example: a text recalled 240000 ms ago can still be re-edited, and one
            // recalled 310000 ms ago cannot.
            val canReEdit =
                isSendByMe && msg.type == MessageTypeEnum.TXT.typeCode && msg.recalled
                        && currentTimeAfterAdjust() - msg.updateTime < 5 * 60 * 1000
            holder.findView<TextView>(R.id.tv_hint).apply {
                text = NotifyMsgUtils.getNotifyMsgTip(context, msg)
            }
            holder.findView<TextView>(R.id.tv_re_edit).apply {
                val str = context.getString(R.string.common_btn_edit)
                // FROM_HTML_MODE_LEGACY turns the <u> tag into an underline span, so the label
                // looks like a link without a custom span.
                text = android.text.Html.fromHtml("<u>$str</u>", android.text.Html.FROM_HTML_MODE_LEGACY)
                visibility = (isChatC && canReEdit).setGone()
            }
        } else if (msg.notifyType == NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode) {
            setNotifyMultipleSelect()
            // The tip is followed by two spaces and the door icon. The drawable needs bounds, here
            // PX_32 square, before it goes into an image span, or it would be drawn with no size.
            val tipStr = NotifyMsgUtils.getNotifyMsgTip(context, msg)
            val builder = SpanBuilder.from(tipStr)
            val imageSpan = ContextCompat.getDrawable(context, R.drawable.icon_thread_door)
            imageSpan?.let {
                it.setBounds(0, 0, context.resources.getDimension(R.dimen.PX_32).toInt(), context.resources.getDimension(R.dimen.PX_32).toInt())
                builder.append(" ")
                    .append(" ")
                    .appendImage(it)
            }
            holder.findView<TextView>(R.id.tv_thread_door_name).apply {
                text = builder.build()
            }
        } else if (msg.notifyType == NotifyTypeEnum.GROUP_THREAD_BACK.typeCode) {
            setNotifyMultipleSelect()
            // This is the same layout as the join notice: tip text, two spaces, then the same
            // PX_32 door icon.
            val tipStr = NotifyMsgUtils.getNotifyMsgTip(context, msg)
            val builder = SpanBuilder.from(tipStr)
            val imageSpan = ContextCompat.getDrawable(context, R.drawable.icon_thread_door)
            imageSpan?.let {
                it.setBounds(0, 0, context.resources.getDimension(R.dimen.PX_32).toInt(), context.resources.getDimension(R.dimen.PX_32).toInt())
                builder.append(" ")
                    .append(" ")
                    .appendImage(it)
            }
            holder.findView<TextView>(R.id.tv_thread_door_name).apply {
                text = builder.build()
            }
        } else if (msg.notifyType == NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode) {
            setNotifyMultipleSelect()
            // If the tips JSON is absent or does not parse, the whole block is skipped and the row
            // keeps whatever the holder showed before.
            msg.tipsJSON?.let { jsonStr ->
                val msgTips = NotifyMsgUtils.parseTips(jsonStr)
                msgTips?.apply {
                    val builder = SpanBuilder.from("")
                    val tvCallTip = holder.findView<TextView>(R.id.tv_hint)
                    val ivAvType = holder.findView<ImageView>(R.id.iv_av_type)
                    // A group call shows plain black text and no icon. A one-to-one call shows
                    // bold text in the base colour, with an icon chosen from callType and the
                    // missed status.
                    if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        builder.append(NotifyMsgUtils.getCallNotifyText(context, msg.sessionId, msg.sessionType, this))
                        tvCallTip.setTextColor(ContextCompat.getColor(context, R.color.black))
                        tvCallTip.text = builder.build()
                        ivAvType.visibility = false.setGone()
                    } else {
                        // A callType of 1 picks the video icons. Any other value picks the voice
                        // icons. In both cases isMissedCall chooses between the missed and
                        // accepted versions.
                        var imageSrc = if (callType == 1) {
                            if (NotifyMsgUtils.isMissedCall(status)) R.drawable.icon_voip_video_missed else R.drawable.icon_voip_video_accepted
                        } else {
                            if (NotifyMsgUtils.isMissedCall(status)) {
                                R.drawable.icon_voip_voice_missed
                            } else {
                                R.drawable.icon_voip_voice_accepted
                            }
                        }

                        builder.append(NotifyMsgUtils.getCallNotifyText(context, msg.sessionId, msg.sessionType, this)).setBold()
                        tvCallTip.setTextColor(ContextCompat.getColor(context, R.color.base_color))
                        tvCallTip.text = builder.build()
                        ivAvType.visibility = true.setGone()
                        ivAvType.setImageResource(imageSrc)
                    }
                    holder.findView<TextView>(R.id.tv_view_details)
                        .visibility = false.setGone()
                }
            }
        } else if (msg.type == MessageTypeEnum.TXT.typeCode &&
            msg.replyMsg != null &&
            msg.isTranslated && msg.verifyStatus == 0
        ) {
            // This branch handles a verified, translated text reply. It uses the tv_content and
            // tv_translation views inside the reply layout, not the plain text bubble.
            showReply(msg, holder, isSendByMe)
            setMultiSelect(holder, inSelect, msg, isSelect)

            // Mentions are parsed from JSON again on every bind. Empty or null JSON gives null,
            // which showContent receives as having no mentions.
            val conferrers = if (!msg.mentionsJSON.isNullOrEmpty()) {
                sGson.fromJson<MutableList<DBMention>>(
                    msg.mentionsJSON, object : TypeToken<MutableList<DBMention>>() {}.type
                )
            } else {
                null
            }
            // The expanded state is stored per localId in ImStatusHelper. readMoreBlock records 1
            // once the user expands, so a rebind keeps the text expanded.
            val isReadMore = ImStatusHelper.INSTANCE.getReadMore(msg.localId)
            val tvMsgRemarkTranslation = holder.findView<TextView>(R.id.tv_translation).apply {
                visibility = (msg.isTranslated).setGone()
            }
            val tvMsgRemarkContent = holder.findView<NPChatTextView>(R.id.tv_content)
            holder.findView<TextView>(R.id.tv_im_date).apply {
                text = TimeFormatUtil.formatDate(msg.createTime)
            }
            setPinStatus(isSendByMe, holder, isShowPin, context, msg)
            if (isSendByMe) {
                setReadStatus(holder, msg)
                tvMsgRemarkTranslation.setTextColor(ContextCompat.getColor(context, R.color.font_out_hint))
                // For a sent reply, the date row is hidden while the configure callback reports
                // that text is cut off, and shown once the full text fits. No translation is
                // passed here, only the transcription marking and read state.
                tvMsgRemarkContent.setOnAtClickListener(MessageListenerOther(chatDelegate, isChatC))
                    .configure(
                        isReadMore,
                        ImStatusHelper.ReadMoreTypeEnum.MSG_READ_MORE.lineCount,
                        isShowName,
                        { isMore ->
                            holder.findView<View>(R.id.ll_im_date).visibility = (!isMore).setGone()
                        },
                        readMoreBlock = {
                            ImStatusHelper.INSTANCE.setReadMore(msg.localId, 1)
                        }
                    ).setMaxWidthRes(R.dimen.PX_490)
                    .showContent(
                        msg.content,
                        msg.createTime,
                        msg.edited,
                        conferrers,
                        if (shouldHighlightContent) msg.highlightJSON else null,
                        searchKeyword,
                        isShowPin = isShowPin,
                        weblinkIsCoverColor = false,
                        weblinkIsClick = weblinkClickEnable && !inSelect,
                        isOutMsg = isSendByMe,
                        showTranscriptionMarking = isSendByMe,
                        isMessageRead = msg.readStatus,
                        isShowAiThinking = isShowAiThinking,
                        thinkingContent = msg.thinkingContent
                    )
            } else {
                // For a received reply, a mark listener and receive-side colours are added, and
                // the translation stored for msgId is looked up and passed through
                // getShowTranslation.
                tvMsgRemarkTranslation.setTextColor(ContextCompat.getColor(context, R.color.text_content_alert))
                val translationResult = DBManager.getTranslation(msg.msgId)
                tvMsgRemarkContent.setOnAtClickListener(MessageListenerOther(chatDelegate, isChatC))
                    .setMarkListener(MessageMarkListener(msg, chatDelegate, isChatC))
                    .setReadMoreDateColor(R.color.im_c_chat_receive_date_color)
                    .setBaseColor(R.color.base_color)
                    .configure(
                        isReadMore,
                        ImStatusHelper.ReadMoreTypeEnum.MSG_READ_MORE.lineCount,
                        isShowName,
                        { isMore ->
                            holder.findView<View>(R.id.ll_im_date).visibility = (!isMore).setGone()
                        },
                        readMoreBlock = {
                            ImStatusHelper.INSTANCE.setReadMore(msg.localId, 1)
                        }
                    ).setMaxWidthRes(R.dimen.PX_490)
                    .showContent(
                        msg.content,
                        msg.createTime,
                        msg.edited,
                        conferrers,
                        if (shouldHighlightContent) msg.highlightJSON else null,
                        searchKeyword,
                        isShowPin = isShowPin,
                        weblinkIsCoverColor = true,
                        weblinkIsClick = weblinkClickEnable && !inSelect,
                        isOutMsg = isSendByMe,
                        translationContent = TranslationMsgUtils.getShowTranslation(msg, translationResult),
                        isShowAiThinking = isShowAiThinking,
                        thinkingContent = msg.thinkingContent
                    )
            }
            if (isFirstUnreadMsgId) {
                showTargetMsgAnim(
                    if (isSendByMe) holder.findView(R.id.cl_chat_out_reply) else holder.findView(
                        R.id.cl_chat_receive_reply
                    ), context, holder, chatDelegate
                )
            }
        } else if (!MessageTypeEnum.getMessageTypeEnum(msg.type).isValid()) {
            // This type code is one MessageTypeEnum does not recognise. The row hides reply and
            // link previews and shows a fixed unsupported-version text in grey, styled through the
            // bot-message path.
            showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)
            val replyView = holder.findView<ReplyView>(R.id.reply_view)
            replyView?.visibility = false.setGone()
            val linkPreviewView = holder.findView<LinkPreviewView>(R.id.link_preview_view)
            linkPreviewView?.visibility = false.setGone()
            val tv_im_date = holder.findView<TextView>(R.id.tv_im_date)
            tv_im_date.text = TimeFormatUtil.formatDate(msg.createTime)
            // The out or receive text view is chosen by sender. The safe calls let the chain stop
            // quietly if this layout lacks the view.
            val tvMsgRemarkContent =
                holder.findView<NPChatTextView>(if (isSendByMe) R.id.chat_out_txt else R.id.tv_msg_txt_receive)
            tvMsgRemarkContent?.setTextColorValue(ContextCompat.getColor(context, R.color.font_gray))
                ?.setTextStyle(false, true)?.let {
                    it.showContent(
                        context.resources.getString(R.string.chat_version_nonsupport),
                        msg.createTime,
                        isBotMsg = true
                    )
                }
            if (isFirstUnreadMsgId) {
                showTargetMsgAnim(
                    if (isSendByMe) holder.findView(R.id.cl_chat_out_txt) else holder.findView(
                        R.id.fl_msg_receive_txt
                    ), context, holder, chatDelegate
                )
            }
        } else if ((msg.type != MessageTypeEnum.NOTIFY.typeCode) &&
                !(msg.type == MessageTypeEnum.TANKA_TEAM.typeCode && msg.tankaTeamSystemInfo?.deleted == true)
        ) {
            // This is the regular content branch, and sub-branches follow by type. A type not
            // matched below leaves the row with only what the layout inflates. Text and BOT_FAQ
            // messages share the plain bubble.
            if (msg.type == MessageTypeEnum.TXT.typeCode || msg.type == MessageTypeEnum.BOT_FAQ.typeCode) {
                showReply(msg, holder, isSendByMe)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)
                holder.findView<ImageView>(R.id.iv_reply_suggest).visibility =
                    msg.isReplySuggest.setGone()
                setMultiSelect(holder, inSelect, msg, isSelect)
                if (isSendByMe) {
                    setReadStatus(holder, msg)
                }
                showUrlPreview(msg, holder, isChatC, context)
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(
                        if (isSendByMe) holder.findView(R.id.cl_chat_out_txt) else holder.findView(
                            R.id.fl_msg_receive_txt
                        ), context, holder, chatDelegate
                    )
                }

                // Mentions are parsed here the same way as in the translated-reply branch. Gson
                // throws if the stored JSON is malformed.
                val conferrers = if (!msg.mentionsJSON.isNullOrEmpty()) {
                    sGson.fromJson<MutableList<DBMention>>(
                        msg.mentionsJSON, object : TypeToken<MutableList<DBMention>>() {}.type
                    )
                } else {
                    null
                }
                val isReadMore = ImStatusHelper.INSTANCE.getReadMore(msg.localId)

                val tvMessage = holder.findView<NPChatTextView>(if (isSendByMe) R.id.chat_out_txt else R.id.tv_msg_txt_receive)
                // Only received text gets the text-click and mark listeners and the receive
                // colours. Sent rows keep the defaults from their own layout.
                if (!isSendByMe) {
                    tvMessage.setTextClickListener(MessageTextClickListener())
                        .setMarkListener(MessageMarkListener(msg, chatDelegate, isChatC))
                        .setReadMoreDateColor(R.color.im_c_chat_receive_date_color)
                        .setAtBgColor(R.color.mention_user_bg_color)
                        .setBaseColor(R.color.base_color)
                }
                holder.findView<TextView>(R.id.tv_im_date).apply {
                    text = TimeFormatUtil.formatDate(msg.createTime)
                }
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                val translationResult = DBManager.getTranslation(msg.msgId)

                // The own-side listener, read-more state, width limit, black colour and normal
                // style are applied on every bind. Setting them each time keeps values from a
                // recycled row out of this one.
                tvMessage.setOnAtClickListener(
                    MessageListenerOther(
                        chatDelegate,
                        isChatC
                    )
                ).configure(
                    isReadMore,
                    ImStatusHelper.ReadMoreTypeEnum.MSG_READ_MORE.lineCount,
                    isShowName,
                    { isMore ->
                        holder.findView<View>(R.id.ll_im_date).visibility = (!isMore).setGone()
                    },
                    readMoreBlock = {
                        ImStatusHelper.INSTANCE.setReadMore(msg.localId, 1)
                    }
                ).setMaxWidthRes(if (isShowJiaoBiao) R.dimen.PX_570 else R.dimen.PX_490)
                    .setTextColorValue(ContextCompat.getColor(context, R.color.black))
                    .setTextStyle(false, false)
                    .showContent(
                        msg.content,
                        msg.createTime,
                        msg.edited,
                        conferrers,
                        if (shouldHighlightContent) msg.highlightJSON else null,
                        searchKeyword,
                        isShowPin = isShowPin,
                        weblinkIsCoverColor = !isSendByMe,
                        weblinkIsClick = weblinkClickEnable && !inSelect,
                        isOutMsg = isSendByMe,
                        translationContent = TranslationMsgUtils.getShowTranslation(msg, translationResult),
                        showTranscriptionMarking = isSendByMe,
                        isMessageRead = msg.readStatus,
                        isShowAiThinking = isShowAiThinking,
                        thinkingContent = msg.thinkingContent,
                        systemInfo = msg.systemInfo,
                    )
            } else if (msg.type == MessageTypeEnum.PICTURE.typeCode
                || msg.type == MessageTypeEnum.VIDEO.typeCode
                || msg.type == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode
            ) {
                // Pictures and both video types share the cl_picture layout. The caption is
                // handled by setRemarkContent.
                showReply(msg, holder, isSendByMe)
                setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                val cl_picture = holder.findView<View>(R.id.cl_picture)
                val cv_picture = holder.findView<View>(R.id.cv_picture)
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(cl_picture, context, holder, chatDelegate)
                }
                // A message with no caption has its date drawn over the image. A captioned one
                // moves the date to the row below the caption.
                val isRemarkBlank = msg.content.isNullOrEmpty()
                // Without a caption, the size comes from the file, fitted to the mid width for
                // sent media or the max width for received. With a caption, the box is max-width
                // wide, and its height is the file height or, when that is zero, the quote width.
                // Both go through calculateMediaMsgSize, bounded by the max width.
                val size = if (isRemarkBlank) {
                    MsgMediaHelper.getMediaMsgSize(msg, if (isSendByMe) MsgMediaHelper.getMediaMidWidth() else MsgMediaHelper.getMediaMaxWidth(isShowJiaoBiao))
                } else {
                    val imgHeight = if ((msg.file?.height ?: 0) > 0) (msg.file?.height
                        ?: 0) else MsgMediaHelper.getMediaQuoteWidth()
                    val imgMaxWidthHeight = MsgMediaHelper.getMediaMaxWidth(isShowJiaoBiao)
                    MsgMediaHelper.calculateMediaMsgSize(imgMaxWidthHeight, imgHeight, imgMaxWidthHeight, imgMaxWidthHeight)
                }

                val cvLP = cl_picture.layoutParams
                val ivLP = cv_picture.layoutParams

                // If either computed dimension is zero, for example when file metadata is missing,
                // the box falls back to max width by quote width so it never collapses.
                if (size[0] != 0 && size[1] != 0) {
                    cvLP.width = size[0]
                    ivLP.height = size[1]
                } else {
                    cvLP.width = MsgMediaHelper.getMediaMaxWidth(isShowJiaoBiao)
                    ivLP.height = MsgMediaHelper.getMediaQuoteWidth()
                }
                cl_picture.layoutParams = cvLP
                cv_picture.layoutParams = ivLP
                val isSendIng = msg.status == MessageSendStatusEnum.COMPRESSING.statusCode
                val isFileExist = isFileExistForMessage(msg)
                val iv_picture = holder.findView<ImageView>(R.id.iv_picture)
                val tv_file_size = holder.findView<MediaSizeView>(R.id.tv_file_size)
                val iv_video = holder.findView<ImageView>(R.id.iv_video)
                // The picture view is registered so other code can find it by localId. A null
                // localId is stored under an empty key shared by all such rows.
                addAdapterImageView(msg.localId ?: "", iv_picture)
                // While the message auto-plays, the still image is hidden and the player view
                // below is shown instead.
                iv_picture.visibility = (!isAutoPlaying).setGone()

                context.showIMImg(
                    isFileExist,
                    msg,
                    iv_picture,
                    tv_file_size,
                    iv_video
                )
                tv_file_size.showFileInfo(msg.file?.size, msg.file?.expireTime)

                // The progress overlay is chosen in priority order: uploading, then downloading,
                // then waiting to upload, then nothing. Waiting reports 1, so the bar starts
                // slightly above empty instead of staying blank.
                val bgVisible: Boolean
                val pushProgress: Int
                when {
                    msg.status == MessageSendStatusEnum.UPLOADING.statusCode -> {
                        bgVisible = true
                        pushProgress = FileApiManager.INSTANCE.getUploadProgress(msg.localId)
                    }

                    DownloadTaskManager.INSTANCE.isDownloading(msg.localId) -> {
                        bgVisible = true
                        pushProgress = MsgMediaHelper.getDownloadProgressOrDefault(msg.localId)
                    }

                    msg.status == MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode -> {
                        bgVisible = true
                        pushProgress = 1
                    }

                    else -> {
                        bgVisible = false
                        pushProgress = 0
                    }
                }

                holder.findView<TextView>(if (isSendByMe) R.id.tv_chat_out_date else R.id.tv_chat_receive_date).apply {
                    text = TimeFormatUtil.formatDate(msg.createTime)
                }

                setMultiSelect(holder, inSelect, msg, isSelect)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg, 3)
                // allWhite is true in ChatC mode for a broadcast message that is not flagged, and
                // it shows the inline reply bar on received media.
                val allWhite = isChatC && !msg.isFlag && isBroadcast
                // The overlay date and its background are shown only when there is no caption. The
                // second date row is shown only when a caption exists.
                holder.findView<LinearLayout>(R.id.ll_im_c_date).apply {
                    visibility = isRemarkBlank.setGone()
                }
                holder.findView<ImageView>(R.id.iv_date_bg).apply {
                    visibility = isRemarkBlank.setGone()
                }
                holder.findView<LinearLayout>(R.id.ll_im_c_date2).apply {
                    visibility = (!isRemarkBlank).setGone()
                }
                if (!isRemarkBlank) {
                    holder.findView<TextView>(R.id.tv_im_c_date2).apply {
                        text = TimeFormatUtil.formatDate(msg.createTime)
                    }
                }

                // The second pin icon sits in the caption's date row. The one set just above, with
                // style 3, is the white pin drawn over the image.
                setPinStatus(isSendByMe, holder, isShowPin, context, msg, iv_pin = holder.findView(R.id.iv_im_pin2))
                if (isSendByMe) {
                    setReadStatus(holder, msg, 3)
                    val isCompress = msg.status == MessageSendStatusEnum.COMPRESSING.statusCode
                    holder.findView<RelativeLayout>(R.id.rl_compressing).apply {
                        visibility = isCompress.setGone()
                    }
                } else {
                    holder.findView<LinearLayout>(R.id.ll_im_c_reply).apply {
                        visibility = allWhite.setGone()
                    }
                    holder.findView<AutoVideoPlayerView>(R.id.autoVideoPlayView).apply {
                        visibility = isAutoPlaying.setGone()
                    }
                }
                val progressView = holder.findView<UploadProgressView>(R.id.progress_view)
                progressView.visibility = bgVisible.setGone()
                // A zero leaves the bar's earlier value as it is. For waiting uploads the bar is
                // set to 1.
                if (pushProgress > 0) {
                    progressView.setMProgress(pushProgress)
                }

                // Size is shown only for a sent media message whose file still has to be downloaded
                val isShowSize = msg.status == MessageSendStatusEnum.SUCCESS.statusCode &&
                        msg.isMediaMsg() && !isFileExist && !bgVisible &&
                        !DBManager.isExistMsgDownFailed(msg)
                holder.findView<MediaSizeView>(R.id.tv_file_size).visibility = isShowSize.setGone()
                // The play icon needs all of the following: no autoplay, a video type, no transfer
                // or compression under way, a file that has not expired and has no recorded
                // download failure, and either a local file or a status other than FAIL.
                val isShowVideoIcon = !isAutoPlaying &&
                        (msg.type == MessageTypeEnum.VIDEO.typeCode || msg.type == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode) &&
                        !bgVisible && !isSendIng && !msg.isFileExpired() && !DBManager.isExistMsgDownFailed(msg) &&
                        (isFileExist || msg.status != MessageSendStatusEnum.FAIL.statusCode)
                // The size label takes the same spot as the play icon, so the icon is hidden
                // whenever the size is shown.
                holder.findView<ImageView>(R.id.iv_video).visibility = (!isShowSize && isShowVideoIcon).setGone()
            } else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                // The container view differs by side. It is handed to the seek listener and used
                // for the highlight.
                val clChatContent = holder.findView<View>(
                        if (isSendByMe) R.id.rl_chat_out_audio else R.id.ll_chat_receive_audio
                )
                val audioView = holder.findView<AudioView>(R.id.audio_view)

                showReply(msg, holder, isSendByMe)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                // The AudioView must already hold its inflated binding, or the non-null assertion
                // throws.
                audioView.binding!!.tvDate.text = TimeFormatUtil.formatDate(msg.createTime)

                val isFileExist = isFileExistForMessage(msg)
                val downFailed = DBManager.isExistMsgDownFailed(msg)
                // A missing audio file starts a download on every bind, until the file exists or a
                // failure has been recorded for the message.
                if (!downFailed && !isFileExist) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }
                val mapProgress = ChatAudioPlayer.getInstance().getProgressFor(msg.localId) ?: 0L
                // This gives the playback position as a percent of the file duration. Example:
                // 15000 of 60000 gives 25. A non-positive position or duration gives 0, which also
                // avoids dividing by zero.
                var progress = if (mapProgress <= 0 || (msg.file?.duration ?: 0L) <= 0L) 0 else ((mapProgress * 100) / (msg.file?.duration ?: 0L)).toInt()
                // Shared with the seek bar listener, which updates it while loading
                val uploadProgress = intArrayOf(progress)
                // The state is chosen in this order: download in progress, upload, waiting to
                // upload, local file, and otherwise unknown. The first three report LOADING and
                // place their progress in the shared array.
                val (isDownload, playStatus) = if (DownloadTaskManager.INSTANCE.isDownloading(msg.localId)) {
                    uploadProgress[0] = MsgMediaHelper.getDownloadProgressOrDefault(msg.localId)
                    Pair(true, AudioPlayStatusEnum.LOADING)
                } else if (msg.status == MessageSendStatusEnum.UPLOADING.statusCode) {
                    uploadProgress[0] = FileApiManager.INSTANCE.getUploadProgress(msg.localId)
                    Pair(true, AudioPlayStatusEnum.LOADING)
                } else if (msg.status == MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode) {
                    uploadProgress[0] = 1
                    Pair(true, AudioPlayStatusEnum.LOADING)
                } else if (isFileExist) {
                    Pair(false, AudioPlayerManager.getInstance().getPlayStatus(msg.localId))
                } else {
                    Pair(false, AudioPlayStatusEnum.UNKNOWN)
                }
                // The label shows the current playback position when the player has one. Otherwise
                // it shows the message's audio duration.
                val durations = ChatAudioPlayer.getInstance().getProgressFor(msg.localId) ?: getAudioDurationForMessage(msg)
                setMultiSelect(holder, inSelect, msg, isSelect)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                if (isSendByMe) {
                    setReadStatus(holder, msg)
                } else {
                    val allWhite = isChatC && !msg.isFlag && isBroadcast
                    holder.findView<LinearLayout>(R.id.ll_im_c_reply).apply {
                        visibility = allWhite.setGone()
                    }
                    setPinStatus(isSendByMe, holder, isShowPin, context, msg, iv_pin = holder.findView(R.id.iv_im_pin2))
                }
                // After a download failure, the duration label is replaced with a missing-audio
                // notice.
                val showDuration = if (downFailed) context.getString(R.string.error_tip_audio_down_missing) else TimeFormatUtil.formatDuration(durations)
                audioView.showAudioView(msg.localId, playStatus = playStatus, showDuration = showDuration)
                holder.findView<View>(R.id.cl_item_chat_audio).tag = msg.localId
                // Seeking is wired only when there is a local file to seek in.
                if (isFileExistForMessage(msg)) {
                    audioView.setOnSeekBarListener(
                        AudioSeekListener(
                            uploadProgress, msg, audioView, chatDelegate, holder, clChatContent, audioView.binding!!.sbAudioProgress
                        )
                    )
                }
                // The second showAudioView call updates the bar. While loading it shows transfer
                // progress. Otherwise it shows playback percent against the full audio duration.
                // The thumb is drawn NORMAL only for a message that was played, is not playing,
                // and has no stored position.
                if (isDownload) {
                    audioView.showAudioView(downLoadProgress = uploadProgress[0], isDownload = true)
                } else {
                    val mapProgress = ChatAudioPlayer.getInstance().getProgressFor(msg.localId) ?: 0L
                    val progress = if (mapProgress <= 0) 0 else ((mapProgress * 100) / getAudioDurationForMessage(msg)).toInt()
                    audioView.showAudioView(playStatus = playStatus, downLoadProgress = progress, isDownload = false)
                    audioView.setThumb(
                        if (msg.played && playStatus != AudioPlayStatusEnum.PLAYING && progress <= 0) {
                            ThumbStateEnum.NORMAL
                        } else {
                            ThumbStateEnum.PLAYING
                        }
                    )
                }

                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(
                        if (isSendByMe) holder.findView(R.id.rl_chat_out_audio) else holder.findView(R.id.ll_chat_receive_audio),
                        context, holder, chatDelegate
                    )
                }
            } else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                // Attachments show a file card with a caption, and start downloading the same way
                // audio does.
                showReply(msg, holder, isSendByMe)
                setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                val isFileExist = isFileExistForMessage(msg)
                val downFailed = DBManager.isExistMsgDownFailed(msg)
                if (!downFailed && !isFileExist) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }

                // The transfer state is picked in this order: download, upload, waiting (progress
                // 1), idle. isSendIng is true for any of the first three.
                val mapProgress: Int
                val isSendIng: Boolean
                when {
                    DownloadTaskManager.INSTANCE.isDownloading(msg.localId) -> {
                        mapProgress = MsgMediaHelper.getDownloadProgressOrDefault(msg.localId)
                        isSendIng = true
                    }

                    msg.status == MessageSendStatusEnum.UPLOADING.statusCode -> {
                        mapProgress = FileApiManager.INSTANCE.getUploadProgress(msg.localId)
                        isSendIng = true
                    }

                    msg.status == MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode -> {
                        mapProgress = 1
                        isSendIng = true
                    }

                    else -> {
                        mapProgress = 0
                        isSendIng = false
                    }
                }
                holder.findView<TextView>(if (isSendByMe) R.id.tv_msg_word_out_date else R.id.tv_msg_word_receive_date).apply {
                    text = TimeFormatUtil.formatDate(msg.createTime)
                }

                // The progress ring for a pending download is shown only when the file is missing,
                // nothing is transferring, and no failure has been recorded.
                showFile(
                    holder, msg, downFailed, !isFileExist && !isSendIng && !downFailed, isSendIng,
                    mapProgress,
                    isFileExist
                )
                setMultiSelect(holder, inSelect, msg, isSelect)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                if (isSendByMe) {
                    setReadStatus(holder, msg)
                }
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(
                        if (isSendByMe) holder.findView(R.id.cl_msg_out_word) else holder.findView(R.id.cl_msg_receive_word),
                        context, holder, chatDelegate
                    )
                }
            } else if (msg.type == MessageTypeEnum.NOTE.typeCode || msg.type == MessageTypeEnum.CONTACT.typeCode ||
                msg.type == MessageTypeEnum.REMINDER.typeCode || msg.type == MessageTypeEnum.DIGEST.typeCode ||
                msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode || msg.type == MessageTypeEnum.EMAIL.typeCode
            ) {
                // These types are drawn as an app card inside the transcript container, unless the
                // content is deleted or not permitted.
                showReply(msg, holder, isSendByMe)
                setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                val tv_visible_piece = holder.findView<TextView>(R.id.tv_visible_piece)
                val ll_app_lock = holder.findView<LinearLayout>(R.id.ll_app_lock)
                val ll_lock_app_delete_click = holder.findView<LinearLayout>(R.id.ll_lock_app_delete_click)
                val cl_chat_out_transcript = holder.findView<LinearLayout>(if (msg.sendByMe) R.id.ll_chat_out_transcript else R.id.ll_chat_receive_transcript)

                // A deleted extend or missing app permission replaces the card with a lock text,
                // and hides the transcript container and the piece tags.
                val disableView = msg.extend?.deleted == true || msg.isAppAuthNonePermission()
                if (disableView) {
                    ll_app_lock?.visibility = false.setGone()
                    tv_visible_piece?.visibility = false.setGone()
                    holder.findView<TextView>(R.id.tv_im_app_del_date).apply {
                        text = TimeFormatUtil.formatDate(msg.createTime)
                    }

                    holder.findView<ImageView>(R.id.iv_im_app_del_pin).apply {
                        visibility = isShowPin.setGone()
                        setImageResource(if (isSendByMe) R.drawable.icon_im_c_pin_out else R.drawable.icon_im_c_pin_receive)
                    }
                    ll_lock_app_delete_click?.visibility = View.VISIBLE
                    cl_chat_out_transcript.visibility = View.GONE
                    val tvLockAppDeleteContent = holder.findView<NPChatTextView>(R.id.tv_lock_app_delete_content)
                        .setTextColorValue(ContextCompat.getColor(context, R.color.im_c_app_content_text_color))
                        .setTextSizeRes(R.dimen.SP_34)
                        .setTextStyle(false, false)
                        .setMaxWidthRes(if (isSendByMe) R.dimen.PX_518 else R.dimen.PX_460)
                    // A note the user has no access to gets its own text. Any other blocked card
                    // fills the deleted template with its app name. A type not matched fills it
                    // with an empty string.
                    val contentStr = if (msg.extend != null &&
                        (PieceTypeEnum.PIECE_TYPE_NOTE.typeCode == msg.extend?.applicationType) &&
                        msg.isAppAuthNonePermission()
                    ) {
                        context.getString(R.string.note_share_not_access)
                    } else {
                        context.getString(R.string.chat_lock_app_deleted).let {
                            String.format(
                                it, when (msg.extend?.applicationType) {
                                    PieceTypeEnum.PIECE_TYPE_NOTE.typeCode -> {
                                        context.getString(R.string.note_title)
                                    }

                                    PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode -> {
                                        context.getString(R.string.reminder_title)
                                    }

                                    PieceTypeEnum.PIECE_TYPE_CONTACT.typeCode -> {
                                        context.getString(R.string.tab_contacts)
                                    }

                                    PieceTypeEnum.PIECE_TYPE_DIGEST.typeCode -> {
                                        context.getString(R.string.digest_title)
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            )
                        }
                    }
                    tvLockAppDeleteContent.showContent(
                        contentStr,
                        msg.createTime,
                        isShowPin = isShowPin,
                        weblinkIsCoverColor = true,
                        isShowAiThinking = isShowAiThinking,
                    )
                } else {
                    // For a normal card, the transcript container is shown and the lock view
                    // hidden, since a recycled holder may have shown the opposite.
                    cl_chat_out_transcript.visibility = View.VISIBLE
                    ll_lock_app_delete_click?.visibility = View.GONE
                    setMultiSelect(holder, inSelect, msg, isSelect)
                    setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                    showAppPreview(holder, context, msg, isChatC, inSelect, isShowLightIcon, isShowName, isShowJiaoBiao, isShowAiThinking, chatDelegate, position)
                    holder.findView<TextView>(R.id.tv_transcript_date).apply {
                        text = TimeFormatUtil.formatDate(msg.createTime)
                    }
                    if (isSendByMe) {
                        setReadStatus(holder, msg)
                        // Own messages with invisible piece status show a tag naming that status,
                        // unless the extend is deleted.
                        val showPieceTag = msg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode && msg.extend?.deleted != true
                        ll_app_lock?.visibility = showPieceTag.setGone()
                        if (showPieceTag && tv_visible_piece != null) {
                            tv_visible_piece.setText(PieceStatusEnum.getPieceStatusEnum(msg.msgHeadType).getViewStr())
                        }
                    }
                    if (isFirstUnreadMsgId) {
                        showTargetMsgAnim(cl_chat_out_transcript, context, holder, chatDelegate)
                    }
                }
            } else if (msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                // The title comes from MessageTextUtils. The body is extend.subContent, or a
                // no-content placeholder when that is null or empty.
                showTranscriptView(context, msg, holder)

                if (isSendByMe) {
                    setReadStatus(holder, msg, 2)
                }
                setMultiSelect(holder, inSelect, msg, isSelect)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                val ll_transcript = holder.findView<LinearLayout>(
                    if (isSendByMe) R.id.ll_chat_out_transcript else R.id.ll_chat_receive_transcript
                )
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(ll_transcript, context, holder, chatDelegate)
                }
            } else if (msg.type == MessageTypeEnum.THREAD.typeCode) {
                // A thread quote row builds a fresh nested adapter on every bind, listing the
                // messages quoted from the thread.
                setNotifyMultipleSelect()
                holder.findView<TextView>(R.id.tv_thread_quote_from)
                    .text = context.getString(R.string.chat_thread_create_from_, msg.viewName)
                holder.findView<TextView>(R.id.tv_thread_quote_date)
                    .text = TimeFormatUtil.formatDate(msg.createTime)
                // The read-more link and its divider show only when the list is longer than
                // readMoreSize and the delegate reports the thread as collapsed.
                holder.findView<TextView>(R.id.tv_thread_quote_read_more).visibility =
                    ((msg.msgList.size > chatDelegate.readMoreSize() && chatDelegate.isReadMore(msg.msgId))).setGone()
                holder.findView<View>(R.id.v_read_more_top_line).visibility =
                    ((msg.msgList.size > chatDelegate.readMoreSize() && chatDelegate.isReadMore(msg.msgId))).setGone()
                val threadQuoteAdapter =
                    QuoteThreadAdapter(msg, context, R.layout.item_quote)
                threadQuoteAdapter.addChildClickViewIds(
                    R.id.ll_quote_audio,
                    R.id.tv_quote_other,
                    R.id.ll_file_transcript,
                    R.id.iv_quote_img,
                    R.id.ll_chat_history_transcript,
                    R.id.quote_app_preview_view
                )
                threadQuoteAdapter.animationEnable = false
                // The position here belongs to the nested list, not the chat row. A tap on any
                // registered child view reports the thread message and the quoted item to the
                // delegate.
                threadQuoteAdapter.setOnItemChildClickListener { _, _, position ->
                    val dbMessageEx = threadQuoteAdapter.data[position] as DBMessage
                    chatDelegate.onThreadClick(msg, dbMessageEx)
                }
                val rvThreadQuote = holder.findView<RecyclerView>(R.id.rv_thread_quote)
                rvThreadQuote.layoutManager = LinearLayoutManager(context)
                rvThreadQuote.itemAnimator = null
                rvThreadQuote.adapter = threadQuoteAdapter
                // Every element of msgList must be a DBMessageInner, because each one is cast and
                // converted with toMessage.
                val list = msg.msgList.map { (it as DBMessageInner).toMessage() }
                // When collapsed, only the first readMoreSize quotes are shown. Example: with 12
                // quotes and readMoreSize 5, items 0 to 4 are listed.
                if (list.size > chatDelegate.readMoreSize() && chatDelegate.isReadMore(msg.msgId)) {
                    threadQuoteAdapter.setList(list.subList(0, chatDelegate.readMoreSize()))
                } else {
                    threadQuoteAdapter.setList(list)
                }
            } else if (msg.type == MessageTypeEnum.BUSINESS_CARD.typeCode) {
                showReply(msg, holder, isSendByMe)
                showReminded(holder, msg, inSelect, context)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                setMultiSelect(holder, inSelect, msg, isSelect)
                setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                if (isSendByMe) {
                    setReadStatus(holder, msg, 2)
                }
                // The card counts as registered unless isUnRegistered is explicitly true, so a
                // card with no such value is treated as registered.
                holder.findView<ContactCardView>(R.id.contact_card_view).showContactCard(
                    msg.card?.headImgUrl,
                    msg.card?.fullName.getViewName(msg.sessionId, msg.card?.userId),
                    msg.card?.isUnRegistered != true,
                    msg,
                    isChatC,
                    true,
                    AppCardClickListener(chatDelegate, msg, position)
                )

                holder.findView<TextView>(R.id.tv_chat_contact_card_date)
                    .apply {
                        text = TimeFormatUtil.formatDate(msg.createTime)
                    }
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(
                        if (msg.sendByMe) holder.findView(R.id.ll_chat_out_transcript)
                        else holder.findView(R.id.ll_chat_receive_transcript),
                        context,
                        holder,
                        chatDelegate
                    )
                }
            } else if (msg.type == MessageTypeEnum.POLL.typeCode) {
                // Poll rows skip reply previews. The sender name is only set for polls from
                // others, and own polls get the read mark.
                showReminded(holder, msg, inSelect, context)
                setMultiSelect(holder, inSelect, msg, isSelect)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)

                if (msg.sendByMe) {
                    setReadStatus(holder, msg, 2)
                } else {
                    showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)
                }

                val pollInfo: PollInfo? = msg.pollInfo
                holder.findView<TextView>(R.id.tv_im_date)
                    .apply { text = TimeFormatUtil.formatDate(msg.createTime) }
                val pollView = holder.findView<PollView>(R.id.poll_view)
                pollView?.showPollView(pollInfo, msg.sessionId, msg.sendByMe, msg.payloadId)
                pollView?.setPollOptionClickListener(PollOptionListener(chatDelegate, msg, position))
                if (isFirstUnreadMsgId) {
                    showTargetMsgAnim(holder.findView(R.id.ll_poll), context, holder, chatDelegate)
                }
            } else if (msg.type == MessageTypeEnum.LOCATION.typeCode) {
                showReply(msg, holder, isSendByMe)
                showReminded(holder, msg, inSelect, context)
                setMultiSelect(holder, inSelect, msg, isSelect)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)

                val locationInfo = msg.locationInfo
                val tvLocationName = holder.findView<TextView>(R.id.tv_location_name)
                val tvLocationAddress = holder.findView<TextView>(R.id.tv_location_address)

                // Name and address are shown separately. Each is hidden when null or empty.
                val nameIsEmpty = locationInfo?.locationName.isNullOrEmpty()
                tvLocationName?.visibility = (!nameIsEmpty).setGone()
                if (!nameIsEmpty) {
                    tvLocationName?.text = locationInfo?.locationName
                }
                val addressIsEmpty = locationInfo?.locationAddr.isNullOrEmpty()
                tvLocationAddress?.visibility = (!addressIsEmpty).setGone()
                if (!addressIsEmpty) {
                    tvLocationAddress?.text = locationInfo?.locationAddr
                }
                // Despite its name, this is true when a name or an address is present. The date
                // then goes in the text row below. With neither present, the date is drawn over
                // the map.
                val nameOrAddrIsEmpty = !(nameIsEmpty && addressIsEmpty)
                holder.findView<TextView>(if (nameOrAddrIsEmpty) R.id.tv_im_c_date2 else R.id.tv_im_date)
                    ?.apply { text = TimeFormatUtil.formatDate(msg.createTime) }

                if (msg.sendByMe) {
                    setReadStatus(
                        holder,
                        msg,
                        2,
                        readStateView = holder.findView(if (nameOrAddrIsEmpty) R.id.iv_im_read_status2 else R.id.iv_im_pin_read_status)
                    )
                }

                holder.findView<View>(R.id.ll_im_c_date)?.apply {
                    visibility = (!nameOrAddrIsEmpty).setGone()
                }

                holder.findView<View>(R.id.iv_date_bg)?.apply {
                    visibility = (!nameOrAddrIsEmpty).setGone()
                }
                holder.findView<View>(R.id.ll_im_c_date2)?.apply {
                    visibility = nameOrAddrIsEmpty.setGone()
                }
                if (nameOrAddrIsEmpty) {
                    setPinStatus(isSendByMe, holder, isShowPin, context, msg, iv_pin = holder.findView(R.id.iv_im_pin2))
                } else {
                    setPinStatus(isSendByMe, holder, isShowPin, context, msg, 3)
                }
                // The GoogleMap is cached in the MapView's tag. The first bind creates the view
                // and waits for the map asynchronously. Later binds reuse the cached map directly.
                // Without locationInfo, fixed fallback coordinates are used.
                val mapView = holder.findView<MapView>(R.id.map_view)
                val latLng = LatLng(locationInfo?.latitude ?: -33.852, locationInfo?.longitude ?: 151.211)
                val map = mapView.tag
                val mapLatLng = map as? GoogleMap
                if (mapLatLng == null) {
                    mapView.onCreate(null)
                    mapView.getMapAsync { mapReady ->
                        mapView.tag = mapReady
                        // A placeholder image covers the map until its tiles have loaded.
                        val mapDefault = holder.findView<ImageView>(R.id.iv_map_default)
                        mapDefault?.visibility = true.setGone()
                        mapReady.setOnMapLoadedCallback {
                            mapDefault?.visibility = false.setGone()
                        }
                        mapReady.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
                        // The map is cleared before the marker is added, because a recycled
                        // MapView still has the previous message's marker.
                        mapReady.clear()
                        mapReady.addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .icon(GoogleMapUtil.vectorToBitmapDescriptor(context, R.drawable.location_dingwei))
                        )
                        mapReady.mapType = 1
                    }
                    // The map itself does not take clicks, so taps reach the row instead.
                    mapView.isClickable = false
                } else {
                    mapLatLng.apply {
                        moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
                        clear()
                        addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .icon(GoogleMapUtil.vectorToBitmapDescriptor(context, R.drawable.location_dingwei))
                        )
                        mapType = 1
                    }
                }
                if (isFirstUnreadMsgId) {
                    // The nullable delegate parameter is passed as given here, not the resolved
                    // chatDelegate.
                    ChatAdapterHelper.showTargetMsgAnim(holder.findView(R.id.ll_location), context, delegate, msg)
                }
            } else if (msg.type == MessageTypeEnum.LIVE_LOCATION.typeCode) {
                showReply(msg, holder, isSendByMe)
                setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
                showFromName(holder, msg, isSendByMe, position, isPreNotify, preMsg, chatDelegate)
                setPinStatus(isSendByMe, holder, isShowPin, context, msg)
                holder.findView<LinearLayout>(R.id.ll_im_date)?.apply {
                    visibility = true.setGone()
                }
                holder.findView<TextView>(R.id.tv_im_date).apply {
                    text = TimeFormatUtil.formatDate(msg.createTime)
                }
                // The sender's button stops sharing when the share came from this device.
                // Otherwise it offers to switch sharing to this device. Either way it disappears
                // once the share has ended.
                if (msg.sendByMe) {
                    setReadStatus(holder, msg, 2)
                    val tvStopSharing = holder.findView<TextView>(R.id.tv_stop_sharing)
                    tvStopSharing?.apply {
                        visibility = (!msg.isLiveLocationEnded()).setGone()
                    }
                    tvStopSharing?.apply {
                        setText(
                            if (AccountManager.getInstance().isCurrentDevice(msg.liveLocationInfo?.deviceId)) {
                                R.string.location_stop_sharing
                            } else {
                                R.string.live_location_switch_to_current_device
                            }
                        )
                    }
                } else {
                    holder.findView<TextView>(R.id.tv_view_live_location)?.apply {
                        visibility = (!msg.isLiveLocationEnded()).setGone()
                    }
                }
                holder.findView<LiveLocationView>(R.id.live_location_view)?.showLiveLocation(msg)
                if (isFirstUnreadMsgId) {
                    ChatAdapterHelper.showTargetMsgAnim(holder.findView(R.id.ll_location), context, delegate, msg)
                }
            } else if (msg.type == MessageTypeEnum.TANKA_TEAM_GROUP.typeCode) {
                // Only the first child is shown. With no children, return@apply leaves the block
                // and the row keeps its inflated content.
                msg.tankaTeamSystemInfo?.apply {
                    val tankaTeamInfo = children?.firstOrNull() ?: return@apply
                    holder.findView<ImageView>(R.id.iv_tanka_team_image).apply {
                        ImageLoader.loadImage(context, tankaTeamInfo.image, this)
                    }
                    holder.findView<TextView>(R.id.tv_tanka_team_content).apply {
                        text = tankaTeamInfo.description
                    }
                    holder.findView<TextView>(R.id.tv_im_date).apply {
                        text = TimeFormatUtil.formatDate(msg.createTime)
                    }
                }
            }
        } else {
            // This is notice rendering. Each branch below must assign both notification and
            // hasDisplayName before the shared part-list step.
            setNotifyMultipleSelect()
            val tvHint = holder.findView<TextView>(R.id.tv_hint).apply {
                setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            holder.findView<ImageView>(R.id.iv_av_type).apply {
                visibility = View.GONE
            }
            val notification: SpannableStringBuilder
            val hasDisplayName: Boolean
            if (msg.type == MessageTypeEnum.NOTIFY.typeCode) {
                // The tips status picks between the call text and the contact text. A trailing
                // add-contact action is then made clickable.
                if (msg.notifyType == NotifyTypeEnum.ERROR_NOT_FRIEND.typeCode) {
                    val msgTips = NotifyMsgUtils.parseTips(msg.tipsJSON)
                    val tip = if (msgTips != null && 7 == msgTips.status) {
                        context.getString(R.string.chat_notify_call_not_friend)
                    } else {
                        context.getString(R.string.chat_notify_contact_not_friends)
                    }
                    val contactAdd = " " + context.getString(R.string.chat_notify_contact_add)
                    val builder = SpanBuilder.from("$tip$contactAdd").build()
                    // The span skips the leading space of contactAdd. Example: a 10-character tip
                    // and " Add" (length 4) give a span from 11 to 14, which covers "Add".
                    builder.setSpan(ContactNotFriendSpan(msg, chatDelegate, isChatC, context), tip.length + 1, tip.length + contactAdd.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // A ClickableSpan only receives taps when the TextView has a link movement
                    // method.
                    tvHint.movementMethod = LinkMovementHelper.getInstance()
                    notification = builder
                    hasDisplayName = false
                } else if (msg.notifyType == NotifyTypeEnum.ERROR_CALL_NO_PRIVACY.typeCode) {
                    val tip = context.getString(R.string.contacts_privacy_voip_tips)
                    val tipSpannable = SpanBuilder.from(tip).build()
                    notification = tipSpannable
                    hasDisplayName = false
                } else if (msg.notifyType == NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode) {
                    val piecesGuide = context.getString(R.string.chat_notify_pieces_guide)
                    // The guide text and the create-now action are joined with a space.
                    // SpanBuilder's chained colour and bold setters style the result.
                    val piecesGuideSpannable =
                        SpanBuilder.from(piecesGuide).append(" ").append(context.getString(R.string.chat_create_pieces_now)).setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.base_color
                            )
                        ).setBold().build()
                    notification = piecesGuideSpannable
                    hasDisplayName = false
                } else {
                    val tip = NotifyMsgUtils.getNotifyMsgTip(context, msg)
                    val builder = SpanBuilder.from(tip).build()
                    notification = builder
                    hasDisplayName = true
                }
            } else if (msg.type == MessageTypeEnum.TANKA_TEAM.typeCode &&
                msg.tankaTeamSystemInfo?.deleted == true) {
                val tip = NotifyMsgUtils.getNotifyMsgTip(context, msg)
                val tipSpannable = SpanBuilder.from(tip).build()
                notification = tipSpannable
                hasDisplayName = true
            } else {
                hasDisplayName = false
                // With no notification text, the method returns before the part-list spans, the
                // details link and the hint text are set.
                val text = msg.notification ?: return
                notification = SpanBuilder.from(text).build()
            }
            // For each referred user, the first case-insensitive match of their name in the text
            // gets a clickable span. Example: the name "Kim" in "kim joined" spans 0 to 3. A name
            // that does not appear is skipped.
            msg.partListJSON?.let {
                val partList: MutableList<ContentBean.ReferUser> =
                    sGson.fromJson(it, object : TypeToken<MutableList<ContentBean.ReferUser>>() {}.type)
                partList.forEach { user ->
                    val displayName = if (hasDisplayName) {
                        NotifyMsgUtils.getDisplayName(context, msg.sessionId, msg.sessionType, user.userId, user.name)
                    } else {
                        user.name
                    }
                    if (displayName != null) {
                        val startIndex = notification.indexOf(displayName, ignoreCase = true)
                        if (startIndex >= 0) {
                            notification.setSpan(
                                ReferUserClickSpan(chatDelegate, isChatC, user, context),
                                startIndex, startIndex + displayName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                tvHint.movementMethod = LinkMovementHelper.getInstance()
            }
            holder.findView<TextView>(R.id.tv_view_details).apply {
                // The details link appears only for group-manager-added notices that have a part
                // list.
                val isShowDetails = !msg.partListJSON.isNullOrEmpty() && msg.notifyType == NotifyTypeEnum.GROUP_MANAGER_ADD.typeCode
                visibility = isShowDetails.setGone()
            }
            tvHint.text = notification
        }
    }

    /**
     * Shows the caption under media, file, card and live-location bubbles. VERIFICATION_TXT
     * messages and empty content hide the caption, its top spacer and its date row together.
     */
    private fun setRemarkContent(msg: DBMessage, holder: BindingAdapter.BindingViewHolder, isShowName: Boolean, isShowJiaoBiao: Boolean, isShowAiThinking: Boolean) {
        with(msg) {
            val showContent = type != MessageTypeEnum.VERIFICATION_TXT.typeCode
                    && content.isNullOrEmpty() == false
            val tvRemarkContent = holder.findView<NPChatTextView>(R.id.tv_im_c_remark_content)
            tvRemarkContent.visibility = showContent.setGone()
            holder.findView<View>(R.id.v_remark_content_top)?.let {
                it.visibility = showContent.setGone()
            }
            holder.findView<LinearLayout>(R.id.ll_im_date)?.let {
                it.visibility = showContent.setGone()
            }
            if (showContent) {
                tvRemarkContent.configure(
                    ImStatusHelper.INSTANCE.getReadMore(localId),
                    ImStatusHelper.ReadMoreTypeEnum.MSG_READ_MORE.lineCount,
                    isShowName,
                    readMoreBlock = {
                        ImStatusHelper.INSTANCE.setReadMore(msg.localId, 1)
                    }
                ).setMaxWidthRes(if (isShowJiaoBiao) R.dimen.PX_570 else R.dimen.PX_490)
                    .showContent(content, createTime, isShowAiThinking = isShowAiThinking)
            }

        }
    }

    /**
     * Sets the tick next to an own message. It is hidden for failed sends and for types that do
     * not support read state. App messages also need a msgHeadType that supports it. The sending
     * icon takes priority. Otherwise the read icon shows when the message is READ_SUCCESS or the
     * receiver is the current user.
     */
    private fun setReadStatus(
        holder: BindingAdapter.BindingViewHolder,
        msg: DBMessage,
        msgType: Int = 1,
        isSending: Boolean = getIsShowSendingView(msg),
        readStateView: ImageView? = holder.findView(R.id.iv_im_pin_read_status)
    ) {
        val isShowRead = msg.sendByMe && msg.status != MessageSendStatusEnum.FAIL.statusCode &&
                MessageTypeEnum.isSupportReadStatus(msg.type) &&
                if (MessageTypeEnum.isAppMsg(msg.type)) PieceStatusEnum.isSupportReadStatus(msg.msgHeadType) else true
        readStateView?.apply {
            visibility = isShowRead.setGone()
        }
        if (isShowRead) {
            val readState = if (isSending) {
                R.drawable.icon_im_c_sending
            } else {
                if (msg.readStatus == MessageStateEnum.READ_SUCCESS.stateCode || AccountManager.getInstance().isCurrentUser(msg.receiverId)) {
                    R.drawable.icon_im_c_read2
                } else {
                    if (msg.readStatus == MessageStateEnum.SEND_SUCCESS.stateCode) {
                        R.drawable.icon_im_c_read0
                    } else {
                        R.drawable.icon_im_c_read0
                    }
                }
            }
            readStateView?.setImageResource(readState)
        }
    }

    /**
     * Whether the status code counts as still sending is decided by MessageSendStatusEnum.
     */
    private fun getIsShowSendingView(msg: DBMessage) = MessageSendStatusEnum.isSending(msg.status)

    /**
     * Picks the bubble background, using the "first" variant when this message starts a run.
     * System sessions return before any change, so they keep the layout's own background. The
     * bubble is the first view found from a fixed list of layout ids. A deleted card uses the
     * lock-delete view instead.
     */
    private fun showJiaoBiao(
        msg: DBMessage,
        holder: BindingAdapter.BindingViewHolder,
        isSendByMe: Boolean,
        position: Int,
        isPreNotify: Boolean,
        preMsg: DBMessage?
    ) {
        val isShow = isShowJiaoBiao(position, isPreNotify, msg, preMsg)
        showSenderHead(holder, msg, isShow)
        if (TaskTypeEnum.isSystem(msg.sessionType)) return
        val disableView = msg.extend?.deleted == true

        val jiaoBiaoView =
            if (disableView) {
                holder.findView<View>(R.id.ll_lock_app_delete_click)
            } else {
                holder.findView<View>(R.id.rl_chat_out_audio) ?: holder.findView<View>(R.id.ll_chat_out_transcript) ?: holder.findView<View>(R.id.cl_picture)
                ?: holder.findView<View>(R.id.cl_chat_out_reply) ?: holder.findView<View>(R.id.cl_chat_out_txt) ?: holder.findView<View>(R.id.cl_msg_out_word) ?: holder.findView<View>(R.id.ll_chat_receive_transcript)
                ?: holder.findView<View>(R.id.ll_chat_receive_audio) ?: holder.findView<View>(R.id.fl_msg_receive_txt) ?: holder.findView<View>(R.id.cl_chat_receive_reply)
                ?: holder.findView<View>(R.id.cl_msg_receive_word) ?: holder.findView<View>(R.id.ll_poll) ?: holder.findView<View>(R.id.ll_location)
                ?: holder.findView<View>(R.id.fl_msg_receive_tanka_team_test_group)
            }
        jiaoBiaoView.setBackgroundResource(
            if (isSendByMe) {
                // Own messages with invisible piece status get the lock-coloured bubble, unless
                // the card was deleted.
                if (disableView == false && msg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode) {
                    if (isShow) R.drawable.slt_chat_out_lock_first_msg_bg else R.drawable.slt_chat_out_lock_msg_bg
                } else {
                    if (isShow) R.drawable.slt_chat_out_first_msg_bg else R.drawable.slt_chat_out_msg_bg
                }
            } else {
                if (isShow) R.drawable.slt_chat_receive_first_msg_bg else R.drawable.slt_chat_receive_msg_bg
            }
        )
    }

    /**
     * The first parameter is named isAssistant, but callers pass whether the message is the user's
     * own, so own messages never get a name. Otherwise the name is shown in group sessions only on
     * the first message of a run.
     */
    private fun isShowName(
        isAssistant: Boolean, msg: DBMessage, position: Int, isPreNotify: Boolean,
        preMsg: DBMessage?
    ) =
        !isAssistant && msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode &&
                isShowJiaoBiao(position, isPreNotify, msg, preMsg)

    /**
     * Returns black for every message.
     */
    private fun getNameColor(msg: DBMessage, context: Context, preMsg: DBMessage? = msg): Int =
        ContextCompat.getColor(context, R.color.black)

    /**
     * Shows or hides an optional plain TextView name. When hidden, the text and colour are not
     * touched.
     */
    private fun showName(
        msg: DBMessage,
        isSend: Boolean,
        position: Int,
        isPreNotify: Boolean,
        preMsg: DBMessage?,
        context: Context,
        tvName: TextView?,
        isShow: Boolean = isShowName(isSend, msg, position, isPreNotify, preMsg),
        name: String? = msg.viewName
    ) {
        if (tvName != null) {
            tvName.visibility = isShow.setGone()
            if (isShow) {
                tvName.text = name
                tvName.setTextColor(getNameColor(msg, context))
            }
        }
    }

    /**
     * Sets the forwarded/shared label and the NameView for a bubble. A tap on the name is
     * forwarded to the delegate.
     */
    private fun showFromName(
        holder: BindingAdapter.BindingViewHolder,
        msg: DBMessage,
        isSend: Boolean,
        position: Int,
        isPreNotify: Boolean,
        preMsg: DBMessage?,
        chatDelegate: ChatCallback,
        alertContentColor: Int = R.color.im_c_forward_from_text_color
    ) {
        showForwarded(msg, holder)

        val viewName = holder.findView<NameView>(R.id.name_view)
        val isShowName = isShowName(isSend, msg, position, isPreNotify, preMsg)
        viewName?.showNameView(
            msg.viewName,
            isShowName,
            advisorContact = DBContactsManage.getDBContactByAdvisorEnable(msg.senderId)
        )
        viewName?.setNameClickListener {
            chatDelegate.onNameClick(msg)
        }
    }

    /**
     * The forwarded label shows when a forwarder name resolves. When no forwarder is known, the
     * shared label appears only in the assistant session with isExternalFlag 1.
     */
    private fun showForwarded(msg: DBMessage, holder: BindingAdapter.BindingViewHolder) {
        val fromName = getFromName(msg)
        val isHideView = fromName.isNullOrEmpty()
        val isMySeneMsg = msg.sessionId == DBContactsManage.getDBAssistantId() && msg.isExternalFlag == 1
        val llForwarded = holder.findView<LinearLayout>(R.id.ll_forwarded)
        val tvForwarded = holder.findView<TextView>(R.id.tv_forwarded)
        val isShowForwarded = isHideView == false || isMySeneMsg
        llForwarded?.visibility = isShowForwarded.setGone()
        if (isShowForwarded && tvForwarded != null) {
            tvForwarded.setText(if (isHideView == false) R.string.chat_forwarded_msg else R.string.chat_shared_msg)
        }
    }

    /**
     * Reads userId and fullName from forwardUserJSON. A missing or empty userId gives null. The
     * org.json constructor throws on text that is not a JSON object.
     */
    private fun getFromName(msg: DBMessage): String? {
        return msg.forwardUserJSON?.let {
            val forwardUser = JSONObject(it)
            val userId = forwardUser.optString("userId")
            if (userId.isNullOrEmpty()) {
                null
            } else {
                forwardUser.optString("fullName").getViewName(msg.sessionId, userId)
            }
        }
    }

    /**
     * Returns false only when the row is not first, the previous message is not a notice, the
     * sender ids match, and both fall in the same time slot. Every other case starts a new run.
     */
    private fun isShowJiaoBiao(position: Int, isPreNotify: Boolean, msg: DBMessage, preMsg: DBMessage?): Boolean {
        if (position != 0 && !isPreNotify) {
            // A missing sender id never matches the previous one (false vs true fallbacks)
            if ((msg.senderId ?: false) == (preMsg?.senderId ?: true) &&
                TimeFormatUtil.formatWithPattern(msg.createTime) == TimeFormatUtil.formatWithPattern(preMsg?.createTime)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Shows the day header above the row. The top margin is big above a notice and zero otherwise.
     * The bottom margin is big for topics and notices and max for regular bubbles. The header's
     * parent must be a LinearLayout for the layout-params cast to succeed.
     */
    private fun showDateDayTime(
        fl_date_day_time: View,
        tv_date_day_time: TextView,
        context: Context,
        msg: DBMessage,
        isNotifyMsg: Boolean,
        isTopic: Boolean
    ) {
        fl_date_day_time.visibility = true.setGone()
        tv_date_day_time.text =
            TimeFormatUtil.formatChatTime(context, msg.createTime)
        val top = if (isNotifyMsg) {
            chatBigSpace
        } else {
            0
        }
        val bot = if (isTopic || isNotifyMsg) {
            chatBigSpace
        } else {
            chatMaxSpace
        }
        (fl_date_day_time.layoutParams as LinearLayout.LayoutParams).apply {
            this.topMargin = top
            this.bottomMargin = bot
            fl_date_day_time.layoutParams = this
        }
    }

    /**
     * The top margin is big when there is no previous message or this message starts a new run,
     * and small when it continues the previous one.
     */
    private fun ConstraintLayout.LayoutParams?.setTopMargin(preMsg: DBMessage?, topStatus: Boolean) {
        if (this == null) return
        this.topMargin = if (preMsg == null || topStatus) {
            chatBigSpace
        } else {
            chatSmallSpace
        }
    }

    /**
     * The bottom margin is big when the next message starts a new run, as computed by
     * isNotifyShowName.
     */
    private fun ConstraintLayout.LayoutParams?.setBottomMargin(bottomStatus: Boolean) {
        if (this == null) return
        this.bottomMargin = if (bottomStatus) {
            chatBigSpace
        } else {
            chatSmallSpace
        }
    }

    /**
     * Style 1 is the out pin, style 3 the white pin with a white tint, and any other value the
     * receive pin with the date tint. The default style follows the sender. For own messages this
     * also shows the resend icon when the send failed, so it runs for each pin view.
     */
    private fun setPinStatus(
        isSendByMe: Boolean,
        holder: BindingAdapter.BindingViewHolder,
        isPin: Boolean,
        context: Context,
        msg: DBMessage,
        params: Int = if (isSendByMe) 1 else 2,
        iv_pin: ImageView = holder.findView(R.id.iv_im_pin),
    ) {
        val show = isPin
        var src = R.drawable.icon_im_c_pin_receive
        when (params) {
            1 -> {
                src = R.drawable.icon_im_c_pin_out
            }

            3 -> {
                src = R.drawable.icon_im_c_pin_white
            }
        }

        iv_pin.apply {
            visibility = show.setGone()
            setImageResource(src)
            imageTintList = ContextCompat.getColorStateList(
                context,
                if (params == 3) {
                    R.color.white
                } else {
                    R.color.im_c_chat_out_date_color
                }
            )
        }

        if (msg.sendByMe) {
            holder.findView<ImageView>(R.id.iv_resend).visibility = (msg.status == MessageSendStatusEnum.FAIL.statusCode).setGone()
        }
    }

    /**
     * Select mode shows the checkbox only for message types that support multi-select.
     * IMRootLayout then takes the touches, so taps select the row instead of reaching the bubble's
     * children.
     */
    private fun setMultiSelect(holder: BindingAdapter.BindingViewHolder, inSelect: Boolean, msg: DBMessage, isSelect: Boolean) {
        holder.findView<FrameLayout>(R.id.fl_select).visibility = (inSelect && msg.isSupportMultiSelect()).setGone()
        holder.findView<ImageView>(R.id.iv_select).apply {
            setImageResource(if (isSelect) R.drawable.ic_sel_square_selected else R.drawable.ic_sel_square)
            visibility = (inSelect && msg.isSupportMultiSelect()).setGone()
        }
        val rootLayout = holder.itemView
        if (rootLayout is IMRootLayout) {
            rootLayout.setInterceptTouchEvent(inSelect && msg.isSupportMultiSelect())
        }
    }

    private fun setNotifyMultipleSelect() {
    }

    private fun showSenderHead(holder: BindingAdapter.BindingViewHolder, msg: DBMessage, isShow: Boolean) {
    }

    /**
     * Hides the preview and its bottom spacer when there is no preview JSON. After the early
     * return isVisible is true, so the reply bar here depends only on ChatC mode and the flag.
     */
    private fun showUrlPreview(msg: DBMessage, holder: BindingAdapter.BindingViewHolder, isChatC: Boolean, context: Context) {
        val isVisible = msg.urlPreviewJSON.isNullOrEmpty().not()
        val linkPreviewView = holder.findView<LinkPreviewView>(R.id.link_preview_view)
        linkPreviewView?.visibility = isVisible.setGone()
        holder.findView<View>(R.id.v_link_preview_view_bottom)?.visibility = isVisible.setGone()
        if (!isVisible) return
        if (!msg.sendByMe) {
            val allWhite = isChatC && !msg.isFlag && (isVisible || msg.isBroadcast)
            holder.findView<LinearLayout>(R.id.ll_im_c_reply).apply {
                visibility = allWhite.setGone()
            }
        }
        ImAdapterUtil.showLinkPreviewView(
            msg, holder.findView<LinkPreviewView>(R.id.link_preview_view),
            context.resources.getDimension(R.dimen.PX_506)
        )
    }

    /**
     * Passes the file metadata and failure state to FileView, then updates its progress ring. The
     * progress arrives as an int percent and is handed over as a float.
     */
    private fun showFile(holder: BindingAdapter.BindingViewHolder, msg: DBMessage, downFailed: Boolean, showProgress: Boolean, isSending: Boolean, progress: Int, isFileExists: Boolean) {
        val file_view = holder.findView<FileView>(R.id.file_view)
        file_view?.showFile(
            msg.file?.type, msg.file?.name, msg.file?.size,
            msg.file?.expireTime,
            downFailed,
            isFileExists
        )
        file_view?.refreshProgress(showProgress, isSending, progress.toFloat())
    }

    /**
     * The reply preview is shown only when the quoted message exists and the type is not
     * VERIFICATION_TXT.
     */
    private fun showReply(
        message: DBMessage,
        holder: BindingAdapter.BindingViewHolder,
        isSendByMe: Boolean
    ) {
        val showReply = message.isExistReplyMsg() && message.type != MessageTypeEnum.VERIFICATION_TXT.typeCode
        val replyView = holder.findView<ReplyView>(R.id.reply_view)
        replyView?.showReply(showReply, message.replyMsg, message.sessionId, isSendByMe)
    }

    /**
     * The flag bar shows for flagged messages outside select mode. Its padding is applied at the
     * start for the user's own messages and at the end otherwise. The tinted row background
     * follows the same rule.
     */
    private fun showReminded(holder: BindingAdapter.BindingViewHolder, msg: DBMessage, inSelect: Boolean, context: Context) {
        holder.findView<LinearLayout>(R.id.ll_flag).apply {
            visibility =
                (msg.isFlag && !inSelect).setGone()
            if (msg.isFlag) {
                if (AccountManager.getInstance().isCurrentUser(msg.senderId)) {
                    setPaddingStart(context.resources.getDimensionPixelOffset(R.dimen.PX_22))
                } else {
                    setPaddingEnd(context.resources.getDimensionPixelOffset(R.dimen.PX_22))
                }
            }
        }
        holder.findView<View>(R.id.ll_reminded_fg).apply {
            val colorId = if (inSelect.not() && msg.isFlag) {
                R.color.im_c_flag_bg_color
            } else {
                R.color.transparent
            }
            setBackgroundColor(ContextCompat.getColor(context, colorId))
        }
    }

    /**
     * Fills a chat-history card with title, sub-content or a no-content placeholder, and the date.
     */
    private fun showTranscriptView(context: Context, msg: DBMessage, holder: BindingAdapter.BindingViewHolder) {
        val transcriptString = MessageTextUtils.getMessageShowText(context, msg)
        holder.findView<TextView>(R.id.tv_chat_transcript_title).text = transcriptString
        val showContent = if (msg.extend?.subContent?.isNotEmpty() == true) {
            msg.extend?.subContent
        } else {
            context.getString(R.string.common_tip_no_content)
        }
        holder.findView<TextView>(R.id.tv_chat_transcript_content).text = showContent
        holder.findView<TextView>(R.id.tv_transcript_date).text = TimeFormatUtil.formatDate(msg.createTime)
    }

    /**
     * The highlight sequence runs in this order. First the holder is pinned so recycling cannot
     * move the highlight to another message. Then the previous target and its timer are cleared.
     * After 300 ms the foreground is added. The "targetMsgAnim" timer set for 700 ms restores
     * recycling and removes the foreground. Finally the target id is cleared so later binds skip
     * this.
     */
    fun showTargetMsgAnim(
        view: View, context: Context, viewHolder: RecyclerView.ViewHolder, chatDelegate: ChatCallback?
    ) {
        viewHolder.setIsRecyclable(false)
        targetView?.let {
            if (it != view) {
                targetView?.foreground = null
            }
            SharedPrefs.cancel("targetMsgAnim")
            targetView = null
        }
        targetView = view
        view.postDelayed({
            view.foreground = ContextCompat.getDrawable(context, R.drawable.sp_target_msg_foreground)
        }, 300L)
        SharedPrefs.startInterval("targetMsgAnim", 700L, {
            viewHolder.setIsRecyclable(true)
            targetView?.foreground = null
            targetView = null
        }, timeUnit = TimeUnit.MILLISECONDS)
        chatDelegate?.clearTargetMsgId()
    }

    /**
     * Draws an app-card preview with its caption. The preview width is the side's bubble width
     * minus two PX_6 insets. A TOD_CLICK is turned into a click on the transcript container, so it
     * goes through that view's own handler. Any other card click goes to the delegate with the row
     * position.
     */
    private fun showAppPreview(
        holder: BindingAdapter.BindingViewHolder,
        context: Context,
        msg: DBMessage,
        isChatC: Boolean,
        inSelect: Boolean,
        isShowLightIcon: Boolean,
        isShowName: Boolean,
        isShowJiaoBiao: Boolean,
        isShowAiThinking: Boolean,
        chatDelegate: ChatCallback,
        position: Int,
    ) {
        setRemarkContent(msg, holder, isShowName, isShowJiaoBiao, isShowAiThinking)
        val preview = holder.findView<PreviewView>(R.id.app_preview_view)
        val maxWidth = context.resources.getDimension(if (msg.sendByMe) R.dimen.PX_580 else R.dimen.PX_522) -
                context.resources.getDimension(R.dimen.PX_6) * 2
        if (msg.sendByMe.not()) {
            // The reply bar on received cards needs all of these: ChatC mode, not selecting, not
            // flagged, a non-system session, and a visible piece status.
            val isShowReply = isChatC && !inSelect && !msg.isFlag && TaskTypeEnum.isSystem(msg.sessionType).not() &&
                    msg.msgHeadType != PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
            holder.findView<LinearLayout>(R.id.ll_im_c_reply).visibility = isShowReply.setGone()

        } else {
            holder.findView<ImageView>(R.id.iv_out_jiaobiao).imageTintList =
                ContextCompat.getColorStateList(
                    context,
                    if (msg.msgHeadType == PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode) {
                        R.color.chat_out_lock_bg_color
                    } else {
                        R.color.chat_out_bg_color
                    }
                )
        }
        preview.showAppView(
            msg,
            isChatC,
            isShowLightIcon = isShowLightIcon,
            listener = object : OnSuccessListener<AppCardClickTypeEnum> {
                override fun onSuccessListener(t: AppCardClickTypeEnum) {
                    if (t == AppCardClickTypeEnum.TOD_CLICK) {
                        holder.findView<View>(R.id.ll_chat_receive_transcript).performClick()
                    } else {
                        chatDelegate.onAppCardClick(msg, t, position)
                    }
                }
            }
        )
        ImAdapterUtil.showAppPreview(
            context,
            msg,
            preview,
            maxWidth,
            isShowLightIcon = isShowLightIcon
        )
    }
}
