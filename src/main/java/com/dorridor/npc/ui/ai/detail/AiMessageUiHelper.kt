/*
 * Binds the AI-reply parts of a chat message row: the in-progress flow indicator (status text plus
 * an emoji or a GIF), the failure and retry block, the sending spinner, the like/dislike bar, the
 * reference-source list and the assistant avatar. Every method reads a DBMessage and its
 * uiStatusInfo and sets view visibility, padding and content. State shared across calls lives in
 * the message's isAiFlowShowEmoji flag, in ChatMsgModule's "generating" marker keyed by localId,
 * and in TimerManager timers keyed by msgId plus an emoji index. Emoji rotation is a loop: a bind
 * sets the flag and calls startEmojiCycle, whose timer calls refreshEmojiFlow, which shows the
 * next emoji and schedules the next tick until a guard fails. The source list feeds a BRV adapter
 * with up to three source models plus an Int overflow count, and bindSourceItem and onSourceClick
 * branch on that model type.
 */
package com.dorridor.npc.ui.ai.detail

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.core.MyBaseViewHolder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBReferenceSource
import com.dorridor.npc.db.entity.IDBReferenceSource
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isAiMsg
import com.dorridor.npc.extension.isExistStartNewChunk
import com.dorridor.npc.extension.isNotEmptyAiContent
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.NPChatTextView
import java.util.ArrayList
import com.bumptech.glide.load.engine.DiskCacheStrategy
import analytics.AgentTracker
import feedback.FeedbackType
import replytype.AccountSourceType

/**
 * AI消息UI辅助类。
 * 涉及：AI Flow状态、点赞操作栏、引用来源列表、加载失败、头像加载等。
 */
object AiMessageUiHelper {

    // ===== AI Flow 状态 =====

