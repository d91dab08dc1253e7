/*
 * Builds, styles and animates the views of a chat room screen, and renders markdown into chat
 * text. Background settings come from DBManager, and some views are built in code and added to a
 * parent the caller supplies. The three follow-up helpers share one pattern: they turn a message
 * index into an adapter position by adding headerLayoutCount, look up child views by id, and
 * return quietly if any required lookup is null. removeFollowUpsAnimView and addFollowUpsAnimView
 * animate between the flagged and unflagged looks, while setFollowUpsView applies the final look
 * at once with no animation. The two public vars are mutable state held on this shared object.
 */
package com.dorridor.npc.im.util

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.view.setGone
import com.dorridor.npc.im.onboard.CommonConfirmDialog
import com.dorridor.npc.im.secret.SecretChatHintView
import com.dorridor.npc.im.smart_reply.SmartReplyDelegate
import com.dorridor.npc.im.view.VoiceRecordView
import com.dorridor.npc.ui.mesetting.activity.ChatBackgroundTexture
import com.dorridor.npc.util.AnimationUtil
import com.dorridor.npc.util.LoginUserHelper
import java.io.File
import kotlin.text.Regex
import com.dorridor.npc.markdown.MarkdownGrammarLocator
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j

object ChatRoomViewUtil {
    private const val TAG = "ChatRoomViewUtil"

    const val TAG_SMART_REPLY_GUIDE_IN_ANIMATION = "tag_smart_reply_guide_in_animation"
    const val TAG_SMART_REPLY_LAUNCH_SUCCESS_IN_ANIMATION = "tag_smart_reply_launch_success_in_animation"
    const val TAG_SMART_REPLY_SWIPE_IN_ANIMATION = "tag_smart_reply_swipe_in_animation"

    var mIsSmartReplyFromThirdParty = false
    var mIsSmartReplyThird = false

    /**
     * A non-empty setting is handed to Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse. An empty setting falls back to the default chat background colour
     * resource.
     */
    fun getChatRoomBackground(context: Context): Int {
        val bgColor = DBManager.getSetting("chat_background_color_new_v2")
        return if (bgColor.isNotEmpty()) {
            Color.parseColor(bgColor)
        } else {
            ContextCompat.getColor(context, R.color.chat_bg_color_normal)
        }
    }

    /**
     * Picks the background in priority order: a stored colour (with an optional texture drawn over
     * it), then a stored image file, then the default colour with the texture. The stored image is
     * used only when no colour is saved.
     */
    fun setChatRoomBackground(context: Context, ivBg: ImageView) {
        // 如果Activity正在销毁或已销毁，则不设置背景
        if (context is BaseActivity && context.isFinishing) {
            return
        }

        val bgColor = DBManager.getSetting("chat_background_color_new_v2")
        val textureValue = DBManager.getSetting("chat_background_texture_v2")
        // An empty texture setting falls back to TEXTURE1. A non-empty one goes through toInt,
        // which throws NumberFormatException on non-numeric text, and is then resolved with
        // ChatBackgroundTexture.fromId.
        val textureBg: ChatBackgroundTexture? = if (textureValue.isNotEmpty()) {
            ChatBackgroundTexture.fromId(textureValue.toInt())
        } else if (textureValue == "0") {
            null
        } else {
            ChatBackgroundTexture.TEXTURE1
        }
        if (bgColor.isNotEmpty()) {
            ivBg.setBackgroundColor(Color.parseColor(bgColor))
            // A null texture clears the image drawable, so only the background colour shows.
            // Otherwise the texture resource is drawn on top of that colour.
            if (textureBg == null) {
                (ivBg as? ImageView)?.setImageDrawable(null)
            } else {
                (ivBg as? ImageView)?.setImageResource(textureBg.bg)
            }
        } else {
            // Reached only when no colour is saved. The image path is used only if it is non-empty
            // and the file exists on disk.
            val bgImagePath = DBManager.getSetting("chat_background_image_v2")
            val file = File(bgImagePath)
            if (bgImagePath.isNotEmpty() && file.exists()) {
                (ivBg as ImageView).background = null
                var placeHolderBgColor = ContextCompat.getColor(context, R.color.chat_bg_color_normal)
                ImageLoader.loadImage(
                    context,
                    bgImagePath,
                    ivBg,
                    ColorDrawable(placeHolderBgColor)
                )
            } else {
                // Same colour-plus-texture handling as the stored-colour branch, but using the
                // default colour resource.
                ivBg.setBackgroundColor(ContextCompat.getColor(context, R.color.chat_bg_color_normal))
                if (textureBg == null) {
                    (ivBg as? ImageView)?.setImageDrawable(null)
                } else {
                    (ivBg as? ImageView)?.setImageResource(textureBg.bg)
                }
            }
        }
    }

