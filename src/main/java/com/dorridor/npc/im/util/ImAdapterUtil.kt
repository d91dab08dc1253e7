package com.dorridor.npc.im.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.ChatCallback
import app.base.OnSuccessListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.getThirdPartEmailByContent
import com.dorridor.npc.extension.getThirdPartEmailByImageUrl
import com.dorridor.npc.extension.getThirdPartEmailByTitle
import com.dorridor.npc.extension.isAppAuthNonePermission
import com.dorridor.npc.extension.isExtendDeleted
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.custom.ReplyEmojiLayout
import com.dorridor.npc.im.view.LinkPreviewClickTypeEnum
import com.dorridor.npc.im.view.LinkPreviewView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.NPChatTextView
import com.dorridor.npc.weight.view.LoadingView
import org.json.JSONArray
import org.json.JSONObject
import recurrence.RelativeTimeText

/**
 * 聊天相关adapter类型
 *
 */
object ImAdapterUtil {

    //设置关闭消息可复制
    fun closeChatTextViewSelectable(view: View?){
        // Walks the view tree depth first. An NPChatTextView is matched before ViewGroup, so its
        // own children, if any, are never visited. A null view matches neither branch and does
        // nothing.
        when(view){
            is NPChatTextView->{
                view.closeSelectable()
            }
            is ViewGroup->{
                for (i in 0 until view.childCount) {
                    closeChatTextViewSelectable(view.getChildAt(i))
                }
            }
        }
    }

    //设置开启消息可复制
    fun openChatTextViewSelectable(view: View?, isSupportAi: Boolean, block: (type: Int, info: String) -> Unit){
        // Same traversal as closeChatTextViewSelectable. Every NPChatTextView found gets the same
        // isSupportAi flag and the same block instance.
        when(view){
            is NPChatTextView->{
                view.openSelectable(isSupportAi, block)
            }
            is ViewGroup->{
                for (i in 0 until view.childCount) {
                    openChatTextViewSelectable(view.getChildAt(i), isSupportAi, block)
                }
            }
        }
    }

    /**
     * 刷新欢迎加载条
     * @param holder BaseViewHolder? 视图更新后会滞后一帧,如果需要实时更新,可使用视图更新后的新的holder,更新视图
     * @param isWelcomeLoading
     */
    fun refreshWelcomeLoading(holder: BaseViewHolder?,isWelcomeLoading: Boolean = false){
        // tv_welcome is dimmed only when welcome_loading exists in this holder. Both views are
        // dimmed to 0.6 while loading and restored to 1 otherwise.
        holder?.getViewOrNull<LoadingView>(R.id.welcome_loading)?.apply {
            visibility = com.dorridor.npc.extension.setGone(isWelcomeLoading)
            alpha =  if (isWelcomeLoading) 0.6f else 1F
            holder.getViewOrNull<View>(R.id.tv_welcome)?.alpha =  if (isWelcomeLoading) 0.6f else 1F
        }
    }