    /**
     * 绑定 AI 回复状态流：
     * 控制 emoji、思考、搜索、浏览、生成步骤的显示与轮转。
     */
    fun bindAiFlowStatus(
        context: Context,
        itemView: View?,
        contentView: View?,
        chatFlowLl: LinearLayout,
        msg: DBMessage,
        isLastMsg: Boolean,
        inSelectMode: Boolean,
    ) {
        // Clear the flag on every bind so a rotation scheduled by an earlier bind stops at its
        // next tick; it is set to true again below only when there is more than one emoji to
        // rotate.
        msg.isAiFlowShowEmoji = false
        // The row is treated as an AI flow only when the message is AI, has uiStatusInfo and
        // isMomanReplyStatus is true; any other message shows its item and content normally with
        // the flow bar hidden.
        val isAi = msg.isAiMsg() && msg.uiStatusInfo != null && (msg.uiStatusInfo == null || msg.uiStatusInfo!!.isMomanReplyStatus)
        if (!isAi) {
            itemView?.visibility = true.setGone()
            contentView?.visibility = true.setGone()
            chatFlowLl.visibility = false.setGone()
            return
        }
        // A force-stopped reply that produced no content hides the whole row: item, content and
        // flow bar.
        val isStop = msg.uiStatusInfo != null && msg.uiStatusInfo!!.isReplyForceStop()
        if (isStop && !msg.isNotEmptyAiContent()) {
            itemView?.visibility = false.setGone()
            contentView?.visibility = false.setGone()
            chatFlowLl.visibility = false.setGone()
            return
        }
        // A failed reply with no content keeps the item but hides both content and flow; whether
        // the failure block appears is decided separately by bindLoadFailed.
        if (msg.uiStatusInfo != null && msg.uiStatusInfo!!.isReplyFailed() && !msg.isNotEmptyAiContent()) {
            itemView?.visibility = true.setGone()
            contentView?.visibility = false.setGone()
            chatFlowLl.visibility = false.setGone()
            return
        }
        itemView?.visibility = true.setGone()
        // Bottom padding is PX_20 when content exists or this is not the last message; only an
        // empty last message gets PX_60, e.g. the newest reply while it is still thinking.
        chatFlowLl.setPaddingBottom(
            context.resources.getDimensionPixelOffset(
                if (msg.isNotEmptyAiContent() || !isLastMsg) R.dimen.PX_20 else R.dimen.PX_60
            )
        )
        // Start padding follows select mode, PX_114 versus PX_34, the same indent used by
        // bindFlowStatusBottom and bindLoadFailed.
        chatFlowLl.setPaddingStart(
            context.resources.getDimensionPixelOffset(
                if (inSelectMode) R.dimen.PX_114 else R.dimen.PX_34
            )
        )

        // Non-empty content counts as finished even if the status is not yet "finish", so streamed
        // text replaces the indicator as soon as it arrives.
        val isFinished = (msg.uiStatusInfo != null && msg.uiStatusInfo!!.isMomanReplyStatusFinish())
                || msg.isNotEmptyAiContent()
        if (isFinished) {
            val sText = chatFlowLl.findViewById<TextView>(R.id.tv_flow_status)
            val sIv = chatFlowLl.findViewById<ImageView>(R.id.iv_flow_status)
            val sEmoji = chatFlowLl.findViewById<TextView>(R.id.tv_flow_emoji)
            sEmoji.visibility = false.setGone()
            sIv.setImageResource(R.drawable.ic_ai_assistant_flow_finish)

            // A stopped reply goes straight to showing content; only when it was not stopped is
            // the one-time "generating" marker checked.
            var showBottom = isStop
            if (!showBottom) {
                // If the in-progress branch below recorded this localId, the first finished bind
                // consumes the marker and shows "generating" one more time instead of the content;
                // later binds no longer find it and fall through to show content.
                if (ChatMsgModule.INSTANCE.isShowFlowTextShowGenerate(msg.localId)) {
                    Logger.warn("showAiFlowStatus", msg.content.toString())
                    ChatMsgModule.INSTANCE.removeShowFlowTextShowGenerate()
                    sText.text = context.getString(R.string.ai_assistant_msg_status_generating)
                    contentView?.visibility = false.setGone()
                    chatFlowLl.visibility = true.setGone()
                    return
                }
            }
            // Normal finished state: content visible, flow bar hidden.
            contentView?.visibility = true.setGone()
            chatFlowLl.visibility = false.setGone()
            return
        }

        // In progress: the flow bar replaces the content area.
        contentView?.visibility = false.setGone()
        chatFlowLl.visibility = true.setGone()
        val sText = chatFlowLl.findViewById<TextView>(R.id.tv_flow_status)
        val sIv = chatFlowLl.findViewById<ImageView>(R.id.iv_flow_status)
        val sEmoji = chatFlowLl.findViewById<TextView>(R.id.tv_flow_emoji)
        // Records this message so the finished branch above can show one transitional "generating"
        // frame.
        ChatMsgModule.INSTANCE.addShowFlowTextShowGenerate(msg.localId)

        val emojis = msg.uiStatusInfo?.momanProcessingEmojis
        // With emojis the emoji text is shown and the icon hidden; without them the icon shows the
        // sending GIF instead.
        val hasEmojis = emojis?.isNotEmpty() == true
        sEmoji.visibility = hasEmojis.setGone()
        sIv.visibility = (!hasEmojis).setGone()
        if (hasEmojis) {
            val emojiCount = msg.uiStatusInfo?.momanProcessingEmojis?.size ?: 0
            // With several emojis the first is shown at once and rotation continues from index 1.
            // Timers keyed msgId_1 through msgId_(count-1) are cancelled first so a rebind does
            // not stack another timer for the same key; with 3 emojis it cancels "_1" and "_2",
            // then starts "_1".
            if (emojiCount > 1) {
                sEmoji.text = msg.uiStatusInfo?.momanProcessingEmojis?.firstOrNull()
                msg.isAiFlowShowEmoji = true
                for (i in 1 until emojiCount) {
                    TimerManager.cancel(msg.msgId + "_${i}")
                }
                startEmojiCycle(msg, sEmoji, 1)
            } else {
                sEmoji.text = msg.uiStatusInfo?.momanProcessingEmojis?.first()
            }
        } else {
            // Empty emoji text plus the animated sending GIF in the icon view.
            sEmoji.text = ""
            Glide.with(context).asGif().load(R.drawable.ic_sending_gif).into(sIv)
        }

        // A non-empty momanStep wins. Otherwise the first match in the order generate non-empty,
        // web "0", search "0", think "0" picks the text, with "generating" as the default; e.g.
        // think and search both "0" gives the searching text.
        val statusStr: String?
        if (msg.uiStatusInfo?.momanStep?.isNotEmpty() == true) {
            statusStr = msg.uiStatusInfo?.momanStep
        } else {
            val thinkStatus = msg.uiStatusInfo?.momanReplyStatusThink
            val searchStatus = msg.uiStatusInfo?.momanReplyStatusSearch
            val webStatus = msg.uiStatusInfo?.momanReplyStatusWeb
            val generateStatus = msg.uiStatusInfo?.momanReplyStatusGenerate
            statusStr = if (generateStatus?.isNotEmpty() == true) {
                context.getString(R.string.ai_assistant_msg_status_generating)
            } else if (webStatus == "0") {
                context.getString(R.string.ai_assistatn_msg_status_webing)
            } else if (searchStatus == "0") {
                context.getString(R.string.ai_assistant_msg_status_searching)
            } else if (thinkStatus == "0") {
                context.getString(R.string.ai_assistant_msg_status_think)
            } else {
                context.getString(R.string.ai_assistant_msg_status_generating)
            }
        }
        sText.text = statusStr
    }