    fun openDeleteMsgConfigDialog(
        activity: Activity,
        content: String = activity.getString(R.string.chat_delete_this_message_confirm),
        parent: View = activity.window.decorView,
        onOk: () -> Unit
    ) {
        // The dialog shows a cancel button and a delete button tinted with the danger colour. onOk
        // runs only from the delete button's callback.
        CommonConfirmDialog(activity, true).apply {
            initData(activity.getString(R.string.chat_delete_msg_confirm_title), content)
            setCancelBtn(activity.getString(R.string.common_btn_cancel))
            setOkBtn(
                activity.getString(R.string.common_btn_delete),
                ContextCompat.getColor(activity, R.color.token_Alert_Danger)
            ) { onOk() }
        }.show()
    }

    /**
     * 插入语音录音view
     */
    fun initVoiceRecordView(
        context: Context,
        parent: ViewGroup,
        addIndex: Int = parent.childCount - 2,
    ): VoiceRecordView {
        // With the default addIndex, the view is inserted before the parent's last two children,
        // so those two are drawn above it. It is full width, wrap-content height and pinned to the
        // bottom.
        return VoiceRecordView(context).apply {
            val lp = FrameLayout.LayoutParams(-1, -2).apply {
                gravity = Gravity.BOTTOM
            }
            layoutParams = lp
            // Starts hidden; callers are expected to change its visibility when recording begins.
            visibility = View.GONE
            setBackgroundResource(R.drawable.sp_im_c_voice_record_view_bg)
        }.run {
            parent.addView(this, addIndex)
            this
        }
    }