    /**
     * 设置预览布局
     *
     * @param msg 消息
     * @param previewView 预览布局
     * @param maxW 限制预览视图最大宽度
     * @param isChatC 是否为会话密聊
     */
    fun showAppPreview(
        context: Context, msg: DBMessage, previewView: PreviewView?,
        maxW: Float = context.resources.getDimension(R.dimen.defaule_max_w),
        contentMaxLine: Int=6,
        showImg: Boolean = true,
        isChatC: Boolean = false,
        isShowLightIcon: Boolean = false,
    ) {
        val typeCode = msg.type
        var title: String? = null
        // Starts with the "no content" text when subContent is null or empty. The ARENA and EMAIL
        // branches below overwrite it and may set it to null.
        var content: String? = if (msg.extend?.subContent.isNullOrEmpty()) {
            context.getString(R.string.common_tip_no_content)
        } else {
            msg.extend?.subContent
        }
        val imgUrls = mutableListOf<String>()
        var imageUrl: Any? = null
        var imgListSize = 0

        // imageUrl is the first attachment. The count is the list size, except multi-image notes
        // report 0. For example, a NOTE with 3 images gives 0, a NOTE with 1 gives 1, and another
        // type with 3 gives 3.
        msg.extend?.attachmentListJSON?.let {
            val images: List<String>? = sGson.fromJson(it, object : TypeToken<List<String>>() {}.type)
            imageUrl = images?.firstOrNull()
            val size = images?.size ?: 0
            //多图笔记不展示图片数量
            imgListSize = if (size > 1 && msg.type == MessageTypeEnum.NOTE.typeCode) 0 else size
        }

        var typeIcon : Int? = null
        when (typeCode) {
            MessageTypeEnum.ARENA.typeCode -> {
                typeIcon = MessageTypeEnum.ARENA.viewIcon
                if (msg.arena == null) {
                    // A blank payload leaves obj null, so the title falls back to the type name
                    // and content becomes null. A malformed payload makes JSONObject throw
                    // JSONException.
                    val obj =  if (msg.payload.isNullOrBlank()) null else JSONObject(msg.payload!!)
                    val json= obj?.optJSONObject("arena")
                    title = json?.optString("title").orStr {
                        context.getString(MessageTypeEnum.ARENA.viewStr)
                    }
                    content = json?.optString("summary")
                } else {
                    title = msg.arena?.title.orStr { context.getString(MessageTypeEnum.ARENA.viewStr) }
                    content = msg.arena?.summary//title为空时候，摘要可能为空
                }
            }
            MessageTypeEnum.NOTE.typeCode -> {
                typeIcon = MessageTypeEnum.NOTE.viewIcon
            }
            MessageTypeEnum.VERIFICATION_TXT.typeCode -> {
                // The content of the replied message is preferred. When it is null or empty,
                // extend.title is used instead.
                val contentMsg = msg.extend?.replyMsgJson?.run { DBMessage(JSONObject(this)).content ?: "" }
                title =  if (contentMsg.isNullOrEmpty()){
                    msg.extend?.title
                }  else{
                    contentMsg
                }

                typeIcon = MessageTypeEnum.VERIFICATION_TXT.viewIcon
                imgUrls.addAll(MessageTextUtils.getVerifiedMsgTexts(msg,context))

                // All three session types derive content the same way, from the replied message's
                // sender and creation time. Any other session type keeps the subContent default.
                when(msg.sessionType){
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode->{
                        msg.extend?.replyMsgJson?.let {
                            val subMsg = DBMessage(JSONObject(it))
                            val chatName = DBManager.getUserName(subMsg)
                            content = context.getString(R.string.verify_by_who,
                                MessageTextUtils.abbreviateUserName(chatName),
                                TimeFormatUtil.formatDateTime(subMsg.createTime))
                        }
                    }
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode->{
                        val contentJson = mutableListOf<String>()
                        val data = msg.extend?.verifiedMsgListJson
                        if(data.isNullOrEmpty().not()){
                            val json = JSONArray(data)
                            json?.apply {
                                for (i in 0 until json.length()){
                                    contentJson.add(DBMessage(json.optJSONObject(i)).senderId.orEmpty())
                                }
                            }
                        }

                        msg.extend?.replyMsgJson?.let {
                            val subMsg = DBMessage(JSONObject(it))
                            val chatName = DBManager.getUserName(subMsg)
                            content = context.getString(R.string.verify_by_who,
                                MessageTextUtils.abbreviateUserName(chatName),
                                TimeFormatUtil.formatDateTime(subMsg.createTime))
                        }
                    }

                    TaskTypeEnum.TASK_BOT.taskTypeCode->{
                        msg.extend?.replyMsgJson?.let {
                            val subMsg = DBMessage(JSONObject(it))
                            val chatName = DBManager.getUserName(subMsg)
                            content = context.getString(R.string.verify_by_who,
                                MessageTextUtils.abbreviateUserName(chatName),
                                TimeFormatUtil.formatDateTime(subMsg.createTime))
                        }
                    }
                }



            }
            MessageTypeEnum.REMINDER.typeCode -> {
                // Null start and end times count as 0. The alert format is used only when the
                // start is after getStartOfDayMillis(2) and there is no end. A start of 0 or less
                // shows "no reminder time". Every other case is shown as a time range.
                title = if ((msg.extend?.startTime ?: 0L) > TimeFormatUtil.getStartOfDayMillis(2) &&
                    (msg.extend?.endTime ?: 0L) <= 0L){
                    RelativeTimeText.formatReminder(context, AlertBean().apply {
                        startTime = msg.extend?.startTime ?: 0L
                        endTime = msg.extend?.endTime
                    })
                }else{
                    if ((msg.extend?.startTime ?: 0L) <=0L){
                        context.getString(R.string.reminder_no_reminder_time)
                    }else{
                        RelativeTimeText.formatEventRange(context, msg.extend?.startTime ?: 0L, msg.extend?.endTime)
                    }
                }
                typeIcon = MessageTypeEnum.REMINDER.viewIcon
            }
            MessageTypeEnum.CONTACT.typeCode->{
                typeIcon = MessageTypeEnum.CONTACT.viewIcon
                title = MessageTextUtils.getComposeParticipantsTitle(context,msg)
            }
            MessageTypeEnum.EMAIL.typeCode-> {
                typeIcon = MessageTypeEnum.EMAIL.viewIcon
                title = msg.getThirdPartEmailByTitle(context)
                content = msg.getThirdPartEmailByContent(context)//空时候，摘要可能为空
                // imageUrl is Any? because it is a URL string for image attachments and a drawable
                // resource id for every other file type.
                val firstFile = msg.thirdPartyEmail?.firstFile?.let { com.dorridor.npc.db.entity.FileInfo(JSONObject(it)) }
                if (firstFile?.type != null) {
                    val fileType = firstFile.type
                    val fileTypeMode = FileNameTypeEnum.getFileNameType(fileType)
                    imageUrl = if (fileTypeMode == FileNameTypeEnum.IMG) {
                        msg.getThirdPartEmailByImageUrl()
                    } else {
                        fileTypeMode.iconId
                    }
                }
                Logger.log("XMZ", "${msg.thirdPartyEmail?.title} type:${firstFile?.type} source:${firstFile?.source} ")

            }
            else -> {
                val textMessage = MessageTextUtils.getPieceTypeText(context,msg)
                title = textMessage
            }
        }

        // Verification messages are always limited to one content line, whatever contentMaxLine
        // says.
        val showMaxType = if (msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode)  1 else contentMaxLine

        previewView?.showContent(
            msg = msg,
            title = title,
            desc = content,
            typeIcon = typeIcon,
            imgUrl = imageUrl,
            imgWidth = msg.extend?.imgW,
            imgHeight = msg.extend?.imgH,
            parentW = maxW,
            isVideo = msg.extend?.digestType == MessageTypeEnum.VIDEO.typeCode,
            contentMaxLine = showMaxType,
            showImg = showImg,
            verifiedMessagesList = imgUrls,
            typeStr = MessageTypeEnum.getMessageTypeViewName(context,msg.type),
            imgCount = imgListSize,
            isChatC = isChatC
        )
    }