    /**
     * 刷新 emoji 轮换显示，并继续调度下一次刷新。
     */
    fun refreshEmojiFlow(msg: DBMessage?, index: Int, emojiTv: TextView?) {
        // Trace with 3 emojis: index 1 and 2 show that entry and schedule index+1; index 3 is not
        // below the size, so it wraps to the first emoji and schedules index 1, repeating the
        // cycle.
        val size = msg?.uiStatusInfo?.momanProcessingEmojis?.size ?: 0
        Logger.debug("freshAiAssistFlowEmoji", "emojiIndex:$index emojiCount:$size isAiFlowShowEmoji:${msg?.isAiFlowShowEmoji}")
        // The loop ends here, with no new timer, when the view is null or not shown, the message
        // is null, the flag was cleared by a rebind, or there are no emojis.
        if (emojiTv == null || !emojiTv.isShown || msg == null || !msg.isAiFlowShowEmoji || size <= 0) return

        if (index < size) {
            emojiTv.text = msg.uiStatusInfo?.momanProcessingEmojis?.get(index)
            startEmojiCycle(msg, emojiTv, index + 1)
        } else {
            emojiTv.text = msg.uiStatusInfo?.momanProcessingEmojis?.firstOrNull()
            startEmojiCycle(msg, emojiTv, 1)
        }
    }

    /**
     * Schedules one refreshEmojiFlow call for emojiIndex through TimerManager.startInterval, keyed
     * msgId_index with a period argument of 1L and an empty first callback. Nothing is scheduled
     * unless uiStatusInfo is valid, the emoji list is non-empty, the flag is set and the message
     * is AI.
     */
    fun startEmojiCycle(msg: DBMessage?, emojiTv: TextView?, emojiIndex: Int) {
        if (msg == null) return
        if (msg.uiStatusInfo != null && msg.uiStatusInfo!!.isValid && msg.uiStatusInfo?.momanProcessingEmojis?.isNotEmpty() == true) {
            if (msg.isAiFlowShowEmoji && msg.isAiMsg()) {
                TimerManager.startInterval(msg.msgId + "_$emojiIndex", 1L, {}, {
                    refreshEmojiFlow(msg, emojiIndex, emojiTv)
                })
            }
        }
    }