    /**
     * 插入私信状态提示栏
     */
    fun initSecretHintView(
        context: Context,
        parent: ViewGroup,
        createByMe: Boolean,
        name: String?
    ): SecretChatHintView {
        // The hint view is raised with a small elevation and filled by showHintView before being
        // attached. It has a fixed PX_532 width and is centred with a RelativeLayout rule.
        return SecretChatHintView(context).apply {
            elevation = context.resources.getDimension(R.dimen.PX_2)
            showHintView(createByMe, name)
            val lp = RelativeLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.PX_532),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
            layoutParams = lp
        }.run {
            parent.addView(this)
            this
        }
    }

    /**
     * 私信模式下底部输入框隐藏后的二级view
     */
    fun initSecretBottomView(context: Context, parent: ViewGroup): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            // getDimension already converts the SP_28 resource to pixels. The size is therefore
            // set with COMPLEX_UNIT_PX so it is not scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.SP_28))
            // Full width with a fixed PX_100 height; gravity centres the text both ways inside it.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(R.dimen.PX_100),
            )
        }.run {
            parent.addView(this)
            this
        }
    }

    fun getMsgUnreadMessage(context: Context, unreadMsgCount: Int?) : String {
        return context.getString(R.string.chat_unread_msg_count, "")
    }

    fun setReadStatus(
        receiverId: String,
        status: Int,
        readStatus: Int,
        msgType: Int,
        msgHeadType: Int,
        isSending: Boolean,
        isShowSendStatus: Boolean,
        isShowSendingStatus: Boolean,
        sendByMe: Boolean,
        ivImgReadStatus: ImageView?
    ) {
        // When neither send status nor sending status is to be shown, the icon gets setGone(false)
        // and no image is chosen.
        if (!isShowSendStatus && !isShowSendingStatus) {
            ivImgReadStatus?.setGone(false)
            return
        }
        var showReadStatus = false
        // showReadStatus turns true only for messages sent by me that did not fail and whose type
        // supports read status. App messages take the answer from PieceStatusEnum on msgHeadType;
        // other types also need isShowSendStatus or isSending.
        if (sendByMe && status != MessageSendStatusEnum.FAIL.statusCode) {
            if (MessageTypeEnum.isSupportReadStatus(msgType)) {
                if (MessageTypeEnum.isAppMsg(msgType)) {
                    showReadStatus = PieceStatusEnum.isSupportReadStatus(msgHeadType)
                } else if (isShowSendStatus || isSending) {
                    showReadStatus = true
                }
            }
        }
        ivImgReadStatus?.setGone(showReadStatus)
        if (showReadStatus) {
            // Icon choice works like this. isSending gives the sending icon. Any readStatus other
            // than READ_SUCCESS gives icon_im_c_read0, unless LoginUserHelper treats the receiver
            // as read. Everything else gives icon_im_c_read2. Example: isSending=false,
            // readStatus=SEND_SUCCESS and the receiver not treated as read gives icon_im_c_read0.
            val resId = if (isSending) {
                R.drawable.icon_im_c_sending
            } else if (readStatus != MessageStateEnum.READ_SUCCESS.stateCode &&
                !LoginUserHelper.instance.isTreatedAsRead(receiverId)
            ) {
                if (readStatus == MessageStateEnum.SEND_SUCCESS.stateCode) {
                    R.drawable.icon_im_c_read0
                } else {
                    R.drawable.icon_im_c_read0
                }
            } else {
                R.drawable.icon_im_c_read2
            }
            ivImgReadStatus?.setImageResource(resId)
        }
    }

    fun removeFollowUpsAnimView(
        context: Context,
        adapter: ChatMessageAdapter?,
        position: Int,
        delayTime: Long = 300
    ) {
        // position is an index into adapter.data. Negative or too-large values, or a null adapter,
        // return before any view lookup.
        if (adapter == null || position < 0 || position >= adapter.data.size) {
            return
        }
        // Header rows shift adapter positions. For example, data index 3 with one header maps to
        // adapter position 4.
        val targetPos = position + adapter.headerLayoutCount
        val llReminded = adapter.getViewByPosition(
            targetPos,
            R.id.ll_reminded_fg
        ) ?: return
        val llFlag = adapter.getViewByPosition(targetPos, R.id.ll_flag) ?: return

        val colorFlagBg = ContextCompat.getColor(context, R.color.im_c_flag_bg_color)
        val colorTransparent = ContextCompat.getColor(context, R.color.transparent)

        // ArgbEvaluator blends colours channel by channel, so the highlight fades smoothly from
        // the flag colour to transparent over delayTime. Each frame writes the blended colour onto
        // ll_reminded_fg.
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            colorFlagBg,
            colorTransparent
        ).apply {
            this.duration = delayTime
            addUpdateListener { animation ->
                val currentColor = animation.animatedValue
                llReminded.setBackgroundColor(currentColor as Int)
            }
        }
        animator.start()

        // The flag row fades only to 0.6 alpha. The delayed call below then hides it completely.
        AnimationUtil.animateAlphaOut(llFlag, startAlpha = 1F, endAlpha = 0.6F, duration = delayTime)
        // The hide runs 50 ms before the fade ends; with the default 300 ms it runs at 250 ms. It
        // is skipped if the context is an Activity that is finishing.
        llFlag.postDelayed({
            if ((context !is Activity || !context.isFinishing) && llFlag != null) {
                llFlag.setGone(false)
            }
        }, delayTime - 50)
    }

    fun addFollowUpsAnimView(
        context: Context,
        adapter: ChatMessageAdapter?,
        position: Int,
        flagStyleType: Int,
        isStar: Boolean,
        delayTime: Long = 150L
    ) {
        if (adapter == null || position < 0 || position >= adapter.data.size) {
            return
        }
        val targetPos = position + adapter.headerLayoutCount
        val llReminded = adapter.getViewByPosition(
            targetPos,
            R.id.ll_reminded_fg
        ) ?: return
        val llFlag = adapter.getViewByPosition(targetPos, R.id.ll_flag) ?: return
        val ivFlag = adapter.getViewByPosition(targetPos, R.id.iv_flag_style) ?: return
        // The result of this lookup is not used.
        if (!isStar) {
            adapter.getViewByPosition(targetPos, R.id.animation_flag)
        }
        // llFlag gets setGone(true) before the fade-in starts. ivFlag gets setGone(true) only for
        // star flags and setGone(false) otherwise, yet its icon resource is set in both cases.
        llFlag.setGone(true)
        if (isStar) {
            ivFlag.setGone(true)
        } else {
            ivFlag.setGone(false)
        }

        (ivFlag as ImageView).setImageResource(
            FlagStyleTypeEnum.getIconResId(
                flagStyleType,
                isStar
            )
        )

        // 执行动画
        val colorTransparent = ContextCompat.getColor(context, R.color.transparent)
        val colorFlagBg = ContextCompat.getColor(context, R.color.im_c_flag_bg_color)
        // This is the reverse of the removal animation: the row background goes from transparent
        // to the flag colour. At the same time the flag row's alpha goes from 0.5 to 1, both over
        // delayTime (150 ms by default).
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            colorTransparent,
            colorFlagBg
        ).apply {
            this.duration = delayTime
            addUpdateListener { animation ->
                val currentColor = animation.animatedValue
                llReminded.setBackgroundColor(currentColor as Int)
            }
        }
        animator.start()
        AnimationUtil.animateAlphaIn(llFlag, startAlpha = 0.5f, endAlpha = 1f, duration = delayTime)
    }

    fun setFollowUpsView(
        context: Context,
        adapter: ChatMessageAdapter?,
        msgId: String?,
        isFlag: Boolean,
        flagStyleType: Int,
        isStar: Boolean
    ) {
        if (adapter == null) return
        //拿到要改的消息的索引
        val targetIndex = adapter.data.indexOfLast { it.msgId == msgId }
        if (targetIndex < 0 || targetIndex >= adapter.data.size) {
            return
        }
        val targetPos = targetIndex + adapter.headerLayoutCount
        val llReminded = adapter.getViewByPosition(targetPos, R.id.ll_reminded_fg) ?: return
        val llFlag = adapter.getViewByPosition(targetPos, R.id.ll_flag) ?: return
        val ivFlag = adapter.getViewByPosition(targetPos, R.id.iv_flag_style) ?: return
        val lavAnimationFlag = adapter.getViewByPosition(targetPos, R.id.animation_flag) as? LottieAnimationView
        // The flagged look is applied at once: the background is the flag colour when isFlag is
        // true, otherwise transparent. llFlag visibility follows isFlag.
        llReminded.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isFlag) R.color.im_c_flag_bg_color else R.color.transparent,
            )
        )
        llFlag.setGone(isFlag)

        ivFlag.setGone(true)
        // A null Lottie view fails this check, so the calls inside run only for a view that exists
        // and is visible. They stop any running flag animation and hide the view, so it does not
        // overlap the static icon.
        if (lavAnimationFlag?.visibility == View.VISIBLE) {
            lavAnimationFlag?.cancelAnimation()
            lavAnimationFlag?.setGone(false)
        }

        (ivFlag as ImageView).setImageResource(
            FlagStyleTypeEnum.getIconResId(
                flagStyleType,
                isStar
            )
        )
    }

    fun checkSmartReplyPull(
        refreshLayout: SmartRefreshLayout,
        tvSwipe: TextView,
        tvSwipeGuide: TextView,
        parentView: ViewGroup,
        guideView: View,
        ivSmartReplyLaunchAnim: ImageView,
        ivSmartReply: ImageView,
        delegate: SmartReplyDelegate
    ) {
        // All smart-reply pull behaviour lives in CheckSmartReplyPullListener, which gets every
        // view and the delegate it needs. This method only registers it as the refresh layout's
        // multi listener.
        refreshLayout.setOnMultiListener(
            CheckSmartReplyPullListener(
                ivSmartReplyLaunchAnim,
                parentView,
                guideView,
                tvSwipeGuide,
                tvSwipe,
                delegate,
                ivSmartReply,
            )
        )
    }

    fun stripImageAlts(markdown: String): String {
        // The alt text inside each image tag is emptied. For example, "see ![cat pic](a.png)"
        // becomes "see ![](a.png)". Alt text that itself contains "]" does not match the pattern
        // and is left as it is.
        return markdown.replace(Regex("""!\[[^\]]*]\("""), "![](")
    }

    fun showMarkdown(
        context: Context,
        textView: TextView,
        msgId: String?,
        content: String,
        maxWidth: Int,
        linkEventBlock: (String) -> Boolean = { false }
    ) {
        // A new Markwon instance is built on every call. ShowMarkdownBuilderPlugin receives
        // linkEventBlock, whose default returns false for every link.
        val markwonBuilder = Markwon.builder(context).usePlugin(
            ShowMarkdownBuilderPlugin(
                context,
                linkEventBlock
            )
        )
        // Markdown images are loaded through Glide. MarkdownImageStore is given the message id and
        // the context.
        val imagesPlugin = GlideImagesPlugin.create(MarkdownImageStore(msgId, context))
        var markwon: Markwon
        // Both chains are the same except for the table plugin, which is added only when maxWidth
        // is positive.
        if (maxWidth > 0) {
            markwon = markwonBuilder
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(
                    SyntaxHighlightPlugin.create(
                        Prism4j(MarkdownGrammarLocator()),
                        Prism4jThemeDefault.create()
                    )
                )
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .usePlugin(imagesPlugin)
                .usePlugin(TablePlugin.create(context))
                .build()
        } else {
            markwon = markwonBuilder
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(
                    SyntaxHighlightPlugin.create(
                        Prism4j(MarkdownGrammarLocator()),
                        Prism4jThemeDefault.create()
                    )
                )
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .usePlugin(imagesPlugin)
                .build()
        }
        // Only the content length is logged, not the text itself.
        Logger.info("Markwon", "Rendering markdown content, length: ${content.length}")
        // Any exception thrown while rendering is caught and logged here and never reaches the
        // caller. Image alt text is stripped before rendering.
        try {
            markwon.setMarkdown(textView, stripImageAlts(content))
            Logger.info("Markwon", "Markdown rendering completed successfully")
        } catch (e: Exception) {
            Logger.error("Markwon", "Error rendering markdown: ${e.message}", e)
        }
    }
}