    /**
     * 设置网址预览样式
     *
     * @param msg
     * @param linkPreviewView
     * @param maxW 最大宽
     * @param isShowSave 是否展示保存至备忘录
     * @param listener
     * @param isTopicPreview 是否为私信预览
     * @param isTopicPreviewSingle 是否为单条私信预览页
     */
    fun showLinkPreviewView(msg: DBMessage, linkPreviewView: LinkPreviewView? = null,
                            maxW: Float = 0f,
                            isShowSave: Boolean = false,
                            listener: OnSuccessListener<LinkPreviewClickTypeEnum>?=null,
                            isTopicPreview: Boolean = false,
                            isTopicPreviewSingle: Boolean = false,
    ){
        // A null or empty preview JSON leaves linkPreviewView untouched, so it is neither filled
        // nor hidden here. Malformed JSON makes JSONObject throw.
        msg.urlPreviewJSON?.let {
            if (it.isNotEmpty()) {
                val obj = JSONObject(it)
                val url = obj.checkValue("previewUrl") as String?
                val title = obj.checkValue("title") as String?
                val description = obj.checkValue("description") as String?
                val sourceUrl = obj.checkValue("domain") as String?
                val faviconUrl = obj.checkValue("iconUrl") as String?
                val imageUrl = obj.checkValue("imageUrl") as String?
                val imageWidth = obj.checkValue("imageWidth", Int::class.java) ?: 0
                // A missing image size becomes 0 rather than null.
                val imageHeight = obj.checkValue("imageHeight", Int::class.java) ?: 0

                // The text colour follows the sender: the green selector for own messages, the
                // base selector otherwise.
                linkPreviewView?.showLink(
                    title = title,
                    content = description,
                    domain = sourceUrl,
                    imgUrl = imageUrl,
                    imgWidth = imageWidth,
                    imgHeight = imageHeight,
                    saveColor = ContextCompat.getColorStateList(
                        linkPreviewView.context,
                        if (msg.sendByMe) R.color.slt_tv_color_green else R.color.slt_tv_base_color
                    ),
                    parentW = maxW,
                    isShowSave = isShowSave,
                    listener = listener,
                    isTopicPreview = isTopicPreview,
                    isTopicPreviewSingle = isTopicPreviewSingle
                )
            }
        }
    }