    /**
     * 绑定 AI flow 状态的底部区域：显示状态文本和 emoji。
     */
    fun bindFlowStatusBottom(
        context: Context,
        chatFlowLl: LinearLayout,
        msg: DBMessage,
        isLastMsg: Boolean,
        inSelectMode: Boolean,
    ) {
        // The bottom variant applies only to AI messages with isExistStartNewChunk. Unlike
        // bindAiFlowStatus it never touches the item or content views, and it neither resets the
        // emoji flag nor cancels timers.
        val isAi = msg.isAiMsg()
        if (!isAi || !msg.isExistStartNewChunk()) {
            chatFlowLl.visibility = false.setGone()
            return
        }

        // Same hide rules as the top indicator: a stopped or failed reply with no content shows no
        // bottom bar.
        if (msg.uiStatusInfo != null && msg.uiStatusInfo!!.isReplyForceStop() && !msg.isNotEmptyAiContent()) {
            chatFlowLl.visibility = false.setGone()
            return
        }
        if (msg.uiStatusInfo != null && msg.uiStatusInfo!!.isReplyFailed() && !msg.isNotEmptyAiContent()) {
            chatFlowLl.visibility = false.setGone()
            return
        }
        chatFlowLl.visibility = true.setGone()
        chatFlowLl.setPaddingBottom(
            context.resources.getDimensionPixelOffset(
                if (msg.isNotEmptyAiContent() || !isLastMsg) R.dimen.PX_20 else R.dimen.PX_60
            )
        )
        chatFlowLl.setPaddingStart(
            context.resources.getDimensionPixelOffset(
                if (inSelectMode) R.dimen.PX_114 else R.dimen.PX_34
            )
        )
        val sText = chatFlowLl.findViewById<TextView>(R.id.tv_flow_status_bottom)
        val sEmoji = chatFlowLl.findViewById<TextView>(R.id.tv_flow_emoji_bottom)

        val emojiCount = msg.uiStatusInfo?.momanProcessingEmojis?.size ?: 0
        val statusStr: String?
        if (msg.uiStatusInfo?.momanStep?.isNotEmpty() == true) {
            statusStr = msg.uiStatusInfo?.momanStep
        } else {
            statusStr = context.getString(R.string.ai_assistant_msg_status_generating)
        }
        sText.text = statusStr

        // With no emojis a fixed fallback emoji literal is used, so the emoji view normally stays
        // visible.
        val emojiStr = if (emojiCount > 0) {
            msg.uiStatusInfo?.momanProcessingEmojis?.first()
        } else {
            "\uD83D\uDD0D"
        }
        sEmoji.text = emojiStr
        // Visibility is derived from the text just set, so it only hides if that text ends up
        // empty.
        sEmoji.visibility = sEmoji.text.toString().isNotEmpty().setGone()

        // More than one emoji starts rotation from index 1, the same way as the top indicator; a
        // single emoji stays static.
        if (emojiCount > 1) {
            sEmoji.text = msg.uiStatusInfo?.momanProcessingEmojis?.firstOrNull()
            msg.isAiFlowShowEmoji = true
            startEmojiCycle(msg, sEmoji, 1)
        } else if (emojiCount > 0) {
            sEmoji.text = msg.uiStatusInfo?.momanProcessingEmojis?.first()
        }
    }

    /**
     * 绑定加载失败状态（AI 回复失败视图）。
     */
    fun bindLoadFailed(
        msg: DBMessage,
        loadFailedLl: LinearLayout?,
        isLastMsg: Boolean,
        inSelectMode: Boolean,
    ) {
        // Without the container there is nothing to bind; it only logs.
        if (loadFailedLl == null) {
            Logger.warn("setAiAssistantLoadFailed", "loadFailedLl is null")
            return
        }
        val isAi = msg.isAiMsg()
        // The failure block shows only for an AI message whose status is failed.
        val isFailed = isAi && msg.uiStatusInfo != null && msg.uiStatusInfo!!.isReplyFailed()
        Logger.debug("setAiAssistantLoadFailed", "isShowFailed:$isFailed msg:${msg.content} isLastMsg:$isLastMsg inSelectMode:$inSelectMode")
        loadFailedLl.visibility = isFailed.setGone()
        if (isFailed) {
            // PX_16 top padding separates the block from partial content already shown; with no
            // content the padding is 0.
            val failedTopMargin = if (msg.isNotEmptyAiContent()) {
                loadFailedLl.resources.getDimensionPixelOffset(R.dimen.PX_16)
            } else {
                0
            }
            loadFailedLl.setPaddingTop(failedTopMargin)
            val llAiRetry = loadFailedLl.findViewById<LinearLayout>(R.id.ll_ai_assist_retry)
            // Retry is offered only on the last message and only when the reply was not
            // force-stopped.
            llAiRetry.visibility = (isLastMsg && msg.uiStatusInfo != null && !msg.uiStatusInfo!!.isReplyForceStop()).setGone()
        }
        // The start padding is set even when the block is hidden, keeping it in line with the flow
        // indicator indent.
        loadFailedLl.setPaddingStart(
            loadFailedLl.resources.getDimensionPixelOffset(
                if (inSelectMode) R.dimen.PX_114 else R.dimen.PX_34
            )
        )
    }

    /**
     * 绑定发送中图标。
     */
    fun bindSendingIcon(
        context: Context,
        msg: DBMessage,
        sendingIv: ImageView,
        isLastMsg: Boolean,
    ) {
        // All five conditions must hold: AI or column-room message, last in the list, sent by me,
        // the session is flowing according to ChatMsgModule, and the status is not FAIL. Once the
        // send fails the GIF hides.
        val isSendingShow = isAiOrColumnMsg(msg) && isLastMsg && msg.sendByMe
            && ChatMsgModule.INSTANCE.isFlowingText(msg.sessionId) && msg.status != MessageSendStatusEnum.FAIL.statusCode
        sendingIv.visibility = isSendingShow.setGone()
        if (isSendingShow) {
            Glide.with(context).asGif().load(R.drawable.ic_sending_gif).into(sendingIv)
        }
    }

