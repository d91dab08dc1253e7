/*
 * Shows a bottom sheet that previews content about to be forwarded. It shows the target chat or
 * chats, a summary of the content (a text snippet, an image or video thumbnail, or a type label),
 * an optional remark/message choice and an editable note. showForward stores the ForwardBean, the
 * target sessions and the send callback, opens the sheet and calls initView. initView picks the
 * target header by the number of sessions, and picks the preview layout by content type and, for a
 * single one-by-one message, by message type. Tapping the preview opens a detail view through
 * lazily created dialogs, while the done button packs the trimmed note and the remark/message
 * choice into a map handed to the callback. forwardContentEditing is set on show and cleared on
 * dismiss, and it gates the keyboard listener that swaps the read-only note row for the edit row.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.contactId
import com.dorridor.npc.extension.getAiReplyThinking
import com.dorridor.npc.extension.getOutputTemplateName
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowIMImgPath
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.openArenaDetail
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showSingleBigImagePreview
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.ai.arena.ArenaDetailsActivity
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.emailchannel.dialog.EmailDetailDialog
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.util.MergeTitleHelper
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.dialog2.CommonDialog
import io.realm.RealmList
import java.io.File
import chat.media.MsgMediaHelper
import sharepreview.SharePreviewDialog
import vote.VoteDetailDialog

/**
 * One instance is built per activity and reused: the constructor inflates and wires the views
 * once, and each showForward call only refills state and redraws the preview through initView.
 */
class ForwardPreviewDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolbar: CommonDialogBar
    private lateinit var llForwardChat: LinearLayout
    private lateinit var llForwardType: LinearLayout
    private lateinit var tvForwardContent: TextView
    private lateinit var llForwardContent: LinearLayout
    private lateinit var llForwardContentEdit: LinearLayout
    private lateinit var etForwardContent: EditText
    private lateinit var viewSoft: View
    private lateinit var llDark: LinearLayout
    private lateinit var cilImg: CombineImageLayout
    private lateinit var tvForwardChatName: TextView
    private lateinit var tvForwardType: TextView
    private lateinit var tvForwardText: TextView
    private lateinit var cvForwardMedia: CardView
    private lateinit var ivForwardImg: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var rlForwardImg: RelativeLayout
    private lateinit var flForwardVideo: FrameLayout
    private lateinit var rvSelectForwardChats: RecyclerView
    private lateinit var vBottomLine: View
    private lateinit var llMsg: View
    private lateinit var llRemarkContent: View
    private lateinit var vRemarkContentTop: View
    private lateinit var tvRemarkContent: TextView
    private lateinit var ivSelectRemarkContent: ImageView
    private lateinit var ivSelectMsg: ImageView
    /**
     * Whether the remark (the message's own text) is included; setRemarkContentVisible resets it
     * to true, and together with msgSelected it decides msgFilterText when the done button is
     * pressed.
     */
    private var remarkSelected: Boolean = true // 是否选中备注
    private lateinit var adapter: BaseModuleAdapter<DBSession>
    /**
     * Created on first use; it shows a single chat-history message by id, merged messages built by
     * sendMergedMessage, and spark notes from sendSparkNotes.
     */
    val messageSenderLazy by lazy {
        ChatMessageSender(activity)
    }
    val verificationDialogLazy by lazy {
        VerificationDialog(activity)
    }
    /**
     * Created on first use; it opens the target session (sendCurrent) or the selected messages
     * (send), and every call here passes isViewMergedMessage = true.
     */
    private val sessionSenderLazy by lazy {
        ChatHistoryPreviewDialog(activity)
    }
    /**
     * Created on first use; showForContent on it opens the detail preview for notes, contact
     * pieces, calendar items, digests and reminders.
     */
    val vmLazy by lazy {
        SharePreviewDialog(activity)
    }
    /**
     * Whether the message part itself is included; it only affects the callback map while
     * remarkContentVisible is true.
     */
    private var msgSelected: Boolean = true // 是否选中消息

    /**
     * True only after initView finds a single one-by-one message of a non-text type that carries
     * content; while false, the checkbox state is ignored both by the done button and by the
     * enable rule.
     */
    private var remarkContentVisible: Boolean = false

    /**
     * When null, initView skips the whole preview section and the preview rows keep whatever they
     * showed before.
     */
    private var forwardBean: ForwardBean? = null
    /**
     * Null or empty means the target is the current chat held by
     * GlobalSendHelper.INSTANCE.chatInfoData; otherwise only the first entry drives the single
     * header and forwardToSession.
     */
    private var chatList: List<DBSession>? = null
    /**
     * Receives the map built by the done button: always "inputContent", plus "msgFilterText" and
     * possibly "concatFlag" when the remark row is visible.
     */
    private var onSendCallback: ((textInfo: MutableMap<String, Any>) -> Unit)? = null

    /**
     * Set true by showForward and false by the dismiss listener, so the keyboard callbacks only
     * touch the views while the sheet is open.
     */
    private var forwardContentEditing: Boolean = false


    /**
     * The order matters: init binds every lateinit view and assigns mBottomSheetDialog, which
     * setAdapter and setListener then use, and adapter must exist before initView reaches its
     * multi-session branch.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        // The layout is inflated with no parent because BottomSheetDialog2 takes the view and
        // hosts it.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_forward_preview, null)
        toolbar = view.findViewById(R.id.tool_bar)
        llForwardChat = view.findViewById(R.id.ll_forward_chat)
        llForwardType = view.findViewById(R.id.ll_forward_type)
        tvForwardContent = view.findViewById(R.id.tv_forward_content)
        llForwardContent = view.findViewById(R.id.ll_forward_content)
        llForwardContentEdit = view.findViewById(R.id.ll_forward_content_edit)
        etForwardContent = view.findViewById(R.id.edit_forward_content)
        viewSoft = view.findViewById(R.id.view_soft)
        llDark = view.findViewById(R.id.ll_dark)

        cilImg = view.findViewById(R.id.cil_img)
        tvForwardChatName = view.findViewById(R.id.tv_forward_chat_name)

        tvForwardType = view.findViewById(R.id.tv_forward_type)
        tvForwardText = view.findViewById(R.id.tv_forward_text)
        cvForwardMedia = view.findViewById(R.id.cv_forward_media)
        ivForwardImg = view.findViewById(R.id.iv_forward_img)
        ivRight = view.findViewById(R.id.iv_right_)
        rlForwardImg = view.findViewById(R.id.rl_forward_img)
        flForwardVideo = view.findViewById(R.id.fl_forward_video)
        rvSelectForwardChats = view.findViewById(R.id.rv_select_forward_chats)
        vBottomLine = view.findViewById(R.id.v_bottom_line)
        llMsg = view.findViewById(R.id.ll_msg)
        llRemarkContent = view.findViewById(R.id.ll_remark_content)
        vRemarkContentTop = view.findViewById(R.id.v_remark_content_top)
        tvRemarkContent = view.findViewById(R.id.tv_remark_content)
        ivSelectRemarkContent = view.findViewById(R.id.iv_select_remark_content)
        ivSelectMsg = view.findViewById(R.id.iv_select_msg)
        // The right toolbar text acts as the done/send button, and its click handler is set in
        // setListener.
        toolbar.setRightText(R.string.common_btn_done)
        toolbar.setShowRight(true)
        val bottomSheetDialog = BottomSheetDialog2(activity, view)
        bottomSheetDialog.setBgColor(R.color.dialog_bg_color)
        // mBottomSheetDialog comes from the base class; it is assigned here before setListener
        // registers the back click that dismisses it.
        mBottomSheetDialog = bottomSheetDialog
        // Dismissing always returns the note area to its read-only row, and clearing
        // forwardContentEditing keeps later keyboard events from reshaping a hidden sheet.
        mBottomSheetDialog.setOnDismissListener {
            etForwardContent.clearFocus()
            llForwardContentEdit.visibility = View.GONE
            llForwardContent.visibility = View.VISIBLE
            forwardContentEditing = false
        }

        // The listener is registered once on the activity for the life of this dialog object, so
        // both callbacks check forwardContentEditing before acting.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) // 键盘隐藏回调
            {
                // When the keyboard hides, the edit row collapses and the typed text is copied
                // into the read-only TextView, so tvForwardContent always shows the latest note.
                if (forwardContentEditing) {
                    etForwardContent.clearFocus()
                    llForwardContentEdit.visibility = View.GONE
                    llForwardContent.visibility = View.VISIBLE
                    tvForwardContent.text = etForwardContent.text
                }
            }

            override fun keyBoardShow(height: Int, visibleHeight: Int) // 键盘显示回调
            {
                // When the keyboard appears, the read-only row hides and the viewSoft spacer takes
                // the keyboard height, for example 800 px, so the edit row sits above the
                // keyboard.
                if (forwardContentEditing) {
                    llForwardContent.visibility = View.GONE
                    viewSoft.layoutParams = viewSoft.layoutParams.apply {
                        // The cast needs viewSoft's parent to be a LinearLayout; any other parent
                        // type makes this line throw ClassCastException.
                        this as LinearLayout.LayoutParams
                        this.height = height
                    }
                    llForwardContentEdit.visibility = View.VISIBLE
                }
            }
        })
    }

    @SuppressLint("StringFormatMatches")
    private fun initView() {
        // A null list counts as 0: 0 targets shows the current chat from GlobalSendHelper, 1 shows
        // that session in the single header, and 2 or more show all of them in the flex list.
        when (chatList?.size ?: 0) {
            0 -> {
                // 发给谁
                toolbar.titleText = activity.getString(R.string.forward_send_to)
                rvSelectForwardChats.visibility = View.GONE
                llForwardChat.visibility = View.VISIBLE
                // If there is no current chat data, the single header keeps its previous name and
                // avatar.
                GlobalSendHelper.INSTANCE.chatInfoData?.let { chatData ->
                    if (chatData.isThirdAi) {
                        // 第三方AI会话
                        tvForwardChatName.setTextColor(ContextCompat.getColor(activity, R.color.black))
                        // Third-party AI chats take their name from the channel type and their
                        // avatar URL from DBThirdPartChatManager, not from the chat data.
                        tvForwardChatName.text = ChannelTypeEnum.getShowName(activity, chatData.channelType)
                        cilImg.setUrls(DBThirdPartChatManager.getThirdAiAvatarUrl(chatData.channelType))
                    } else {
                        // Task types without a branch leave the name and avatar as they were.
                        when (chatData.taskTypeEnum) {
                            TaskTypeEnum.TASK_CHAT_SINGLE,
                            TaskTypeEnum.TASK_BOT -> {
                                tvForwardChatName.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.black
                                    )
                                )
                                // Single chats and bots use the chat title and the user's avatar
                                // thumbnail directly.
                                tvForwardChatName.text = chatData.title
                                cilImg.setUrls(chatData.userInfo?.avatarThumbnail)
                            }
                            TaskTypeEnum.TASK_SECRET_CHAT -> {
                                tvForwardChatName.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.chat_secret_color
                                    )
                                )
                                // 发送对象是一个密信
                                val secretIcon =
                                    ContextCompat.getDrawable(activity, R.drawable.icon_home_secret_room)
                                // The icon is tinted to the secret-chat color and given a PX_30
                                // square bound, because a drawable span needs explicit bounds to
                                // take up space.
                                secretIcon?.setTint(ContextCompat.getColor(activity, R.color.chat_secret_color))
                                secretIcon?.setBounds(
                                    0,
                                    0,
                                    activity.resources.getDimensionPixelOffset(R.dimen.PX_30),
                                    activity.resources.getDimensionPixelOffset(R.dimen.PX_30)
                                )
                                // The label is built as space, icon, space, title; if the drawable
                                // fails to load, only the title is appended.
                                val spannableTextBuilder = SpanBuilder.create("")
                                secretIcon?.let {
                                    spannableTextBuilder.append(" ").appendDrawable(it).append(" ")
                                }
                                spannableTextBuilder.append(chatData.title ?: "")
                                tvForwardChatName.text = spannableTextBuilder.build()
                                // The avatar comes from the stored session for relatedId; if that
                                // session is missing, the avatar is left unchanged.
                                DBManager.getDBSession(chatData.relatedId, false)?.run {
                                    cilImg.setUrls(titleImgUrl)
                                }
                            }
                            TaskTypeEnum.TASK_COLUMN -> {
                                // The column task shows the AI assistant's user name and lets
                                // AiMessageUiHelper load its avatar.
                                val dbAiAssistant = DBContactsManage.getDBAiAssistant()
                                tvForwardChatName.setTextColor(ContextCompat.getColor(activity, R.color.black))
                                tvForwardChatName.text = dbAiAssistant?.userName
                                AiMessageUiHelper.loadAssistantAvatar(cilImg)
                            }
                            TaskTypeEnum.TASK_CHAT_GROUP -> {
                                // 发送对象是一个群聊
                                tvForwardChatName.setTextColor(ContextCompat.getColor(activity, R.color.black))
                                // The group alias is used only when it is non-blank and the
                                // SET_GROUP_REMARK module is shown; for example, an alias of "  "
                                // falls back to chatData.title.
                                tvForwardChatName.text =
                                    if (!chatData.groupInfo?.groupAlias.isNullOrBlank() && ModuleSwitchEnum.isShow(
                                            ModuleSwitchEnum.SET_GROUP_REMARK
                                        )
                                    )
                                        chatData.groupInfo?.groupAlias
                                    else
                                        chatData.title
                                // The enterprise-group flag, true when groupType equals
                                // ENTERPRISE.typeCode, changes how the combined group avatar is
                                // drawn from groupImgList.
                                cilImg.setGroup(true).setGroupImage(chatData.groupInfo?.groupType == GroupTypeEnum.ENTERPRISE.typeCode)
                                    .setUrls(chatData.groupInfo?.groupImgList)
                            }
                            else -> {}
                        }
                    }

                }

            }
            1 -> {
                // 发给谁
                toolbar.titleText = activity.getString(R.string.forward_send_to)
                rvSelectForwardChats.visibility = View.GONE
                llForwardChat.visibility = View.VISIBLE
                // A one-element list shows that session in the single header, like the zero case,
                // but it resolves the name through the contact table.
                chatList?.first()?.let { session ->
                    val isSecret = TaskTypeEnum.isSecretChat(session.sessionType)
                    tvForwardChatName.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            if (isSecret) R.color.chat_secret_color else R.color.black
                        )
                    )
                    // A secret session is looked up through its secret room's contactId, while any
                    // other session's id is used directly as the contact id.
                    val dbSession = if (isSecret) {
                        DBSecretChatManager.getDBSecretRoomBySessionId(session.sessionId).contactId
                    } else {
                        session.sessionId
                    }
                    val dbContact = DBManager.getDBContactById(dbSession, isCopy = false)
                    // The title is the contact's group-aware show name, with orStr supplying the
                    // session's show name as the alternative and "" as the final default.
                    val title =
                        dbContact?.getShowGroupName(context = activity).orStr(session.getShowName(context = activity)) ?: ""

                    if (isSecret) {
                        // 发送对象是一个密信
                        val secretIcon = ContextCompat.getDrawable(activity, R.drawable.icon_home_secret_room)
                        secretIcon?.setTint(ContextCompat.getColor(activity, R.color.chat_secret_color))
                        secretIcon?.setBounds(
                            0,
                            0,
                            activity.resources.getDimensionPixelOffset(R.dimen.PX_30),
                            activity.resources.getDimensionPixelOffset(R.dimen.PX_30)
                        )
                        val spannableTextBuilder = SpanBuilder.create("")
                        secretIcon?.let {
                            spannableTextBuilder.append(" ").appendDrawable(it).append(" ")
                        }
                        spannableTextBuilder.append(title)
                        tvForwardChatName.text = spannableTextBuilder.build()
                    } else {
                        tvForwardChatName.text = title
                    }

                    // The avatar prefers the resolved contact and uses the session only when no
                    // contact is found.
                    if (dbContact != null) {
                        cilImg.showHead(dbContact)
                    } else {
                        cilImg.showHead(session)
                    }
                }
            }
            else -> {
                // With several targets, the single header is hidden and the adapter receives the
                // whole list to lay out as wrapped items.
                toolbar.titleText = activity.getString(R.string.forward_send_to)
                rvSelectForwardChats.visibility = View.VISIBLE
                llForwardChat.visibility = View.GONE
                adapter.setList(chatList)
            }
        }
        // The preview section is redrawn from scratch on every showing, starting from a hidden
        // remark row and a visible arrow.
        forwardBean?.let {
            //设置备注内容
            setRemarkContentVisible(false)
            ivRight.visibility = View.VISIBLE
            when (it.forwardContentTypeEnum) {
                ForwardContentTypeEnum.FORWARD_ARENA -> {
                    llForwardType.visibility = View.VISIBLE
                    tvForwardText.visibility = View.GONE
                    rlForwardImg.visibility = View.GONE
                    tvForwardType.text = activity.getString(R.string.view_show_arena)
                }
                // The card label is the type string plus the stored contact's alias (or name);
                // when that contact is missing or invalid, it falls back to forwardBean.content.
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD -> {
                    ivRight.visibility = View.GONE
                    llForwardType.visibility = View.VISIBLE
                    tvForwardText.visibility = View.GONE
                    rlForwardImg.visibility = View.GONE
                    // The contact id is taken from userId first and from user.contactId only when
                    // userId is null.
                    val contact = DBManager.getDBContactById(it.userId ?: forwardBean?.user?.contactId, isCopy = false)
                    val name = if (contact != null && contact.isValid) {
                        contact.alias.orStr(contact.name)
                    } else {
                        it.content
                    }
                    tvForwardType.text = activity.getString(it.forwardContentTypeEnum.typeStrRes) + " " + name
                }
                // Notes have three layouts: an existing local image at the path in "other", a
                // single one-by-one message laid out by its type, or a label that counts ids.
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE -> {
                    val path = forwardBean?.other as? String
                    // The image layout is used only when "other" is a non-empty String path to a
                    // file that exists; otherwise the next cases are tried.
                    if (!path.isNullOrEmpty() && File(path).exists()) {
                        llForwardType.visibility = false.setGone()
                        tvForwardText.visibility = false.setGone()
                        rlForwardImg.visibility = true.setGone()
                        flForwardVideo.visibility = false.setGone()
                        ImageLoader.loadImage(activity, path, ivForwardImg, R.drawable.img_default_fail)
                    } else if (it.forwardTypeEnum == ForwardTypeEnum.ONE_BY_ONE && it.selectMsgList.size == 1) {
                        val dbMessage = it.selectMsgList.first()
                        // Exactly one of three rows shows: TXT and AI_REPLY_THINKING use the text
                        // row, PICTURE and VIDEO use the image frame (with the video overlay only
                        // for VIDEO), and anything else uses the type label.
                        llForwardType.visibility = (dbMessage.type != MessageTypeEnum.TXT.typeCode &&
                                dbMessage.type != MessageTypeEnum.AI_REPLY_THINKING.typeCode &&
                                dbMessage.type != MessageTypeEnum.PICTURE.typeCode &&
                                dbMessage.type != MessageTypeEnum.VIDEO.typeCode).setGone()
                        tvForwardText.visibility = (dbMessage.type == MessageTypeEnum.TXT.typeCode ||
                                dbMessage.type == MessageTypeEnum.AI_REPLY_THINKING.typeCode).setGone()
                        rlForwardImg.visibility = (dbMessage.type == MessageTypeEnum.PICTURE.typeCode ||
                                dbMessage.type == MessageTypeEnum.VIDEO.typeCode).setGone()
                        flForwardVideo.visibility = (dbMessage.type == MessageTypeEnum.VIDEO.typeCode).setGone()
                        // A NOTE message gets the note label, and every other message type gets
                        // the label of the content type.
                        if (dbMessage.type == MessageTypeEnum.NOTE.typeCode) {
                            tvForwardType.text = activity.getString(R.string.view_show_note)
                        } else {
                            tvForwardType.setText(it.forwardContentTypeEnum.typeStrRes)
                        }
                    } else {
                        llForwardType.visibility = View.VISIBLE
                        tvForwardText.visibility = View.GONE
                        rlForwardImg.visibility = View.GONE
                        // For example, 3 ids gives the one-by-one template filled with "3"; 0 or 1
                        // id gives the plain note label.
                        val size = forwardBean?.ids?.size ?: 0
                        if (size > 1) {
                            tvForwardType.text =
                                activity.getString(R.string.forward_view_one_by_one_, size.toString())
                        } else {
                            tvForwardType.text = activity.getString(R.string.view_show_note)
                        }
                    }
                }
                // The label reads "[templateName]attachmentFileName" from the TopicResult payload;
                // with no payload, the label is left as it was.
                ForwardContentTypeEnum.FORWARD_OUTPUT_AUTH_LINK -> {
                    llForwardType.visibility = View.VISIBLE
                    tvForwardText.visibility = View.GONE
                    rlForwardImg.visibility = View.GONE
                    val topicResult = forwardBean?.payload as TopicResult?
                    if (topicResult != null) {
                        tvForwardType.text =
                            "[${topicResult.templateName}]${(forwardBean?.payload as TopicResult?)?.attachmentFileName ?: ""}"
                    }
                }
                // Both kinds show only the image frame, loaded from the path or URL in
                // forwardBean.other, with a failure placeholder.
                ForwardContentTypeEnum.FORWARD_QRCODE,
                ForwardContentTypeEnum.FORWARD_MEMORY_OUTPUT_POSTER -> {
                    llForwardType.visibility = false.setGone()
                    tvForwardText.visibility = false.setGone()
                    rlForwardImg.visibility = true.setGone()
                    flForwardVideo.visibility = false.setGone()
                    ImageLoader.loadImage(activity, forwardBean?.other, ivForwardImg, R.drawable.img_default_fail)
                }
                // Only the label text and the arrow change here: the label shows the content, and
                // the arrow is hidden.
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_TOOL_BAR_ASK_AI -> {
                    tvForwardType.text = forwardBean?.content
                    ivRight.visibility = View.GONE
                }
                else -> {
                    // Every other content type splits into a single one-by-one message, laid out
                    // by message type, and everything else, which gets a type label.
                    if (it.forwardTypeEnum == ForwardTypeEnum.ONE_BY_ONE && it.selectMsgList.size == 1) {
                        val dbMessage = it.selectMsgList.first()
                        // The visibility rules match the note branch; for example, a PICTURE
                        // message shows only the image frame, and an AUDIO message shows only the
                        // label row.
                        llForwardType.visibility = (dbMessage.type != MessageTypeEnum.TXT.typeCode &&
                                dbMessage.type != MessageTypeEnum.AI_REPLY_THINKING.typeCode &&
                                dbMessage.type != MessageTypeEnum.PICTURE.typeCode &&
                                dbMessage.type != MessageTypeEnum.VIDEO.typeCode).setGone()
                        tvForwardText.visibility = (dbMessage.type == MessageTypeEnum.TXT.typeCode ||
                                dbMessage.type == MessageTypeEnum.AI_REPLY_THINKING.typeCode).setGone()
                        rlForwardImg.visibility = (dbMessage.type == MessageTypeEnum.PICTURE.typeCode ||
                                dbMessage.type == MessageTypeEnum.VIDEO.typeCode).setGone()
                        flForwardVideo.visibility = (dbMessage.type == MessageTypeEnum.VIDEO.typeCode).setGone()

                        // The remark row appears for non-text messages that carry content; for
                        // example, an ATTACHMENT whose content is "report" shows the checkboxes
                        // with "report" as the remark, while a TXT or VERIFICATION_TXT message
                        // never does.
                        setRemarkContentVisible(!dbMessage.content.isNullOrEmpty() && dbMessage.type != MessageTypeEnum.TXT.typeCode && dbMessage.type != MessageTypeEnum.VERIFICATION_TXT.typeCode)
                        if (remarkContentVisible) {
                            tvRemarkContent.text = dbMessage.content
                        }

                        when (dbMessage.type) {
                            MessageTypeEnum.TXT.typeCode -> {
                                // Markdown is stripped only when the message is flagged as
                                // markdown, so the preview shows plain text.
                                tvForwardText.text = dbMessage.content.removeMarkdown(
                                    activity,
                                    dbMessage.isMarkdownType
                                )
                            }
                            MessageTypeEnum.AI_REPLY_THINKING.typeCode -> {
                                // For thinking replies, the text row shows the text that
                                // getAiReplyThinking extracts from the message.
                                tvForwardText.text = dbMessage.getAiReplyThinking()
                            }
                            MessageTypeEnum.OUTPUT_RESULT.typeCode -> {
                                // The label is "[template] fileName", with an empty file name when
                                // the output result or its attachment name is null.
                                tvForwardType.text =
                                    "[${dbMessage.getOutputTemplateName()}] ${dbMessage.outputResult?.attachmentFileName ?: ""}"
                            }
                            MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.VIDEO.typeCode -> {
                                // The failure placeholder depends on the media type, so a broken
                                // video and a broken image show different drawables.
                                val config = if (dbMessage.type == MessageTypeEnum.VIDEO.typeCode) {
                                    R.drawable.video_default_fail
                                } else {
                                    R.drawable.img_default_fail
                                }
                                // The media size is computed with PX_320 as the bounding dimension
                                // and returned as [width, height].
                                val size = MsgMediaHelper.getMediaMsgSize(
                                    dbMessage,
                                    activity.resources.getDimensionPixelOffset(R.dimen.PX_320)
                                )
                                // The computed size is applied to both the card and the image only
                                // when both sides are positive; otherwise the layout keeps its XML
                                // size.
                                if (size[0] > 0 && size[1] > 0) {
                                    cvForwardMedia.layoutParams = cvForwardMedia.layoutParams.apply {
                                        this.width = size[0]
                                        this.height = size[1]
                                    }
                                    ivForwardImg.layoutParams = ivForwardImg.layoutParams.apply {
                                        this.width = size[0]
                                        this.height = size[1]
                                    }
                                }
                                // Third-channel messages load from getShowIMImgPath, and other
                                // messages load from the file source or its thumbnail; the
                                // third-channel flag is also passed to the loader.
                                ImageLoader.loadImageWithFallback(
                                    activity,
                                    if (ChannelTypeEnum.isThirdChannel(dbMessage.channelType)) {
                                        activity.getShowIMImgPath(true, dbMessage)
                                    } else {
                                        dbMessage.file?.source.orStr(dbMessage.file?.thumbnail)
                                    },
                                    ivForwardImg,
                                    config,
                                    ChannelTypeEnum.isThirdChannel(dbMessage.channelType)
                                )
                            }
                            MessageTypeEnum.ATTACHMENT.typeCode -> {
                                // The label is the file label followed by the attachment's name,
                                // or by nothing when the name is missing.
                                tvForwardType.text =
                                    "${activity.getString(R.string.view_show_file)} ${dbMessage.file?.name ?: ""}"
                            }
                            MessageTypeEnum.DIGEST.typeCode -> {
                                // For example, 2 digest ids show the one-by-one count "2", while 0
                                // or 1 id shows the plain digest label.
                                if ((forwardBean?.digestIds?.size ?: 0) > 1) {
                                    tvForwardType.text =
                                        activity.getString(
                                            R.string.forward_view_one_by_one_,
                                            (forwardBean?.digestIds?.size ?: 0).toString()
                                        )
                                } else {
                                    tvForwardType.text = activity.getString(R.string.view_show_digest)
                                }
                            }
                            MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                                tvForwardType.setText(it.forwardContentTypeEnum.typeStrRes)
                            }
                            MessageTypeEnum.STICKY.typeCode -> {
                                // The sticker label gets the sticker's name appended only when
                                // that name is non-empty.
                                var stickyText = activity.getString(MessageTypeEnum.STICKY.viewShowStr)
                                dbMessage.sticker?.let { sticker ->
                                    if (!sticker.name.isNullOrEmpty()) {
                                        stickyText = "$stickyText ${sticker.name}"
                                    }
                                }
                                tvForwardType.text = stickyText
                            }
                            MessageTypeEnum.OUTPUT_RESULT.typeCode -> {
                                tvForwardType.text = "[${dbMessage.outputResult?.templateName}]"
                            }
                            else -> {
                                // Any other message type shows the viewShowStr resource of its
                                // MessageTypeEnum.
                                tvForwardType.setText(MessageTypeEnum.getMessageTypeEnum(dbMessage.type).viewShowStr)
                            }
                        }
                    } else {
                        // A batch, a combined forward or content that is not a message gets only
                        // the type label row.
                        llForwardType.visibility = View.VISIBLE
                        tvForwardText.visibility = View.GONE
                        rlForwardImg.visibility = View.GONE
                        when (it.forwardContentTypeEnum) {
                            ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE -> {
                                // These branches count the matching id list and use the one-by-one
                                // template only when it holds more than one id.
                                if ((forwardBean?.ids?.size ?: 0) > 1) {
                                    tvForwardType.text =
                                        activity.getString(
                                            R.string.forward_view_one_by_one_,
                                            (forwardBean?.ids?.size ?: 0).toString()
                                        )
                                } else {
                                    tvForwardType.text = activity.getString(R.string.view_show_note)
                                }
                            }
                            ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER -> {
                                if ((forwardBean?.reminderIds?.size ?: 0) > 1) {
                                    tvForwardType.text =
                                        activity.getString(
                                            R.string.forward_view_one_by_one_,
                                            (forwardBean?.reminderIds?.size ?: 0).toString()
                                        )
                                } else {
                                    tvForwardType.text = activity.getString(R.string.view_show_reminder)
                                }
                            }
                            ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_PIECE -> {
                                // The contact-info string is formatted with appliPopContentTitle
                                // as its argument.
                                tvForwardType.text =
                                    activity.getString(R.string.view_show_contact_info, forwardBean?.appliPopContentTitle)
                            }
                            ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_DIGEST -> {
                                if ((forwardBean?.digestIds?.size ?: 0) > 1) {
                                    tvForwardType.text =
                                        activity.getString(
                                            R.string.forward_view_one_by_one_,
                                            (forwardBean?.digestIds?.size ?: 0).toString()
                                        )
                                } else {
                                    tvForwardType.text = activity.getString(R.string.view_show_digest)
                                }
                            }
                            ForwardContentTypeEnum.FORWARD_WIKI -> {
                                val item = forwardBean?.payload as WikiItem

                                // The wiki payload is cast to WikiItem, and the label is the file
                                // label plus the item's file name.
                                tvForwardType.text = "${activity.getString(R.string.view_show_file)} ${item.file?.name}"
                            }
                            ForwardContentTypeEnum.FORWARD_EMAIL -> {
                                if ((forwardBean?.ids?.size ?: 0) > 1) {
                                    tvForwardType.text =
                                        activity.getString(
                                            R.string.forward_view_one_by_one_,
                                            (forwardBean?.ids?.size ?: 0).toString()
                                        )
                                } else {
                                    tvForwardType.text = activity.getString(R.string.view_show_email)
                                }
                            }
                            ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CHAT_HISTORY -> {
                                // One-by-one counts the selected messages, so 4 messages show "4";
                                // a combined forward fills the combine template with the
                                // chat-history string.
                                if (it.forwardTypeEnum == ForwardTypeEnum.ONE_BY_ONE) {
                                    tvForwardType.text = activity.getString(
                                        R.string.forward_view_one_by_one_,
                                        it.selectMsgList.size.toString()
                                    )
                                } else {
                                    tvForwardType.text = activity.getString(
                                        R.string.forward_view_combine_,
                                        activity.getString(R.string.chat_history)
                                    )
                                }
                            }
                            ForwardContentTypeEnum.FORWARD_TEXT,
                            ForwardContentTypeEnum.FORWARD_WEB_DIGEST -> {
                                // Plain text and web digests show their content directly as the
                                // label, or "" when it is null.
                                tvForwardType.text = forwardBean?.content ?: ""
                            }
                            else -> {
                                tvForwardType.setText(it.forwardContentTypeEnum.typeStrRes)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the target chat in sessionSenderLazy when the header is tapped, and it only ever opens
     * one session.
     */
    fun forwardToSession() {
        if (chatList.isNullOrEmpty()) {
            // With no explicit targets, the current chat is opened by relatedId, and only when
            // that id is non-empty.
            GlobalSendHelper.INSTANCE.chatInfoData?.run {
                if (!relatedId.isNullOrEmpty()) {
                    sessionSenderLazy.sendCurrent(relatedId, title ?: "", taskTypeEnum, isViewMergedMessage = true)
                }
            }
        } else {
            // Only the first session is opened even when several are selected, and an empty list
            // has already returned through the branch above.
            val session = chatList?.firstOrNull() ?: return
            val title: String?
            val sessionId: String?
            if (ChannelTypeEnum.isThirdAi(session.channelType)) {
                title = ChannelTypeEnum.getShowName(activity, session.channelType)
                sessionId = ChatMsgModule.INSTANCE.getThirdAiCurrentSessionId(session.channelType)
            } else {
                sessionId = session.sessionId
                // The assistant session shows the assistant's user name, then the session's
                // titleName, then "".
                title = if (DBContactsManage.getDBAssistantId() == session.sessionId) {
                    DBContactsManage.getDBAiAssistant(session.sessionId)?.userName ?: session.titleName.orEmpty()
                } else {
                    val contact = DBManager.getDBContactById(session.sessionId, isCopy = false)
                    // Other sessions use the stored contact's alias or name when the contact is
                    // valid, and the session titleName otherwise.
                    if (contact != null && contact.isValid) {
                        contact.alias.orStr(contact.name)
                    } else {
                        session.titleName.orEmpty()
                    }
                }
            }

            // A null id, for example a third-party AI channel with no current session, opens
            // nothing.
            if (null != sessionId) {
                sessionSenderLazy.sendCurrent(
                    sessionId,
                    title ?: "",
                    TaskTypeEnum.getTaskTypeEnum(session.sessionType),
                    isViewMergedMessage = true
                )
            }
        }
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // The remark and message rows toggle their own flags, and each setter recomputes whether
        // the done button is enabled.
        llRemarkContent.setOnClickListener {
            setRemarkSelected(!remarkSelected)
        }
        llMsg.setOnClickListener {
            setMsgSelected(!msgSelected)
        }
        // Switches to the edit row, puts the cursor at the end of the current note and asks for
        // the keyboard; the keyboard callback then fits the spacer to it.
        tvForwardContent.setOnClickListener {
            llForwardContent.visibility = View.GONE
            llForwardContentEdit.visibility = View.VISIBLE
            etForwardContent.requestFocus()
            etForwardContent.setSelection(etForwardContent.length())
            SoftKeyBoardListener.showSoftKeyBoard(etForwardContent)
        }
        toolbar.setOnClickRightTxt {
            // Repeated fast taps are dropped so the callback does not run twice for one send.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickRightTxt
            }
            // The limit is checked on the untrimmed text: 5001 characters shows the alert and
            // sends nothing, while exactly 5000 passes.
            if (etForwardContent.text.length > 5000) {
                showTooLongAlert()
                return@setOnClickRightTxt
            }
            val sendMessageParams: MutableMap<String, Any> = mutableMapOf()
            // The trimmed note is always sent under "inputContent", even when it is empty.
            val content = etForwardContent.text.trim().toString()
            sendMessageParams["inputContent"] = content
            // The filter keys are added only while the remark row is visible, because only then do
            // the checkboxes mean anything.
            if (remarkContentVisible) {
                // Both ticked gives 0; only the remark ticked gives 1; only the message ticked
                // gives 2; both unticked also lands on 2, but the enable rule keeps the button
                // disabled in that state.
                sendMessageParams["msgFilterText"] = if (msgSelected && remarkSelected) {
                    0 //所有
                } else if (remarkSelected) {
                    1 //仅文本
                } else {
                    2 //仅文件
                }
                // For example, with the message ticked, the remark unticked and the note "hi", the
                // map holds msgFilterText = 2 and concatFlag = 1.
                if (msgSelected && !remarkSelected && content.isNotEmpty()) {
                    sendMessageParams["concatFlag"] = 1  //合并消息
                }
            }
            onSendCallback?.invoke(sendMessageParams)
        }
        llForwardChat.setOnClickListener {
            forwardToSession()
        }
        // Opens a detail view for the previewed content: message-type cases for a single
        // one-by-one message come first, and anything not handled there falls through to the
        // content-type switch below.
        llForwardType.setOnClickListener {
            if (forwardBean?.forwardTypeEnum == ForwardTypeEnum.ONE_BY_ONE && forwardBean?.selectMsgList?.size == 1) {
                val message = forwardBean?.selectMsgList?.first()
                if (message != null) {
                    when (message.type) {
                        // Tapping an audio or attachment preview performs the message row's click,
                        // which toggles msgSelected instead of opening anything.
                        MessageTypeEnum.AUDIO.typeCode -> {
                            llMsg.callOnClick()
                            return@setOnClickListener
                        }
                        MessageTypeEnum.ATTACHMENT.typeCode -> {
                            llMsg.callOnClick()
                            return@setOnClickListener
                        }
                        MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                            // A chat-history message opens its own history by msgId through
                            // messageSenderLazy, with fromType 1.
                            messageSenderLazy.show(message.msgId, fromType = 1)
                            return@setOnClickListener
                        }
                        MessageTypeEnum.VERIFICATION_TXT.typeCode -> {
                            // A verification message with no msgId opens nothing.
                            verificationDialogLazy.show(message.msgId ?: return@setOnClickListener)
                            return@setOnClickListener
                        }
                        MessageTypeEnum.VOTE.typeCode -> {
                            // A recalled vote opens nothing; otherwise its detail opens for
                            // voteVrf.dataId.
                            if (message.voteVrf.isRecalled(true)) {
                                return@setOnClickListener
                            }
                            VoteDetailDialog.newInstance(message.voteVrf?.dataId).show(
                                activity.supportFragmentManager,
                                "VoteDetailDialog"
                            )
                            return@setOnClickListener
                        }
                        MessageTypeEnum.EMAIL.typeCode -> {
                            // newInstance can return null for this message, and then no dialog is
                            // shown.
                            EmailDetailDialog.newInstance(message)
                                ?.show(activity.supportFragmentManager, "EmailDetailDialog")
                            return@setOnClickListener
                        }
                        MessageTypeEnum.ARENA.typeCode -> {
                            message.openArenaDetail(activity)
                            return@setOnClickListener
                        }
                    }
                }
            }
            // This switch is reached for batches and combined forwards, and for single messages
            // whose type had no case above.
            when (forwardBean?.forwardContentTypeEnum) {
                ForwardContentTypeEnum.FORWARD_ARENA -> ArenaDetailsActivity.open(activity, forwardBean?.id)
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE -> {
                    // 查看千言
                    if (!forwardBean?.sparkInfoList.isNullOrEmpty()) {
                        // Spark notes, when present, are shown as a merged note message; otherwise
                        // the single note opens by id, and a null id opens nothing.
                        sendSparkNotes(forwardBean?.sparkInfoList)
                    } else {
                        vmLazy.showForContent(
                            MessageTypeEnum.NOTE,
                            forwardBean?.id ?: return@setOnClickListener,
                            forwardBean?.title,
                            null,
                            forwardBean?.content
                        )
                    }

                }
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_PIECE -> vmLazy.showForContent(
                    MessageTypeEnum.CONTACT,
                    forwardBean?.id ?: return@setOnClickListener,
                    forwardBean?.title,
                    null,
                    forwardBean?.content
                )
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CALENDAR -> vmLazy.showForContent(
                    MessageTypeEnum.CALENDAR,
                    forwardBean?.id ?: return@setOnClickListener,
                    forwardBean?.title,
                    null,
                    forwardBean?.content
                )
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_DIGEST -> {
                    // The digest preview opens only for exactly one digest id; a batch of digests
                    // does nothing here.
                    if (!forwardBean?.digestIds.isNullOrEmpty() && forwardBean?.digestIds?.size == 1) {
                        vmLazy.showForContent(
                            MessageTypeEnum.DIGEST,
                            forwardBean?.digestIds?.get(0) ?: return@setOnClickListener,
                            forwardBean?.title,
                            null,
                            null
                        )
                    }
                }
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER -> {
                    // More than one selected message is shown as a merged message of type
                    // REMINDER, and otherwise the single reminder opens with its time range.
                    if ((forwardBean?.selectMsgList?.size ?: 0) > 1) {
                        sendMergedMessage(MessageTypeEnum.REMINDER.typeCode)
                    } else {
                        // Missing or non-positive times become 0; for example, a startTime of -1
                        // is passed as 0, and 1700 stays 1700.
                        val startTime =
                            if ((forwardBean?.selectMsgList?.getOrNull(0)?.extend?.startTime ?: 0L) > 0L) forwardBean?.selectMsgList?.getOrNull(
                                0
                            )?.extend?.startTime ?: 0L else 0L
                        val endTime =
                            if ((forwardBean?.selectMsgList?.getOrNull(0)?.extend?.endTime ?: 0L) > 0L) forwardBean?.selectMsgList?.getOrNull(
                                0
                            )?.extend?.endTime ?: 0L else 0L
                        vmLazy.showForContent(
                            MessageTypeEnum.REMINDER,
                            forwardBean?.id ?: return@setOnClickListener,
                            forwardBean?.title,
                            null,
                            forwardBean?.content,
                            startTime = startTime,
                            endTime = endTime
                        )
                    }
                }
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD -> {
                    // Contact cards have no detail view, so a tap only hides the arrow.
                    ivRight.visibility = View.GONE
                }
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CHAT_HISTORY -> {
                    // 查看聊天记录
                    if (forwardBean?.forwardTypeEnum == ForwardTypeEnum.ONE_BY_ONE) {
                        // One-by-one chat history with no explicit targets opens the current chat
                        // with the selected messages.
                        if (chatList.isNullOrEmpty()) {
                            GlobalSendHelper.INSTANCE.chatInfoData?.let { chatData ->
                                sessionSenderLazy.send(
                                    chatData.relatedId,
                                    chatData.title ?: "",
                                    chatData.taskTypeEnum,
                                    selectMsgList = forwardBean?.selectMsgList ?: arrayListOf(),
                                    isViewMergedMessage = true
                                )
                            }
                        } else {
                            val session = chatList?.firstOrNull() ?: return@setOnClickListener
                            // A single selected NOTE message opens its note preview from extend,
                            // and a missing extend id opens nothing.
                            if (forwardBean?.selectMsgList?.size == 1) {
                                val noteMsg = forwardBean?.selectMsgList?.get(0)
                                if (noteMsg != null && noteMsg.type == MessageTypeEnum.NOTE.typeCode) {
                                    vmLazy.showForContent(
                                        MessageTypeEnum.NOTE,
                                        noteMsg.extend?.id
                                            ?: return@setOnClickListener,
                                        noteMsg.extend?.title,
                                        null,
                                        noteMsg.extend?.content
                                    )
                                    return@setOnClickListener
                                }
                            }
                            // Otherwise the first target session opens with the selected messages,
                            // and a null sessionId opens nothing.
                            sessionSenderLazy.send(
                                session.sessionId
                                    ?: return@setOnClickListener,
                                session.titleName ?: "",
                                TaskTypeEnum.getTaskTypeEnum(session.sessionType),
                                selectMsgList = forwardBean?.selectMsgList ?: arrayListOf(),
                                isViewMergedMessage = true
                            )
                        }
                    } else {
                        // Combined chat history is shown through sendMergedMessage using its
                        // default CHAT_HISTORY type.
                        sendMergedMessage()
                    }
                }
                else -> {}
            }
        }

        ivForwardImg.setOnClickListener {
            // ClickGuard can refuse the tap, and then nothing opens.
            if (!ClickGuard.shouldAllow()) return@setOnClickListener
            // QR codes and posters preview the path in "other"; notes preview it only if the local
            // file exists; every other type previews the first selected message, and with no
            // message nothing opens.
            val message = when {
                forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_QRCODE -> {
                    activity.showSingleBigImagePreview(
                        activity,
                        forwardBean?.other as? String,
                        ivForwardImg,
                    )
                    return@setOnClickListener
                }
                forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_MEMORY_OUTPUT_POSTER -> {
                    activity.showSingleBigImagePreview(
                        activity,
                        forwardBean?.other as? String,
                        ivForwardImg,
                    )
                    return@setOnClickListener
                }
                forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE -> {
                    val path = forwardBean?.other as? String
                    if (!path.isNullOrEmpty() && File(path).exists()) {
                        activity.showSingleBigImagePreview(
                            activity,
                            path,
                            ivForwardImg,
                        )
                    }
                    return@setOnClickListener
                }
                else -> {
                    forwardBean?.selectMsgList?.firstOrNull() ?: return@setOnClickListener
                }
            }

            // The preview source is picked the same way initView loaded the thumbnail, so the full
            // view matches what was shown.
            val thumbnail = if (ChannelTypeEnum.isThirdChannel(message.channelType)) {
                activity.getShowIMImgPath(true, message)
            } else {
                message.file?.source.orStr(message.file?.thumbnail)
            }
            // The message type is passed along with the URL and the tapped view, so the browser
            // receives the same type code as the message.
            ChatBrowserImagesActivity.openUrlPreview(
                activity,
                thumbnail,
                ivForwardImg,
                message.type,
            )
        }
    }

    private fun setAdapter() {
        // The multi-target list uses SessionItemAdapter with the forward-preview chat item layout
        // and is filled by initView.
        adapter = SessionItemAdapter(R.layout.item_forwar_preview_chat)
        // A wrapping row flex layout lets the selected chats flow left to right and start new
        // lines instead of scrolling sideways.
        val layoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        rvSelectForwardChats.layoutManager = layoutManager

        rvSelectForwardChats.adapter = adapter
    }

    /**
     * Stores the remark choice, swaps the checkbox icon and recomputes the done button's state.
     */
    fun setRemarkSelected(selected: Boolean) {
        remarkSelected = selected
        ivSelectRemarkContent.setImageResource(if (selected) R.drawable.ic_sel_square_selected else R.drawable.ic_sel_square)
        // Done stays enabled while either box is ticked or the remark row is hidden; for example,
        // with the row visible and both unticked, it is disabled.
        toolbar.setRightTextEnabled(msgSelected || selected || !remarkContentVisible)
    }

    /**
     * Mirror of setRemarkSelected for the message part, using the same enable rule with the new
     * value in place of msgSelected.
     */
    fun setMsgSelected(selected: Boolean) {
        msgSelected = selected
        ivSelectMsg.setImageResource(if (selected) R.drawable.ic_sel_square_selected else R.drawable.ic_sel_square)
        toolbar.setRightTextEnabled(selected || remarkSelected || !remarkContentVisible)
    }

    /**
     * Shows or hides the remark/message choice and resets both choices to ticked, so each preview
     * starts from "send all".
     */
    fun setRemarkContentVisible(visible: Boolean) {
        remarkContentVisible = visible
        // Both setters run first and the explicit enable follows, so the button always ends up
        // enabled, whatever the earlier state was.
        setRemarkSelected(true)
        setMsgSelected(true)
        toolbar.setRightTextEnabled(true)
        llRemarkContent.visibility = visible.setGone()
        ivSelectMsg.visibility = visible.setGone()
        ivSelectRemarkContent.visibility = visible.setGone()
        vRemarkContentTop.visibility = visible.setGone()
        // 显示备注选项时去掉左侧缩进
        val paddingStart = if (visible) {
            0
        } else {
            // With the remark choice hidden, the preview rows get a PX_32 start padding; when it
            // is shown, the padding drops to 0 to make room for the checkboxes.
            activity.resources.getDimensionPixelOffset(R.dimen.PX_32)
        }
        llForwardType.setPaddingStart(paddingStart)
        tvForwardText.setPaddingStart(paddingStart)
        rlForwardImg.setPaddingStart(paddingStart)
    }


    /**
     * Entry point for each use: it stores the targets, the callback and the content, opens the
     * sheet and redraws it; isShowBack picks the toolbar's back style.
     */
    fun showForward(forwardBean: ForwardBean?, chatList: List<DBSession>? = null, isShowBack: Boolean = true, isShowSaveToPieces:Boolean = false, block: ((textInfo: MutableMap<String, Any>) -> Unit)? = null) {
        // Both the editable and read-only note are cleared, so text typed in an earlier showing is
        // never resent.
        etForwardContent.setText("")
        tvForwardContent.text = ""
        toolbar.setRootOrChildBackStyle(isShowBack)
        this.chatList = chatList
        this.onSendCallback = block
        this.forwardBean = forwardBean
        // The fields are assigned before initView runs, because initView reads chatList and
        // forwardBean from the fields rather than from the parameters.
        mBottomSheetDialog.show()
        // The activity window is set to resize for the keyboard while the sheet is used.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This enables the keyboard callbacks until the dismiss listener clears the flag.
        forwardContentEditing = true

        initView()
    }

    fun dismissDialog() {
        // Closes the sheet through cancel on mBottomSheetDialog.
        mBottomSheetDialog.cancel()
    }

    /**
     * Builds an unsaved DBMessage holding copies of the selected messages and hands it to
     * messageSenderLazy for display; mType defaults to CHAT_HISTORY and is REMINDER for reminder
     * batches.
     */
    fun sendMergedMessage(mType: Int = MessageTypeEnum.CHAT_HISTORY.typeCode) {
        val sender = messageSenderLazy
        val message = DBMessage()
        val msgList = RealmList<DBMessageInner>()
        // Each selected message is converted with toMessageInner and kept in order in a RealmList;
        // with no selection the list stays empty.
        forwardBean?.selectMsgList?.map { it.toMessageInner() }?.forEach {
            msgList.add(it)
        }
        message.msgList = msgList
        message.type = mType
        // Without a forwardBean, the message has no extend, channel, session type or compose
        // title.
        forwardBean?.let { bean ->
            message.extend = DBMessageEx().apply {
                thirdpartyChannelType = bean.channelType
                thirdpartyRoomTaskType = bean.taskType
                composeRoomName = bean.title
            }
            message.channelType = bean.channelType
            message.sessionType = bean.taskType
            // The compose title comes from MergeTitleHelper using the bean's task type, current
            // id, full name and selected messages.
            message.composeTitle = MergeTitleHelper.getComposeTitle(
                activity,
                bean.taskType,
                bean.currId,
                bean.fullName,
                bean.selectMsgList
            )
        }
        // The forward type is passed along so the viewer knows whether the messages were forwarded
        // one by one or combined.
        sender.show(message, forwardTypeEnum = forwardBean?.forwardTypeEnum)
    }

    /**
     * Wraps spark note entries as inner NOTE messages of one NOTE DBMessage and displays them; a
     * null or empty list shows nothing.
     */
    fun sendSparkNotes(sparkInfoList: List<SparkTabBean>?) {
        if (sparkInfoList.isNullOrEmpty()) {
            return
        }
        val sender = messageSenderLazy
        val message = DBMessage()
        message.type = MessageTypeEnum.NOTE.typeCode
        for (bean in sparkInfoList) {
            val inner = DBMessageInner()
            inner.type = MessageTypeEnum.NOTE.typeCode
            // The spark id serves as both msgId and localId of the inner message.
            inner.msgId = bean.id
            inner.localId = bean.id
            inner.extend = DBMessageEx()
            inner.extend?.subContent = bean.summary
            // The labels are stored as the JSON built by SparkFileHelper, next to the summary and
            // title in the inner message's extend.
            inner.extend?.noteLabels = SparkFileHelper.toLabelsJson(bean.labels)
            inner.extend?.title = bean.title
            message.msgList.add(inner)
        }
        sender.show(message)
    }

    /**
     * Shows a non-cancelable alert with a single confirm button when the note is over 5000
     * characters.
     */
    fun showTooLongAlert() {
        // alert is declared before it is built so the confirm lambda can refer to it and dismiss
        // the dialog it belongs to.
        var alert: CommonDialog? = null
        alert = CommonDialog.Builder(activity)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_vertical)
            .apply(
                contentStr = activity.getString(R.string.message_too_long_alert),
                okBtnStr = activity.getString(R.string.broadcast_got_it),
                cancelBtnStr = null,
                okUnit = {
                    alert?.dismiss()
                }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        alert?.show()
    }
}
