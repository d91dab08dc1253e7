/*
 * Turns a chat notification message into the styled text shown in its hint TextView, with tappable
 * parts that open dialogs or pages, or log events. buildNotifyText is the entry point. For notify
 * messages it switches on notifyType, installs a movement method on the view for kinds that attach
 * a ClickableSpan here, and hands off to one builder per kind. Most builders take the base wording
 * from NotifyMsgUtils.getNotifyMsgTip. They then place a span either by appending a link word at
 * the end or by searching for the link word inside the wording. Click handlers run later and use
 * the message, context and delegate captured when the text was built.
 */
package chat.media

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.ChatCallback
import com.dorridor.npc.entity.ActionEvent
import loading.showLoadingDialogDefaults
import arena.ArenaStatus
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.ContactDeleteFlagEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.dialog.ReplyEmojiDialog
import com.dorridor.npc.ui.ai.arena.ArenaChatPage
import com.dorridor.npc.ui.ai.arena.ArenaDetailsActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DrawableUtils
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.textView.LinkMovementHelper

object NotifyTextBuilder {
    /**
     * Builds the notice for an enterprise member joining a group. The welcome-emoji link is added
     * only when the welcome feature is enabled and the message carries emoji info; otherwise the
     * plain tip is returned unchanged.
     */
    fun enterpriseAddNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        val builder = SpanBuilder.text(NotifyMsgUtils.getNotifyMsgTip(context, msg)).build()
        if (SparkFileHelper.isWelcomeEnabled().not() || msg.emojiInfos.isNotEmpty().not()) return builder
        // The emoji is a surrogate pair in UTF-16, so this append adds three chars, not two.
        builder.append("🎉 ")
        val text = " " + context.getString(R.string.common_view)
        // index is taken after the emoji, so the span covers the leading space plus the view word.
        // For example, a 10-char tip gives index 13, and a 4-char view word then gives a span of
        // 13 to 18.
        val index = builder.length
        builder.append(text)
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Falls back to the current activity when the passed context is not a
                    // BaseActivity; if neither is one, the tap is ignored.
                    val baseActivity = context as? BaseActivity ?:
                    (currentActivity as? BaseActivity) ?: return
                    // Only group-chat sessions pass their sessionId to the dialog; every other
                    // session type passes null.
                    val sessionId = if (msg.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) msg.sessionId else null
                    ReplyEmojiDialog(baseActivity).show(msg.msgId, sessionId)
                }

                // Replaces the default link look with the base color and no underline; the other
                // spans in this object repeat the same styling.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.base_color)
                    ds.isUnderlineText = false
                }
            },
            index,
            index + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Called per bound message. hintTv receives a movement method for the clickable kinds.
     * back(true) is called only when notifyType matches none of the listed kinds.
     */
    fun buildNotifyText(
        context: Context,
        hintTv: TextView,
        msg: DBMessage,
        chatDelegate: ChatCallback?,
        isChatC: Boolean,
        back: (Boolean) -> Unit
    ): SpannableStringBuilder {
        // Only NOTIFY-type messages get per-kind formatting; any other type skips to the raw
        // notification text below.
        if (msg.type == MessageTypeEnum.NOTIFY.typeCode) {
            return when(msg.notifyType) {
                NotifyTypeEnum.GROUP_ENTERPRISE_ADD_PARTICIPANT.typeCode -> {
                    // A ClickableSpan only receives taps when the TextView has a movement method,
                    // so each branch whose builder attaches one installs it on hintTv first.
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    enterpriseAddNotify(context, msg)
                }
                NotifyTypeEnum.ERROR_NOT_FRIEND.typeCode -> {
                    val tip = msg.notification
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    notFriendNotify(context, msg, chatDelegate, isChatC)
                }
                // The privacy and pieces branches leave hintTv's movement method as it is, since
                // their builders set no ClickableSpan.
                NotifyTypeEnum.ERROR_CALL_NO_PRIVACY.typeCode -> {
                    val tip = msg.notification
                    privacyVoipNotify(context, msg)
                }
                NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode -> {
                    piecesGuideNotify(context, msg)
                }
                NotifyTypeEnum.MSG_TRANSLATE_GUIDE.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    translateGuideNotify(context, msg)
                }

                NotifyTypeEnum.MSG_TXT_ASK_FOR_VERIFY.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    askVerifyNotify(context, msg)
                }

                NotifyTypeEnum.MSG_VOTE_VERIFIED.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    voteVerifiedNotify(context, msg)
                }

                NotifyTypeEnum.MSG_GOAL_WELCOME.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    goalWelcomeNotify(context, msg)
                }
                NotifyTypeEnum.MSG_GOAL_UPDATE.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    goalUpdateNotify(context, msg)
                }

                NotifyTypeEnum.MSG_CO_MEMORY_ADD.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    coMemoryAddNotify(context, msg)
                }

                NotifyTypeEnum.MSG_CO_MEMORY_UPDATE.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    coMemoryUpdateNotify(context, msg)
                }

                NotifyTypeEnum.MSG_ARENA_ROOM_CREATE.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    // true marks a room-creation notice, which is what enables the operator
                    // nickname link.
                    arenaRoomNotify(context, msg, chatDelegate, isChatC, true)
                }
                NotifyTypeEnum.MSG_ARENA_ROOM_ENDED.typeCode -> {
                    hintTv.movementMethod = LinkMovementHelper.getInstance()
                    arenaRoomNotify(context, msg, chatDelegate, isChatC, false)
                }

                else -> {
                    // Tells the caller the kind was not handled above, then falls back to the
                    // generic tip text.
                    back(true)
                    SpanBuilder.text(NotifyMsgUtils.getNotifyMsgTip(context, msg)).build()
                }
            }
        }
        // Non-notify messages get plain notification text with no spans; a null notification
        // yields an empty builder.
        return SpanBuilder.text(msg.notification ?: "").build()
    }

    /**
     * 通知卡片 竞技场房间
     */
    fun arenaRoomNotify(
        context: Context,
        msg: DBMessage,
        chatDelegate: ChatCallback?,
        isChatC: Boolean,
        isCreateArena: Boolean,
    ): SpannableStringBuilder {
        // The parsed tips supply the room id and the operator id for the two links. bean is used
        // null-safely: when it is null, the nickname link is skipped and the view link does
        // nothing.
        val tips = msg.tipsJSON
        val bean = NotifyMsgUtils.parseTips(tips)
        val name = NotifyMsgUtils.getNotifyMsgTip(context, msg)  //  通知文案
        val builder = SpanBuilder.text("")
        val iconRes = ContextCompat.getDrawable(context, R.drawable.icon_chat_notify_arena)
        if (iconRes != null) {
            // The icon is scaled to the PX_32 dimension and separated from the wording by two
            // spaces.
            builder.append(DrawableUtils.scaleDrawable(iconRes, context.resources.getDimension(R.dimen.PX_32).toInt())).append("  ")
        }
        builder.append(name)

        val spanBuilder = builder.build()

        //  加入昵称点击事件
        val operatorNick = if (!isCreateArena || AccountManager.getInstance().isCurrentUser(bean?.operatorId)) ""
        else  bean?.let { NotifyMsgUtils.getOperatorDisplayName(context, msg.sessionId, msg.sessionType, it) }
        // The nickname link is added only for creation notices whose operator is not the current
        // user and whose display name resolves to non-blank text.
        if (!operatorNick.isNullOrBlank()) {

            // indexOf finds the first occurrence, so an identical earlier substring would receive
            // the link. A result of -1 means the name is absent from the wording, and no link is
            // set.
            val operatorNickIndex = spanBuilder.indexOf(operatorNick)
            if (operatorNickIndex >= 0) {
                spanBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Forwards the operator id to the chat delegate as a ChatAdapterItem; with
                        // no delegate, the tap does nothing.
                        val operatorId = bean?.operatorId ?: return
                        chatDelegate?.onAdapterClick(ChatAdapterItem(isChatC, operatorId))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.base_color)
                        ds.isUnderlineText = false
                    }
                }, operatorNickIndex, operatorNickIndex + operatorNick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        //  加入查看点击事件
        val viewText = context.getString(R.string.common_view)
        // The two spaces are part of the span, because start is taken before the append. For
        // example, a 20-char text and a 2-char view word give a span of 20 to 24.
        val subject = "  $viewText"
        val start = spanBuilder.length
        val end = spanBuilder.length + subject.length
        spanBuilder.append(subject)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val roomId = bean?.id
                // Without a room id neither destination can be opened, so the tap is ignored.
                if (roomId.isNullOrBlank()) return

                // Tests the message's notifyType rather than isCreateArena; buildNotifyText passes
                // values that agree with it.
                if (msg.notifyType == NotifyTypeEnum.MSG_ARENA_ROOM_CREATE.typeCode) {
                    val target = context as? BaseActivity ?: (currentActivity as? BaseActivity) ?: return
                    // Creation notices need the room's current status, so room details are fetched
                    // behind a loading dialog that both callbacks dismiss.
                    target.showLoadingDialogDefaults()
                    ApiManager.INSTANCE.arenaDetail(roomId, object : ApiCallback<BaseDataBean<ArenaRoom>>() {
                        override fun onSuccess(t: BaseDataBean<ArenaRoom>) {
                            target.dismissLoadingDialog()
                            // Active rooms open the in-chat arena page with the fetched data; any
                            // other status opens the details screen by id.
                            val isArenaActive = ArenaStatus.isActive(t.data?.status)
                            if (isArenaActive) {
                                ArenaChatPage(target).show(t.data)
                            } else {
                                ArenaDetailsActivity.Launcher.start(context, roomId)
                            }
                        }

                        override fun onFailed(e: Throwable) {
                            target.dismissLoadingDialog()
                            showToastFailed(e)
                        }
                    }, target)
                } else {
                    // Ended notices go straight to the details screen without a network call.
                    ArenaDetailsActivity.Launcher.start(context, roomId)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanBuilder
    }

    /**
     * 通知卡片 记忆更新
     */
    fun coMemoryUpdateNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        // The link is placed on the view word found inside the tip wording, not appended. If the
        // wording lacks that word, the text is returned without a link.
        val name = NotifyMsgUtils.getNotifyMsgTip(context, msg)  //  通知文案
        val viewText = context.getString(R.string.common_view)
        val spanBuilder = SpanBuilder.text(name).build()
        val indexOfView = spanBuilder.indexOf(viewText)
        if (indexOfView == -1) return spanBuilder
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ClickGuard drops rapid repeat taps before the event is logged.
                if (ClickGuard.isFastClick()) return
                // Logs the same memory-add event code that coMemoryAddNotify uses.
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_C_TO_COLUMN_TOOLBAR_MEMORY_ADD)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, indexOfView, indexOfView + viewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

    /**
     * 通知卡片 记忆添加
     */
    fun coMemoryAddNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        // Same structure as coMemoryUpdateNotify: the first occurrence of the view word in the tip
        // becomes the link.
        val name = NotifyMsgUtils.getNotifyMsgTip(context, msg)  //  通知文案
        val viewText = context.getString(R.string.common_view)
        val spanBuilder = SpanBuilder.text(name).build()
        val indexOfView = spanBuilder.indexOf(viewText)
        if (indexOfView == -1) return spanBuilder
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_C_TO_COLUMN_TOOLBAR_MEMORY_ADD)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, indexOfView, indexOfView + viewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

    /**
     * 通知卡片 投票验证
     */
    fun voteVerifiedNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        val veifyNoticeText = NotifyMsgUtils.getNotifyMsgTip(context, msg)  //  通知文案


        // The icon goes after the wording, preceded by two spaces.
        val builder = SpanBuilder.text(veifyNoticeText)
        val iconRes = ContextCompat.getDrawable(context, R.drawable.icon_skip_chat_blue)
        if (iconRes != null) {
            builder.append("  ")
                .append(DrawableUtils.scaleDrawable(iconRes, context.resources.getDimension(R.dimen.PX_32).toInt()))
        }

        val spanBuilder = builder.build()
        // The span runs from one past the wording's end to the end of the text, so it skips the
        // first space and covers the second space plus the icon. For example, a 12-char wording
        // starts the span at 13.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                // Builds a temporary DBMessage carrying only the referenced message id and
                // timestamp, so the event logger can identify that message. The timestamp is 0
                // when tips or the timestamp are missing.
                val tips = NotifyMsgUtils.parseTips(msg.tipsJSON)
                val tempMsg = DBMessage().apply {
                    this.msgId = tips?.msgId
                    this.createTime = tips?.timestamp ?: 0
                }
                EventTracker.logMessage(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, tempMsg)
            }

            // The empty body keeps the text paint unchanged, so unlike the other links this one is
            // neither recolored nor underlined.
            override fun updateDrawState(ds: TextPaint) {

            }
        }, veifyNoticeText.length + 1, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }


    /**
     * 通知卡片 询问验证
     */
    fun askVerifyNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        val veifyNotice = NotifyMsgUtils.getNotifyMsgTip(context, msg) //  通知文案
        // The leading space separates the button word from the wording.
        val view = " " + context.getString(R.string.common_btn_view)
        val spanBuilder = SpanBuilder.text(veifyNotice + view).build()
        // The range runs from wording length + 1 to wording length + view length, covering the
        // button word but not the space. For example, a 5-char wording and a 5-char view string
        // give 6 to 10.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                // Same referenced-message lookup and logging as voteVerifiedNotify.
                val tips = NotifyMsgUtils.parseTips(msg.tipsJSON)
                val tempMsg = DBMessage().apply {
                    this.msgId = tips?.msgId
                    this.createTime = tips?.timestamp ?: 0
                }
                EventTracker.logMessage(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, tempMsg)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, veifyNotice.length + 1, veifyNotice.length + view.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

    /**
     * 通知卡片 翻译引导
     */
    fun translateGuideNotify(
        context: Context,
        msg: DBMessage
    ): SpannableStringBuilder {
        // Uses a fixed string resource instead of the message's tip, so msg does not affect the
        // text.
        val translationText = context.getString(R.string.chat_text_translate_tip_switch)
        val view = " " + context.getString(R.string.common_btn_view_details)
        val spanBuilder = SpanBuilder.text(translationText +view).build()
        // The span excludes the leading space, as in askVerifyNotify.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                // Logs the open-settings event; no navigation happens in this handler.
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_C_OPEN_SETTING_BOTTOM)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, translationText.length + 1, translationText.length + view.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }


    /**
     * 通知卡片 拼图引导
     */
    fun piecesGuideNotify(context: Context, msg: DBMessage): SpannableStringBuilder {
        // No ClickableSpan is attached here; the color and underline come from SpanBuilder, and
        // buildNotifyText sets no movement method for this kind.
        return SpanBuilder.text(context.getString(R.string.chat_notify_pieces_guide))
            .append(" ")
            .append(context.getString(R.string.chat_create_pieces_now))
            .color(ContextCompat.getColor(context, R.color.base_color))
            .underline()
            .build()
    }

    /**
     * 通知卡片 目标欢迎
     */
    fun goalWelcomeNotify(context: Context, msg: DBMessage): SpannableStringBuilder {
        val viewText = context.getString(R.string.common_view)
        val notifyText = NotifyMsgUtils.getNotifyMsgTip(context, msg)
        val spanBuilder = SpanBuilder.text(notifyText).build()
        // The first occurrence of the view word in the tip is linked; if the word is missing, the
        // text stays plain.
        val indexOfView = spanBuilder.indexOf(viewText)
        if (indexOfView == -1) return spanBuilder

        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                // Logs the toolbar-info event code, which goalUpdateNotify shares.
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_C_TO_COLUMN_TOOLBAR_INFO)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, indexOfView, indexOfView + viewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

    /**
     * 通知卡片 目标变更
     */
    fun goalUpdateNotify(context: Context, msg: DBMessage): SpannableStringBuilder {
        // Same lookup and logged event code as goalWelcomeNotify; the wording comes from msg.
        val viewText = context.getString(R.string.common_view)
        val notifyText = NotifyMsgUtils.getNotifyMsgTip(context, msg)
        val spanBuilder = SpanBuilder.text(notifyText).build()
        val indexOfView = spanBuilder.indexOf(viewText)
        if (indexOfView == -1) return spanBuilder

        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                EventTracker.log(ActionEvent.EventCode.CODE_CHAT_C_TO_COLUMN_TOOLBAR_INFO)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, indexOfView, indexOfView + viewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder

    }

    /**
     * 通知卡片 隐私通话提示
     */
    fun privacyVoipNotify(context: Context, msg: DBMessage): SpannableStringBuilder {
        // Fixed resource text with no link; msg is not read.
        return SpanBuilder.text(context.getString(R.string.contacts_privacy_voip_tips)).build()
    }

    /**
     * 通知卡片 不是好友
     */
    fun notFriendNotify(
        context: Context,
        msg: DBMessage,
        chatDelegate: ChatCallback?,
        isChatC: Boolean
    ): SpannableStringBuilder {
        val tips = NotifyMsgUtils.parseTips(msg.tipsJSON)
        // A tips status of 7 selects the call wording; a missing tips object or status selects the
        // contact wording.
        val isCallTips = tips?.status?.let { it == 7 } ?: false
        val notFriendText = if (isCallTips) context.getString(R.string.chat_notify_call_not_friend)
        else context.getString(R.string.chat_notify_contact_not_friends)
        val clickText = " " + context.getString(R.string.chat_notify_contact_add)
        val spanBuilder = SpanBuilder.text(notFriendText + clickText).build()
        // The span skips the leading space of clickText and covers the add-contact word.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) return
                // 加好友点击事件
                val dbConnect = DBContactsManage.getDBContactByDeleteFlagType(msg.sessionId)
                // For a DELETE_ACCOUNT flag, the tap shows the not-in-organization toast and
                // stops.
                if (dbConnect == ContactDeleteFlagEnum.DELETE_ACCOUNT.code) {
                    //  提示对方不在企业
                    showToast(R.string.not_in_organization_hint)
                    return
                }
                // Otherwise the session id goes to the delegate as a ChatAdapterItem; a missing
                // delegate or a null session id means nothing happens.
                if (chatDelegate != null) {
                    val currentAccount = msg.sessionId ?: return
                    chatDelegate.onAdapterClick(ChatAdapterItem(isChatC, currentAccount))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.base_color)
                ds.isUnderlineText = false
            }
        }, notFriendText.length + 1, notFriendText.length + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanBuilder
    }

}