    /**
     * 绑定点赞/点踩状态与时间显示。
     */
    fun bindLikeOperator(
        holder: MyBaseViewHolder,
        isShowLikeOper: Boolean,
        msg: DBMessage,
        itemWidth: Int,
        isShowTime: Boolean,
    ) {
        // Rows whose layout lacks the bar are skipped silently.
        val clLikeOper = holder.getViewOrNull<ConstraintLayout>(R.id.cl_like_operator)
        if (clLikeOper == null) return
        clLikeOper.visibility = isShowLikeOper.setGone()
        if (!isShowLikeOper) return
        val ivAiLike = clLikeOper.findViewById<ImageView>(R.id.iv_ai_like)
        val ivAiDislike = clLikeOper.findViewById<ImageView>(R.id.iv_ai_dislike)
        val tvAiDate = clLikeOper.findViewById<TextView>(R.id.tv_ai_date)

        // Feedback defaults to 0 with no status. Each icon is selected by comparing against the
        // FeedbackType codes, so at most one is selected, and neither is when the code matches
        // neither.
        val feedbackType = msg.uiStatusInfo?.feedbackAssistantReplyStatus ?: 0
        ivAiLike.isSelected = feedbackType == FeedbackType.LIKE.typeCode
        ivAiDislike.isSelected = feedbackType == FeedbackType.DISLIKE.typeCode
        // The bar's date and tv_im_date are toggled together, and the text-only view's inline date
        // is cleared.
        tvAiDate.visibility = isShowTime.setGone()
        if (isShowTime) {
            tvAiDate.text = TimeFormatUtil.formatDate(msg.createTime)
        }
        holder.getViewOrNull<TextView>(R.id.tv_im_date)?.visibility = isShowTime.setGone()
        holder.getViewOrNull<NPChatTextView>(R.id.tv_chat_text_only)?.setTvDateText("")
        // A width of 0 or less leaves the current layout width untouched.
        if (itemWidth > 0) {
            val layoutParams = clLikeOper.layoutParams
            layoutParams.width = itemWidth
            clLikeOper.layoutParams = layoutParams
        }
    }

    fun bindSourceList(
        holder: MyBaseViewHolder,
        isShowAiSourceView: Boolean,
        msg: DBMessage,
    ) {
        // Both the like bar and the source group must exist; otherwise nothing is changed.
        val clLikeOper = holder.getViewOrNull<ConstraintLayout>(R.id.cl_like_operator) ?: return
        val llAiSourceShow = holder.getViewOrNull<View>(R.id.group_ai_source) ?: return
        val context = holder.itemView.context
        llAiSourceShow.visibility = isShowAiSourceView.setGone()
        // When sources are hidden, the bar's original top margin is saved once in a view tag, then
        // replaced with a negative 12dp margin to pull the bar up; at density 3 that is -36px.
        // Because the tag is only written when absent, repeated hides keep the first value.
        if (!isShowAiSourceView) {
            val layoutParams = clLikeOper.layoutParams as ViewGroup.MarginLayoutParams
            if (clLikeOper.getTag(R.id.cl_like_operator) == null) {
                clLikeOper.setTag(R.id.cl_like_operator, layoutParams.topMargin)
            }
            layoutParams.topMargin = DisplayUtils.dp2px(context, 12.0f) * -1
            clLikeOper.layoutParams = layoutParams
            return
        }
        (clLikeOper.getTag(R.id.cl_like_operator) as? Int)?.let { originalTop ->
            val likeLayoutParams = clLikeOper.layoutParams as ViewGroup.MarginLayoutParams
            // When sources show again, the saved margin is restored; without a saved tag the
            // current margin stays.
            likeLayoutParams.topMargin = originalTop
            clLikeOper.layoutParams = likeLayoutParams
        }
        val layoutParams = llAiSourceShow.layoutParams as ViewGroup.MarginLayoutParams
        // The source group's bottom margin is forced to 0.
        layoutParams.bottomMargin = 0
        llAiSourceShow.layoutParams = layoutParams

        // At most three sources are listed. With 5 sources the models are three source items
        // followed by the Int 2, which renders as the "more" row.
        val hasMore = msg.referenceSources.size > 3
        val showSourceList = if (hasMore) {
            msg.referenceSources.subList(0, 3)
        } else {
            msg.referenceSources
        }
        val rvSource = holder.getViewOrNull<RecyclerView>(R.id.rv_source) ?: return
        // The adapter is set up on each bind and its models replaced with a fresh list of sources
        // plus the optional count.
        rvSource.linear()
            ?.setup {
                setupSourceAdapter(context, msg, this, it)
            }?.models = ArrayList<Any?>().apply {
                addAll(showSourceList)
                if (hasMore) {
                    add(msg.referenceSources.size - 3)
                }
            }
    }