    /**
     * 展示消息的表情回复
     * 在一对一，密聊，bot会话中，需要更改偏移值
     * @param context
     * @param msg
     * @param holder
     * @param isNeedSetMarginStart 设置左边距
     * @param isPreviewHistory 是否为预览历史话题, 预览历史话题不允许反馈
     */
    fun showReplyEmoji(context: Context, delegate: ChatCallback? = null, msg: DBMessage, holder: BaseViewHolder, isNeedSetMarginStart: Boolean = true, isPreviewHistory: Boolean? = null) {
        // Holders whose layout has no reply_emoji_layout are skipped entirely.
        val emojiLayout = holder.getViewOrNull<ReplyEmojiLayout>(R.id.reply_emoji_layout) ?: return
        // The emojis show only when there is at least one reaction and the list is not empty. They
        // are hidden for topic previews, deleted messages, apps with no auth permission, and
        // history previews.
        val isHolderShowEmoji = msg.sum > 0 && msg.emojiList.isNotEmpty() &&
                delegate?.isTopicPreview() != true &&//是否为预览 预览不展示
                !msg.isExtendDeleted() &&
                !msg.isAppAuthNonePermission() &&
                isPreviewHistory != true //预览历史话题, 预览历史话题不允许反馈
        emojiLayout.visibility = setGone(isHolderShowEmoji)
        // Clearing when hidden keeps a reused holder from still showing the previous message's
        // emojis.
        if (!isHolderShowEmoji) {
            emojiLayout.clearData()
            return
        }

        if (isNeedSetMarginStart){
            emojiLayout.layoutParams.apply {
                // This assumes the layout sits directly in a ConstraintLayout. Any other parent
                // type makes this cast throw ClassCastException.
                val p = this as ConstraintLayout.LayoutParams
                // Own messages get 0. Others' messages in single, secret or bot sessions get
                // PX_32. All remaining cases get PX_12.
                p.marginStart =  when{
                    msg.sendByMe -> 0
                    !msg.sendByMe && (msg.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
                            || TaskTypeEnum.isSecretChat(msg.sessionType) || TaskTypeEnum.isChatBotAccount(msg.sessionType)) -> context.resources.getDimensionPixelOffset(R.dimen.PX_32)
                    else -> context.resources.getDimensionPixelOffset(R.dimen.PX_12)
                }
                // Assigning the params back through the setter makes the view request a new
                // layout. Only mutating marginStart would not apply the change at once.
                emojiLayout.layoutParams = this
            }
        }

        emojiLayout.setEmoji(msg)

        // The listener is replaced on every bind, so a click always reports the msgId of the
        // message currently bound.
        emojiLayout.setOnClickListener {
            delegate?.onReplyEmojiLayoutOnClick(msg.msgId)
        }
    }
}
