/*
 * Renders a quoted-reply preview inside a chat bubble: a sender or app label, an optional type
 * icon, an optional image or video thumbnail, and a one- to three-line content summary. After the
 * child views are bound at construction, callers drive everything through showReply. It takes the
 * ReplyMsg snapshot and may look up the original DBMessage by id. It then chooses the label, icon,
 * thumbnail and text from the message type, whether the original was recalled, and whether the
 * reply belongs to an app. Finally, after layout, it resizes the left accent bar to match the
 * number of text lines.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatLayoutHelper
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.ReplyMsg
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getShowIMImgPath
import com.dorridor.npc.extension.getThirdPartEmailByTitle
import com.dorridor.npc.extension.getViewContent
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.NPCommonTextView

class ReplyView : FrameLayout {

    /**
     * Every constructor inflates and binds the child views through init before initialize, so the
     * lateinit fields are set before showReply can run.
     */
    constructor(context: Context) : super(context) {
        init()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
        initialize(context, attrs)
    }

    /**
     * These lateinit fields are assigned only in init; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVReplyLeft: View
    private lateinit var mTvReplyName: TextView
    private lateinit var mTvReplyContent: NPCommonTextView
    private lateinit var mIvReplyType: ImageView
    private lateinit var mIvReplyImg: ImageView
    private lateinit var mCvReplyImg: CardView
    private lateinit var mVReplyBottom: View

    /**
     * 视频播放的标记
     */
    private lateinit var ivPlayVideo: View

    /**
     * AppImage
     */
    private lateinit var mIvReplyAppImg: ImageView

    /**
     * Inflates layout_reply_view with this view as the parent and caches its children. The
     * findViewById lookups depend on that layout defining every one of these ids.
     */
    private fun init() {
        inflate(context, R.layout.layout_reply_view, this)
        mVReplyLeft = findViewById(R.id.v_reply_left)
        mTvReplyName = findViewById(R.id.tv_reply_name)
        mTvReplyContent = findViewById(R.id.tv_reply_content)
        mIvReplyType = findViewById(R.id.iv_reply_type)
        mIvReplyImg = findViewById(R.id.iv_reply_img)
        mCvReplyImg = findViewById(R.id.cv_reply_img)
        mVReplyBottom = findViewById(R.id.v_reply_bottom)
        ivPlayVideo = findViewById(R.id.iv_play_video)
        mIvReplyAppImg = findViewById(R.id.iv_reply_app_type)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

    }

    fun showReply(
        isShowReplyView: Boolean,
        replyMsg: ReplyMsg?,
        sessionId: String?,
        sendByMe: Boolean,
        isQueryOriginalMsg: Boolean = false,
        isShowBottomLine: Boolean = true,
        isShowAliasName: Boolean = true,
        isToolbar: Boolean = false,
        isTopicPreview: Boolean = false,
        isTopicPreviewSingle: Boolean = false,
        isSnap: Boolean = false,
        isShowHead: Boolean = false,
        isColumn: Boolean = false
    ) {
        // The visibility of the whole view and of the bottom line is applied before the early
        // return, so a hidden or empty reply still updates both.
        visibility = com.dorridor.npc.extension.setGone(isShowReplyView)
        mVReplyBottom.visibility = com.dorridor.npc.extension.setGone(isShowBottomLine)
        if (!isShowReplyView || replyMsg == null) {
            return
        }
        var message: DBMessage? = null

        val messageTypeEnum = MessageTypeEnum.getMessageTypeEnum(replyMsg.type)
        // Snap 情况下只有投票类型的消息从本地去取原消息
        if (!(isSnap && messageTypeEnum != MessageTypeEnum.VOTE)) {
            // The original message is read from the database in every case except Snap replies
            // whose type is not VOTE. A record is kept only if it is valid, so stale rows are
            // treated like a missing message.
            message = DBManager.getMessageByMsgId(replyMsg.msgId, false)
                ?.takeIf { it.isValid }
        }

        // The app image starts hidden and is shown again only in the app-reply branch of the name
        // selection below.
        mIvReplyAppImg.visibility = com.dorridor.npc.extension.setGone(false)

        // 是否需要展示Icon
        // 原消息如果撤回了Icon不展示
        var isShowIcon = MessageTypeEnum.isHasIcon(replyMsg.type)
        // A recalled original hides the type icon even when the type normally has one.
        if (message?.recalled == true) {
            isShowIcon = false
        }

        mIvReplyType.visibility = com.dorridor.npc.extension.setGone(isShowIcon)
        // An unrecognised type code falls back to the deleted-app drawable instead of the type's
        // own icon.
        if (!messageTypeEnum.isValid()) {
            mIvReplyType.setImageResource(R.drawable.icon_home_app_del)
        } else {
            mIvReplyType.setImageResource(messageTypeEnum.viewIcon)
        }

        // The label is chosen in this order: app replies show the type name, replies sent by the
        // current user show the localized "you" string, then the alias name, then the raw
        // senderName. For app replies the icon moves to the app image slot, but isShowIcon stays
        // true, so the width calculation below still reserves icon space.
        mTvReplyName.text = if (!replyMsg.appId.isNullOrEmpty()) {
            if (!messageTypeEnum.isValid()) {
                mIvReplyAppImg.setImageResource(R.drawable.icon_home_app_del)
            } else {
                mIvReplyAppImg.setImageResource(messageTypeEnum.viewIcon)
            }
            mIvReplyAppImg.visibility = com.dorridor.npc.extension.setGone(true)
            mIvReplyType.visibility = com.dorridor.npc.extension.setGone(false)
            MessageTypeEnum.getMessageTypeViewName(context, replyMsg.type)
        } else if (AccountManager.getInstance().isCurrentUser(replyMsg.senderId)) {
            context.getString(R.string.voip_you)
        } else if (isShowAliasName) {
            replyMsg.senderName.getViewName(sessionId, replyMsg.senderId)
        } else {
            replyMsg.senderName
        }

        // A thumbnail is shown only when an unrecalled original exists and the reply type is
        // PICTURE or VIDEO. Other types, and replies whose original was not found, get text only.
        var isShowImg = true
        // 是否需要展示缩略图
        if (isQueryOriginalMsg && message == null) {
            isShowImg = false
        } else if (message == null || message.recalled) {
            isShowImg = false
        } else if (replyMsg.type != MessageTypeEnum.PICTURE.typeCode &&
            replyMsg.type != MessageTypeEnum.VIDEO.typeCode
        ) {
            isShowImg = false
        }
        mCvReplyImg.visibility = com.dorridor.npc.extension.setGone(isShowImg)
        // The play marker depends on the stored message's type, not on the reply snapshot's type.
        if (isShowImg) {
            // 视频展示
            ivPlayVideo.visibility =
                com.dorridor.npc.extension.setGone(message != null && message.type == MessageTypeEnum.VIDEO.typeCode)
        }

        // textView 最大显示边界重新设置
        var maxWidth = ChatLayoutHelper.getContentMaxWidth(
                context,
                isToolbar,
                isTopicPreview,
                isTopicPreviewSingle,
                isShowHead,
                isColumn
            ) - context.resources.getDimensionPixelOffset(if (isShowImg) R.dimen.PX_114 else R.dimen.PX_18)
        // icon占位
        if (isShowIcon) {
            // The text width is the chat content width minus the thumbnail allowance or the small
            // padding, and minus the icon allowance. For example, a 600 px content width with 114
            // px and 40 px dimens leaves 446 px.
            maxWidth -= context.resources.getDimensionPixelOffset(R.dimen.PX_40)
        }
        mTvReplyContent.setMaxWidth(maxWidth)
        // A recalled original shows only the recall notice and returns. This also skips the posted
        // resize of the left bar, which keeps its previous height.
        if (message?.recalled == true) {
            mTvReplyContent.setContent(context.getString(R.string.chatc_ask_for_verification_message_hasbeen_recalled))
            return
        }

        // content
        if (!replyMsg.appId.isNullOrEmpty()) {
            mTvReplyContent.text = replyMsg.content.orEmpty()
            mTvReplyContent.maxLines = 3
        } else {
            mTvReplyContent.maxLines = 1
            when (messageTypeEnum) {
                // For Markdown originals the stored content is stripped of markup. If the original
                // is missing or its content is null, the snapshot's content is used.
                MessageTypeEnum.TXT -> {
                    mTvReplyContent.setContent(
                        if (message?.isMarkdownType == true)
                            message.content?.removeMarkdown(context) ?: replyMsg.content
                        else replyMsg.content
                    )
                }
                // A note shows its extend title, or the "untitled" string when the original or its
                // title is missing or empty.
                MessageTypeEnum.NOTE -> mTvReplyContent.text =
                    if (message?.extend?.title?.isNotEmpty() == true) message.extend?.title else {
                        context.getString(R.string.spark_untiled)
                    }
                // The email title derived from the original is the first choice passed to orStr,
                // and the generic email label is the second.
                MessageTypeEnum.EMAIL -> mTvReplyContent.text =
                    orStr(
                        message?.getThirdPartEmailByTitle(context),
                        context.getString(MessageTypeEnum.EMAIL.viewStr)
                    )
                // Audio prefers the original's view content and otherwise formats the snapshot's
                // duration.
                MessageTypeEnum.AUDIO -> mTvReplyContent.text = if (message != null) {
                    message.getViewContent(context)
                        ?: TimeFormatUtil.formatDuration(replyMsg.duration)
                } else {
                    TimeFormatUtil.formatDuration(replyMsg.duration)
                }
                // A vote shows the quoted content with Markdown removed, or an empty string when
                // the original or its vote data is absent.
                MessageTypeEnum.VOTE -> {
                    mTvReplyContent.text = message?.voteVrf?.quotedMsgContent?.removeMarkdown(context) ?: ""
                }
                MessageTypeEnum.ZOOM_MEETING,
                MessageTypeEnum.STICKY,
                MessageTypeEnum.ZOOM_SUMMERY,
                MessageTypeEnum.ZOOM_SUMMARY_APPROVE ->{
                    // Without an original these types show their fixed viewShowStr label instead
                    // of content.
                    mTvReplyContent.text = if (message == null) {
                        context.getString(messageTypeEnum.viewShowStr)
                    } else {
                        message.getViewContent(context)
                    }
                }
                else -> {
                    // PICTURE and VIDEO reach this branch, so this is the only place the thumbnail
                    // is loaded.
                    mTvReplyContent.text = if (message == null) MessageTypeEnum.getMessageTypeViewName(
                        context,
                        messageTypeEnum.typeCode
                    ) else {
                        message.getViewContent(context)
                    }

                    if (isShowImg) {
                        // FIT_XY stretches the image to the card's bounds regardless of its aspect
                        // ratio.
                        mIvReplyImg.scaleType = ImageView.ScaleType.FIT_XY
                        // The local message supplies a path that depends on whether its file
                        // exists. The snapshot's thumbnail URL is passed as orStr's fallback.
                        val netPath = orStr(
                            message?.let { context.getShowIMImgPath(isFileExistForMessage(it), it) },
                            replyMsg.thumbnail
                        )
                        // The failure placeholder matches the media type, so a broken video
                        // thumbnail does not show the image placeholder.
                        val errorRes = if (messageTypeEnum == MessageTypeEnum.VIDEO) {
                            R.drawable.video_default_fail
                        } else {
                            R.drawable.img_default_fail
                        }
                        ImageLoader.loadImage(
                            context,
                            netPath,
                            mIvReplyImg,
                            errorRes = errorRes
                        )
                    }
                }
            }
        }

        // 重置alignParent left的高度
        mTvReplyContent.post {
            // This runs after layout, via post, so that lineCount reflects the wrapped text. Two
            // lines map to PX_90 and three to PX_126; one line, or zero before any text is
            // measured, uses PX_70.
            val layoutParams = mVReplyLeft.layoutParams
            layoutParams.height = when (mTvReplyContent.lineCount) {
                2 -> {
                    context.resources.getDimensionPixelOffset(R.dimen.PX_90)
                }
                3 -> {
                    context.resources.getDimensionPixelOffset(R.dimen.PX_126)
                }
                else -> {
                    context.resources.getDimensionPixelOffset(R.dimen.PX_70)
                }
            }
            mVReplyLeft.layoutParams = layoutParams
        }
    }

}