    /**
     * 配置引用来源 RecyclerView 适配器：
     * - 注册 IDBReferenceSource 和 Int 两种 item 类型
     * - 注册点击事件
     */
    private fun setupSourceAdapter(
        context: Context,
        msg: DBMessage,
        setup: BindingAdapter,
        it: RecyclerView,
    ) {
        // Item layout is chosen by model class: reference sources use the source layout and the
        // Int overflow count uses the "more" layout.
        setup.addType<IDBReferenceSource>(R.layout.item_chat_ai_source)
        setup.addType<Int>(R.layout.item_chat_ai_source_more)
        setup.onBind {
            bindSourceItem(context, this)
        }
        // The click on group_source is routed to onSourceClick along with the clicked id.
        setup.onFastClick(R.id.group_source) {
            onSourceClick(context, msg, this, it)
        }
    }

    /**
     * 绑定引用来源列表项：来源条目或“更多来源”计数项。
     */
    fun bindSourceItem(
        context: Context,
        holder: BindingAdapter.BindingViewHolder,
    ) {
        // A null model matches no branch and leaves the row untouched; source models are cast to
        // DBReferenceSource for binding.
        val model = holder.getModelOrNull<Any>()
        when (model) {
            is IDBReferenceSource -> {
                val tvSourceContent = holder.findView<TextView>(R.id.tv_source_content)
                val ivSource = holder.findView<CombineImageLayout>(R.id.iv_source)
                val ivSource2 = holder.findView<ImageView>(R.id.iv_source2)
                bindSourceView(context, model as DBReferenceSource, ivSource, ivSource2, tvSourceContent)
            }
            is Int -> {
                val tvSourceContent = holder.findView<TextView>(R.id.tv_source_content)
                // A count of 1 uses the singular string; any other count is formatted into the
                // plural string.
                if (model == 1) {
                    tvSourceContent.text = context.getString(R.string.ai_search_source_count_1)
                } else {
                    tvSourceContent.text = context.getString(R.string.ai_search_sources_count_more, model)
                }
            }
        }
    }

    fun onSourceClick(
        context: Context,
        msg: DBMessage,
        holder: BindingAdapter.BindingViewHolder,
        id: Int,
    ) {
        // A ClickGuard check runs on top of the adapter's fast-click handling.
        if (ClickGuard.isFastClick()) return
        val model = holder.getModelOrNull<Any>()
        when (model) {
            is Int -> {
                // The count row opens the message detail, and does nothing when msgId is null; the
                // context is expected to be a BaseActivity.
                MsgDetailJumper(context as BaseActivity).jump(msg.msgId ?: return)
            }
            else -> {
                // Any non-Int model is treated as a DBReferenceSource and opened as a link.
                openSourceLink(context as BaseActivity, model as DBReferenceSource)
            }
        }
    }

    fun bindSourceView(
        context: Context,
        model: DBReferenceSource,
        ivSource: CombineImageLayout,
        ivSource2: ImageView,
        tvContent: TextView,
    ) {
        // The text starts from referenceName via orStr with referenceUrl, or an empty string, as
        // the alternative. Both images are hidden first and one is re-shown per type; an unlisted
        // type keeps both hidden and shows only text.
        tvContent.text = model.referenceName.orStr(model.referenceUrl ?: "")
        ivSource.visibility = View.GONE
        ivSource2.visibility = View.GONE
        when {
            model.referenceSourceType == 1 -> { // ref chat
                ivSource.visibility = View.VISIBLE
                // A chat source without chatRoomReference shows the default head and keeps the
                // default text.
                if (model.chatRoomReference == null) {
                    ivSource.setUrls(R.drawable.icon_common_head_default)
                    return
                }
                val ref = model.chatRoomReference!!
                // A third-party chat gets a label prefix such as "[Label] name". The label is
                // empty, so the name is shown alone, when the channel type is unknown or its
                // nameStr is not positive.
                if (ChannelTypeEnum.isThirdChatChannel(ref.channelType)) {
                    val channelType = ChannelTypeEnum.getChannelType(ref.channelType)
                    val channelTypeStr = if (channelType != null && channelType.nameStr > 0) context.getString(channelType.nameStr) else ""
                    ivSource.setThirdChannel(true).showHead(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, ref.avatar?.getOrNull(0))
                    if (ref.name != null) {
                        tvContent.text = if (channelTypeStr.isEmpty()) ref.name else "[$channelTypeStr] ${ref.name}"
                    }
                    return
                }
                // Group chats pass the whole avatar list to build a combined head; other chats
                // pass only the first avatar.
                if (ref.type == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    ivSource.showHead(ref.type, ref.avatar)
                } else {
                    ivSource.showHead(ref.type, ref.avatar?.getOrNull(0))
                }
                // With no avatars on the reference, the head comes from the local DB session for
                // referenceId when one exists.
                if (ref.avatar.isNullOrEmpty()) {
                    DBManager.getDBSession(model.referenceId) ?.run {
                        ivSource.showHead(this)
                    }
                }
                ref.name?.let {
                    tvContent.text = it
                }
            }
            model.referenceSourceType == 2 -> { // file
                ivSource2.visibility = View.VISIBLE
                ivSource2.setImageResource(R.drawable.icon_ai_source_type_file)
            }
            model.referenceSourceType == 3 -> { // ref memo
                ivSource2.visibility = View.VISIBLE
                ivSource2.setImageResource(R.drawable.icon_ai_source_type_memo)
            }
            model.referenceSourceType == 4 -> { // ref link
                ivSource2.visibility = View.VISIBLE
                ivSource2.setImageResource(R.drawable.icon_ai_source_type_link)
            }
            model.referenceSourceType == 5 -> { // ref calendar
                ivSource2.visibility = View.VISIBLE
                ivSource2.setImageResource(R.drawable.icon_ai_source_type_cal)
            }
            model.referenceSourceType == 6 -> { // ref contact
                ivSource.visibility = View.VISIBLE
                // The contact is looked up locally by referenceId. Third-party contacts use the
                // reference's thumbnail and a prefixed referenceName; otherwise the local
                // contact's head and name are preferred, falling back to the reference's thumbnail
                // and referenceName when empty.
                val ref = DBManager.getDBContactById(model.referenceId)
                if (ChannelTypeEnum.isThirdChatChannel(model.contactReference?.channelType)) {
                    val channelType = ChannelTypeEnum.getChannelType(model.contactReference?.channelType)
                    val channelTypeStr = if (channelType != null && channelType.nameStr > 0) context.getString(channelType.nameStr) else ""
                    ivSource.setThirdChannel(true).show(model.contactReference?.headImgThumbnailUrl)
                    tvContent.text = if (channelTypeStr.isEmpty()) {
                        model.referenceName ?: ""
                    } else {
                        "[$channelTypeStr] ${model.referenceName ?: ""}"
                    }
                    return
                }

                if (ref.getShowHead().isEmpty()) {
                    ivSource.setUrls(model.contactReference?.headImgThumbnailUrl)
                } else {
                    ivSource.setUrls(ref.getShowHead())
                }
                if (ref.getShowName().isEmpty()) {
                    tvContent.text = model.referenceName ?: ""
                } else {
                    tvContent.text = ref.getShowName()
                }
            }
            model.referenceSourceType == 7 -> { // ref email
                ivSource2.visibility = View.VISIBLE
                // The mail icon depends on thirdAppType: the two account types in
                // AccountSourceType get their own icons, anything else the generic mail icon.
                when (model.emailReference?.thirdAppType) {
                    AccountSourceType.GMAIL.typeCode -> ivSource2.setImageResource(AccountSourceType.GMAIL.iconResId)
                    AccountSourceType.OUTLOOK.typeCode -> ivSource2.setImageResource(AccountSourceType.OUTLOOK.iconResId)
                    else -> ivSource2.setImageResource(R.drawable.icon_ai_source_type_mail)
                }
            }
        }
    }

    /**
     * 打开来源链接。
     */
    fun openSourceLink(activity: BaseActivity, model: DBReferenceSource) {
        // Invalid models are ignored without tracking. A valid one always tracks "sourceTab", but
        // "content" is tracked and navigation happens only when highlightUrl is non-null.
        if (!model.isValid) return
        AgentTracker.Events.trackSourceClick("sourceTab")
        val url = model.highlightUrl ?: return
        AgentTracker.Events.trackSourceClick("content")
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("from", "ms").build()
        SchemaRouter.openSchema(uri.toString(), activity = activity)
    }

    /**
     * A null message is neither.
     */
    fun isAiOrColumnMsg(msg: DBMessage?): Boolean {
        if (msg == null) return false
        return TaskTypeEnum.isColumnRoom(msg.sessionType) || msg.isAiMsg()
    }

    /**
     * An empty sessionId is rejected even for a third-party AI channel. After that, a third-party
     * AI channel, a column room, the fixed literal id or the stored assistant id each count as an
     * assistant session.
     */
    fun isAssistantSession(sessionId: String?, sessionType: Int, channelType: Int? = null): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        if (ChannelTypeEnum.isThirdAi(channelType)) return true
        return TaskTypeEnum.isColumnRoom(sessionType) ||
            sessionId.equals("67bfd60c6ca56f20152d4074") ||
            sessionId.equals(DBContactsManage.getDBAssistantId())
    }

    /**
     * AI 消息内容为空时隐藏气泡。
     */
    fun updateBubbleVisibility(msg: DBMessage, bubbleView: View) {
        // Only an AI message with empty content hides its bubble; non-AI bubbles always stay
        // visible.
        val isHideBubble = !msg.isNotEmptyAiContent() && msg.isAiMsg()
        Logger.debug("showAiFlowStatus", "isHideBubble:$isHideBubble content:${msg.content}")
        bubbleView.visibility = (!isHideBubble).setGone()
    }

    /**
     * 加载 AI 助手头像。
     */
    fun loadAssistantAvatar(
        mCilImg: CombineImageLayout,
        isShowBigImg: Boolean = false,
        orgId: String? = OrganizationManager.get().currentOrgId(),
        isSupportGif: Boolean = false,
    ) {
        // Source priority: isSupportGif wins over isShowBigImg and uses the assistant record's
        // getHeadImgUrl(true); big image uses the head URL, otherwise the thumbnail. The orgId
        // default is read from OrganizationManager at call time.
        val defaultIconRes = R.drawable.icon_common_head_default
        var coverUrl: String? = null
        if (isSupportGif) {
            val aiAssistant = DBContactsManage.getDBAiAssistant(orgId = orgId)
            if (aiAssistant != null) {
                coverUrl = aiAssistant.getHeadImgUrl(true)
            }
        } else if (isShowBigImg) {
            coverUrl = DBContactsManage.getDBAiAssistantByHeadImgUrl(orgId = orgId)
        } else {
            coverUrl = DBContactsManage.getDBAiAssistantByHeadImgThumbnail(orgId = orgId)
        }
        // No URL shows the default head drawable.
        if (coverUrl.isNullOrEmpty()) {
            mCilImg.setUrls(defaultIconRes)
        } else {
            // The GIF flag is passed on each call, so a reused view is reset as well as set.
            mCilImg.setSupportGif(isSupportGif).show(coverUrl)
        }
    }

    fun loadAvatar(
        context: Context?,
        avatarIv: ImageView?,
        isLoadCircle: Boolean = false,
        isShowBigImg: Boolean = false,
        orgId: String? = OrganizationManager.get().currentOrgId(),
        defaultIcon: Int = R.drawable.icon_common_head_default,
    ) {
        // Returns without loading when there is no context or view, or the activity is already
        // finishing.
        if (context == null || avatarIv == null) return
        if (context is Activity && context.isFinishing) return
        var coverUrl: String?
        if (isShowBigImg) {
            coverUrl = DBContactsManage.getDBAiAssistantByHeadImgUrl(orgId = orgId)
        } else {
            coverUrl = DBContactsManage.getDBAiAssistantByHeadImgThumbnail(orgId = orgId)
        }
        // With no assistant head URL, the assistant session's titleImgUrl is tried before falling
        // back to defaultIcon.
        if (coverUrl.isNullOrEmpty()) {
            DBManager.getDBSession(DBContactsManage.getDBAssistantId(), orgId = orgId)?.let {
                coverUrl = it.titleImgUrl
            }
        }
        if (coverUrl.isNullOrEmpty()) {
            avatarIv.setImageResource(defaultIcon)
        } else {
            // The circle path goes through ImageLoader. Otherwise Glide loads with the disk cache
            // disabled and uses the default head as placeholder and error image, so defaultIcon
            // applies only when there is no URL at all.
            if (isLoadCircle) {
                ImageLoader.load(context, coverUrl, avatarIv)
            } else {
                Glide.with(context)
                    .load(coverUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .placeholder(R.drawable.icon_common_head_default)
                    .error(R.drawable.icon_common_head_default)
                    .into(avatarIv)
            }
        }
    }
}
