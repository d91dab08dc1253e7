/*
 * Shows a bottom sheet that lists the group contacts a caller passes in, each row previewing that
 * group's conversation from local database state, and lets the user open one of those chats or ask
 * for a new group. The constructor inflates the sheet and wires the back and new-group buttons.
 * showGroups must then be called: it stores the list, callbacks and the chat-opening flag in
 * fields, builds a fresh adapter, fills it and shows the sheet. Row rendering reads the session,
 * draft, latest local message and secret room for each contact while binding. Every exit path
 * (back, new group, row tap) ends by dismissing the sheet, which fires the stored dismiss
 * callback.
 */
package com.dorridor.npc.weight.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getChatInfoData
import com.dorridor.npc.extension.getSGson
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getViewContent
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCreateSuccess
import com.dorridor.npc.extension.isCurrDevice
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.substringForName
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import chat.media.NotifyMsgUtils
import chat.media.TranslationMsgUtils

/**
 * Wraps a BottomSheetDialog2 held in the inherited mBottomSheetDialog; isOpenMinDialog is handed
 * to that sheet unchanged when it is built.
 */
class SameGroupsDialog (
    private val activity: BaseActivity,
    private val isOpenMinDialog: Boolean = false,
) : BaseBottomSheetDialog() {
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var rv_groups: RecyclerView
    private lateinit var ll_new_group: LinearLayout
    /**
     * Replaced with a new adapter on every showGroups call, so click handlers and bindings always
     * read the fields as set by the latest call.
     */
    private var contactAdapter: BaseModuleAdapter<DBContact>? = null
    /**
     * Stays null until showGroups assigns it; the adapter is filled from it in initData.
     */
    private var groups: List<DBContact>? = null

    /**
     * When true, tapping a row skips chatToInfo entirely but still calls onClickChat and
     * dismisses, so the caller decides what to open.
     */
    private var isOpenChatCDialog = false

    /**
     * The three callbacks start as no-ops so the listeners registered in the constructor can fire
     * safely before showGroups replaces them.
     */
    private var onNewGroupBack: () -> Unit = { }
    private var onClickChat: (DBSession?) -> Unit = { }
    private var onDismiss: () -> Unit = { }

    /**
     * init must run before setListener, because setListener reads the lateinit toolbar and
     * new-group views that init assigns; reversing them throws on first access.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        // Inflated with a null parent; the view is handed straight to the sheet, which becomes its
        // container.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_create_group, null)
        mToolBar = contentView.findViewById(R.id.tool_bar)
        rv_groups = contentView.findViewById(R.id.rv_groups)
        ll_new_group = contentView.findViewById(R.id.ll_new_group)
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            contentView,
            null,
            isOpenMinDialog
        )
        // The listener calls whatever onDismiss holds at dismiss time, so a callback supplied
        // later through showGroups is still the one that runs.
        mBottomSheetDialog.setOnDismissListener{
            onDismiss()
        }
    }

    private fun initAdapter() {
        contactAdapter = object : BaseModuleAdapter<DBContact>(
            R.layout.item_group_exist_a_contact,
        ) {
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                // Rows reuse a swipe-action layout, so all four swipe actions are hidden on every
                // bind.
                holder.getView<View>(R.id.ll_item_swip_share).visibility = View.GONE
                holder.getView<View>(R.id.ll_item_swip_favorite).visibility = View.GONE
                holder.getView<View>(R.id.ll_item_swip_del).visibility = View.GONE
                holder.getView<View>(R.id.ll_item_swip_unblock).visibility = View.GONE


                // With no local session for the contact, the row falls back to the contact's own
                // head and group name, clears the preview, date and name colour, and returns.
                val session = DBManager.getDBSession(data.contactId, false)
                if (session == null) {
                    holder.setGone(R.id.view_main, false)
                    val groupHead = holder.getView<CombineImageLayout>(R.id.iv_head)
                    groupHead.showHead(data)
                    holder.getViewOrNull<TextView>(R.id.tv_name)?.text =
                        data.getShowGroupName(context = activity)
                    holder.getViewOrNull<TextView>(R.id.tv_name)?.setTextColor(ContextCompat.getColor(context, R.color.black))
                    holder.getView<TextView>(R.id.tv_zoom_a_date).text = ""
                    holder.getView<TextView>(R.id.tv_content).text = ""
                    holder.getView<TextView>(R.id.tv_content).visibility = View.GONE
                    return
                }
                val isSecretChat = TaskTypeEnum.isSecretChat(session.sessionType)
                val isGroup =
                    session.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                // A system session only counts as a system view when its sub-type is the FLAGS
                // type; such rows later get a sender-name prefix.
                val isSystemView = TaskTypeEnum.isSystem(session.sessionType) && (session.subTaskType == SystemTypeEnum.FLAGS.getTypeCode())
                var room: DBSecretRoom? = null
                if (isSecretChat) {
                    // The secret room is looked up only for secret chats and stays null otherwise;
                    // it decides which secret-chat tip is shown when there is no message yet.
                    room = DBSecretChatManager.getDBSecretRoomBySessionId(session.sessionId)
                }
                val contact = DBManager.getDBContactById(session.sessionId)
                // The session id is force-unwrapped here, so a session without an id throws rather
                // than rendering.
                val latestMessage =
                    DBManager.latestMessage(session.sessionId!!)

                var localMessage = latestMessage
                // For emoji-comment notifications the local message is ignored, so the preview
                // comes only from the session's own fields.
                if (session.msgNotifyType == NotifyTypeEnum.EMOJI_COMMENT.typeCode) {
                    localMessage = null
                }
                var sessionMsgType = session.msgType
                if (localMessage != null) {
                    // A local message is kept only if it is mine, not yet successfully sent, and
                    // created after the session was last updated; then its type drives the
                    // preview. Example: createTime 2000, msgUpdateTime 1500, status FAIL keeps it
                    // and later shows the warning icon. Otherwise it is dropped whenever the
                    // session already has a msgId or the message is a notification.
                    if (localMessage.sendByMe && (localMessage.status != MessageSendStatusEnum.SUCCESS.statusCode) && (localMessage.createTime > session.msgUpdateTime)) {
                        sessionMsgType = localMessage.type
                    } else {
                        if (!session.msgId.isNullOrEmpty() || localMessage.notifyType > 0) {
                            localMessage = null
                        }
                    }
                }
                // Resolved from the possibly overridden type, so a pending local message of
                // another type changes the icon and the unsupported-type check below.
                val view = MessageTypeEnum.getMessageTypeEnum(sessionMsgType)
                // The title prefers the contact's group name and falls back through orStr to the
                // session's display name, ending at an empty string if both give null.
                val tvContentName = contact.getShowGroupName(context = context).orStr(
                    session.getShowName(context = activity)
                ) ?: ""
                val tvName = holder.getViewOrNull<TextView>(R.id.tv_name)
                // Secret chats get the secret colour and a tinted lock icon, padded by a space on
                // each side, in front of the name; other rows reset to black because recycled rows
                // may still carry the secret colour.
                if (isSecretChat) {
                    tvName?.setTextColor(ContextCompat.getColor(context,R.color.chat_secret_color))
                    val secretIcon = ContextCompat.getDrawable(context, R.drawable.icon_home_secret_room)?.apply {
                        setTint(ContextCompat.getColor(context, R.color.chat_secret_color))
                    }
                    // All inline icons in this row are sized to a PX_32 square so they line up
                    // with the text.
                    secretIcon?.setBounds(0,0,context.resources.getDimensionPixelOffset(R.dimen.PX_32),context.resources.getDimensionPixelOffset(R.dimen.PX_32))
                    tvName?.text = SpanBuilder.factory.create("").apply {
                        secretIcon?.let {
                            append(" ")
                            appendDrawable(it)
                            append(" ")
                        }
                        append(tvContentName)
                    }.build()
                } else {
                    tvName?.setTextColor(ContextCompat.getColor(context,R.color.black))
                    tvName?.text = tvContentName
                }

                // The time shown is the session's sort time, not the time of the local message
                // picked above.
                holder.getView<TextView>(R.id.tv_zoom_a_date).text =
                    TimeFormatUtil.formatChatTime(context, session.msgSortTime, true)

                val groupHead = holder.getView<CombineImageLayout>(R.id.iv_head)
                // The session's head is used when no contact row exists or it is marked invalid.
                if (contact == null || !contact.isValid) {
                    groupHead.showHead(session)
                } else {
                    groupHead.showHead(contact)
                }
                val sb = SpanBuilder.factory.create("")
                val unreadTextView = holder.getView<TextView>(R.id.tv_content)

                // A saved draft outranks every other preview: it is shown as a bold, coloured
                // draft label plus the trimmed draft text, and the bind returns.
                val dbDraft = DBDraftManager.getDBDraft(session.sessionId)
                val draft = dbDraft?.content

                if (!draft.isNullOrEmpty()) {
                    // The draft is stored as JSON; MapTypeToken supplies the generic map type Gson
                    // needs, and only the "text" key is read.
                    val map = getSGson().fromJson<Map<String, Any?>>(
                        draft,
                        MapTypeToken().type
                    )
                    val content = map["text"] as String?
                    if (content != null) {
                        val trimContent = content.trim()
                        sb.append(context.getString(R.string.chat_draft) + " ")
                            .bold()
                            .color(ContextCompat.getColor(context, R.color.mentioned_me_color))
                        sb.append(trimContent)
                        unreadTextView.text = sb.build()
                        // setGone turns the boolean into a visibility value, so an empty preview
                        // hides the content line instead of leaving a blank line.
                        unreadTextView.visibility = setGone(unreadTextView.text.isNullOrEmpty().not())
                        return
                    }
                }

                // With no server message id, no local id and no usable local message there is
                // nothing to preview, so only a secret-chat status tip can appear; other sessions
                // get an empty, hidden line.
                if ((session.msgNotifyType != NotifyTypeEnum.EMOJI_COMMENT.typeCode) &&
                    session.msgId == null && session.msgLocalId == null && localMessage == null
                ) {
                    var secretTip = ""
                    if (isSecretChat) {
                        // On the device holding the room, the creator sees a joined or waiting tip
                        // depending on whether creation succeeded, others see a created tip; on
                        // any other device the chat shows as canceled.
                        secretTip = if (room.isCurrDevice()) {
                            if (AccountManager.getAccount().isCurrentUser(room?.createBy)) {
                                context.getString(if (room.isCreateSuccess) R.string.chat_secret_joined_ else R.string.chat_secret_waiting_, tvContentName.substringForName())
                            } else {
                                    context.getString(R.string.chat_secret_created_, tvContentName.substringForName())
                                }
                            } else {
                                context.getString(R.string.chat_secret_canceled)
                        }
                    }
                    unreadTextView.text = secretTip
                    unreadTextView.visibility = setGone(unreadTextView.text.isNullOrEmpty().not())
                    return
                }
                // Group previews may start with a bold new-invitation label when the invite count
                // is above zero.
                if (session.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    if (session.groupInviteCount > 0) {
                        sb.append(context.getString(R.string.group_new_invitation) + " ")
                            .bold()
                            .color(ContextCompat.getColor(context, R.color.mentioned_me_color))
                    }
                    val sbName = (session.senderName.getViewName(session.sessionId, session.senderId)).substringForName() ?: ""
                    // The sender prefix is added only for a session-sourced, non-thread,
                    // non-recalled message without a tip, sent by someone else, and only if the
                    // shortened name is not empty.
                    if (localMessage == null &&
                        !AccountManager.getAccount().isCurrentUser(session.senderId) &&
                        (session.msgType != MessageTypeEnum.THREAD.getTypeCode())
                        && sbName.length > 0
                        && !session.recalled
                            && session.msgTipJSON == null
                    ) {
                        sb.append(sbName + ": ")
                    }
                } else if (isSystemView) {
                    // System flag rows always get a prefix: the localised "you" for the current
                    // user, otherwise the sender's shortened name.
                    val senderName =  if (AccountManager.getAccount().isCurrentUser(session.senderId)) {
                        context.getString(R.string.voip_you)
                    } else {
                        session.senderName.getViewName(session.msgSessionId, session.senderId).substringForName() ?: ""
                    }
                    sb.append("$senderName: ")
                }
                when {
                    // An unknown message type is shown as an unsupported-version notice with the
                    // deleted-app icon.
                    !view.isValid() -> {
                        val icon = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_home_app_del
                        )
                        icon?.setBounds(
                            0,
                            0,
                            context.resources.getDimension(R.dimen.PX_32).toInt(),
                            context.resources.getDimension(R.dimen.PX_32).toInt()
                        )
                        if (icon != null) {
                            sb.append(" ").appendDrawable(icon).append(" ")
                        }
                        sb.append(context.getString(R.string.chat_version_nonsupport))
                    }
                    // A pending local message shows a warning icon if sending failed, then either
                    // its type icon with its display text or its raw content.
                    localMessage != null -> {
                        if (localMessage.status == MessageSendStatusEnum.FAIL.statusCode) {
                            //发送失败
                            val icon = ContextCompat.getDrawable(
                                context,
                                R.drawable.icon_chat_warn
                            )
                            icon?.let {
                                it.setBounds(
                                    0,
                                    0,
                                    context.resources.getDimension(R.dimen.PX_32).toInt(),
                                    context.resources.getDimension(R.dimen.PX_32).toInt()
                                )
                                sb.append(" ").appendDrawable(it).append(" ")
                            }
                        }
                        if (MessageTypeEnum.isHasIcon(sessionMsgType)) {
                            //显示ICON
                            ContextCompat.getDrawable(
                                context,
                                MessageTypeEnum.getMessageTypeEnum(sessionMsgType).viewIcon
                            )?.apply {
                                setBounds(
                                    0,
                                    0,
                                    context.resources.getDimension(R.dimen.PX_32).toInt(),
                                    context.resources.getDimension(R.dimen.PX_32).toInt()
                                )
                                sb.append(" ").appendDrawable(this).append(" ")
                            }

                            val viewContent = localMessage.getViewContent(context)
                            // Falls back to the type's display name when the message has no
                            // visible text, for example a media message without a caption.
                            sb.append(if (viewContent.isNullOrBlank()) MessageTypeEnum.getMessageTypeViewName(context, sessionMsgType) else viewContent)
                        } else {
                            sb.append(localMessage.content ?: "")
                        }
                    }
                    // When the linked app was deleted, the preview names that app if its message
                    // type maps to a known piece type, otherwise it formats with an empty name, in
                    // the deleted colour.
                    session.extDeleted -> {
                        val icon = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_home_app_del
                        )
                        icon?.setBounds(
                            0,
                            0,
                            context.resources.getDimension(R.dimen.PX_32).toInt(),
                            context.resources.getDimension(R.dimen.PX_32).toInt()
                        )
                        if (icon != null) {
                            sb.append(" ").appendDrawable(icon).append(" ")
                        }

                        val allApp =
                            PieceTypeEnum.getPieceTypeByMsgType(session.msgType)
                        val appName = if (allApp != null) {
                            context.getString(allApp.typeStrRes)
                        } else {
                            null
                        }
                        val viewName = String.format(
                            context.getString(R.string.chat_lock_app_deleted),
                            appName ?: ""
                        )
                        sb.append(viewName)
                            .color(
                                ContextCompat.getColor(
                                    context,
                                    R.color.im_a_app_del_color
                                )
                            )
                    }
                    else -> {
                        when {
                            // Icon-bearing types use the icon path unless the last event was a
                            // recall, which falls through to the tip branch below.
                            session.msgNotifyType != NotifyTypeEnum.MSG_RECALL.typeCode && MessageTypeEnum.isHasIcon(sessionMsgType) -> {
                                // The full message is loaded by its id to read the played flag and
                                // its display text; it can be null, in which case the played check
                                // is false.
                                val message = DBManager.getMessageByMsgId(session.msgId)
                                // Only audio from someone else switches icons: played shows the
                                // normal audio icon, unplayed the unread one; everything else uses
                                // the type's own icon.
                                val drawableResId = if (view == MessageTypeEnum.AUDIO && !AccountManager.getAccount().isCurrentUser(session.senderId)) {
                                    if (message?.played == true)
                                        R.drawable.icon_chat_audio
                                    else
                                        R.drawable.icon_im_a_audio_read
                                } else {
                                    view.viewIcon
                                }
                                ContextCompat.getDrawable(
                                    context,
                                    drawableResId
                                )?.apply {
                                    setBounds(
                                        0,
                                        0,
                                        context.resources.getDimension(R.dimen.PX_32).toInt(),
                                        context.resources.getDimension(R.dimen.PX_32).toInt()
                                    )
                                    sb.append(" ").appendDrawable(this).append(" ")
                                }
                                val viewContent = message.getViewContent(context)
                                sb.append(if (viewContent.isNullOrBlank()) MessageTypeEnum.getMessageTypeViewName(context, sessionMsgType) else viewContent)
                            }
                           // Recalls and notify-type messages are rendered from the session's tip
                           // bean; without a bean this branch is skipped and the later ones are
                           // tried.
                           session.msgTipBean != null && (session.msgNotifyType == NotifyTypeEnum.MSG_RECALL.typeCode ||
                                    session.msgType == MessageTypeEnum.NOTIFY.typeCode) -> {
                                session.msgTipBean?.let {
                                    var callIcon = 0
                                    var msgTip = ""
                                    if (session.msgNotifyType ==
                                        NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode) {
                                        // Call icons are drawn only in one-to-one chats; group
                                        // call history gets text only. callType 1 selects the
                                        // video icons, anything else the voice ones, each split by
                                        // missed or answered.
                                        if (session.sessionType ==
                                            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                                            if (it.callType == 1) {
                                                // 视频通话
                                                if (NotifyMsgUtils.isMissedCall(it.status)) {
                                                    //未接视频
                                                    callIcon = R.drawable.icon_voip_video_missed
                                                } else {
                                                    //接通视频
                                                    callIcon = R.drawable.icon_voip_video_accepted
                                                }
                                            } else {
                                                // 语音通话
                                                if (NotifyMsgUtils.isMissedCall(it.status)) {
                                                    //未接语音
                                                    callIcon = R.drawable.icon_voip_voice_missed
                                                } else {
                                                    //接通语音
                                                    callIcon = R.drawable.icon_voip_voice_accepted
                                                }
                                            }
                                            ContextCompat.getDrawable(
                                                context, callIcon)?.apply {
                                                setBounds(
                                                    0,
                                                    0,
                                                    context.resources.getDimension(R.dimen.PX_32).toInt(),
                                                    context.resources.getDimension(R.dimen.PX_32).toInt()
                                                )
                                                sb.append(" ").appendDrawable(this).append(" ")
                                            }
                                        }
                                        // Call history text comes from getNotifyCallTip, every
                                        // other notification type from getNotifyTextByType with
                                        // the sender id.
                                        msgTip = NotifyMsgUtils.getNotifyCallTip(
                                            context,
                                            session.sessionId,
                                            session.sessionType,
                                            it,
                                            false)
                                    } else {
                                        msgTip = NotifyMsgUtils.getNotifyTextByType(
                                            context,
                                            session.sessionId,
                                            session.sessionType,
                                            session.msgNotifyType,
                                            it,
                                            session.senderId
                                        )
                                    }
                                    sb.append(msgTip)
                                }
                            }
                            // A thread-start message becomes a "created from" tip naming the
                            // sender.
                            sessionMsgType == MessageTypeEnum.THREAD.typeCode -> {
                                val threadTip = context.getString(
                                    R.string.chat_thread_create_from_,
                                    (session.senderName.getViewName(session.sessionId, session.senderId)))
                                sb.append(threadTip)
                            }
                            sessionMsgType == MessageTypeEnum.SYSTEM.typeCode -> {
                                // System messages are prefixed with the owning app's name, or the
                                // app's own name when the sys app type is unknown.
                                val pieceType = PieceTypeEnum.getPieceType(session.msgSysAppType)
                                val appName = if (pieceType != null) {
                                    context.getString(pieceType.typeStrRes)
                                } else {
                                    context.getString(R.string.app_name)
                                }
                                sb.append("$appName: " + session.msgContent)
                            }
                            sessionMsgType == MessageTypeEnum.TANKA_TEAM.typeCode -> {
                                // Team messages and team invitations both show a deleted notice in
                                // the deleted colour once the system message was removed.
                                if (session.msgSysDeleted) {
                                    sb.append(context.getString(R.string.chat_msg_deleted))
                                        .color(ContextCompat.getColor(context, R.color.im_a_app_del_color))
                                } else {
                                    sb.append(session.msgContent ?: "")
                                }
                            }
                            sessionMsgType == MessageTypeEnum.TANKA_TEAM_INVITATION.typeCode -> {
                                if (session.msgSysDeleted) {
                                    sb.append(context.getString(R.string.chat_msg_deleted))
                                        .color(ContextCompat.getColor(context, R.color.im_a_app_del_color))
                                } else {
                                    sb.append(context.getString(
                                            R.string.join_org_invitation_alert,
                                            session.msgInviteOrgName))
                                }
                            }
                            else -> {
                                // A stored translation replaces the original text and gets a
                                // translate icon; an empty translation shows the raw session
                                // content instead.
                                val contentTransaction = TranslationMsgUtils.getSessionTranslation(session)
                                val mNotTrans = TextUtils.isEmpty(contentTransaction)
                                if (!mNotTrans) {
                                    ContextCompat.getDrawable(context, R.drawable.ic_translate_chat_c)?.let {
                                        it.setBounds(
                                            0,
                                            0,
                                            context.resources.getDimension(R.dimen.PX_32)
                                                .toInt(),
                                            context.resources.getDimension(R.dimen.PX_32)
                                                .toInt()
                                        )
                                        sb.append(" ").appendDrawable(it).append(" ")
                                    }
                                }
                                sb.append(if (!mNotTrans) contentTransaction ?: "" else session.msgContent ?: "" )
                            }
                        }
                    }
                }

                // Every branch above only appends to sb, so the preview is built once here and
                // hidden when nothing was appended.
                unreadTextView.text = sb.build()
                unreadTextView.visibility = setGone(unreadTextView.text.isNullOrEmpty().not())
            }
        }
        contactAdapter?.run {
            // Only view_main is registered for child clicks, so taps elsewhere in the row do
            // nothing.
            addChildClickViewIds(R.id.view_main)
            setOnItemChildClickListener { groupAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (view.id == R.id.view_main) {
                    // The contact is read from the adapter's current data at the tapped position,
                    // and its session is fetched again rather than reused from binding.
                    contactAdapter?.data?.get(position)?.let {
                        val session = DBManager.getDBSession(it.contactId, false)
                        val sessionInfoData =  session?.getChatInfoData()
                        // A valid session opens chat info from its stored info data; otherwise the
                        // chat is opened by contact id as a group in TIMELINE_CHAT_INFO_C. Both
                        // are skipped when isOpenChatCDialog is set.
                        if (session != null && session.isValid) {
                            if (!isOpenChatCDialog)
                                activity.chatToInfo(sessionInfoData)
                        } else if (!isOpenChatCDialog) {
                            activity.chatToInfo(it.contactId ?: "",
                                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                                TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                it.getShowGroupName(context = context))
                        }
                        // The caller always gets the session, which may be null or invalid, before
                        // the sheet is dismissed.
                        onClickChat(session)
                        mBottomSheetDialog.dismiss()
                    }
                }
            }
        }
        // Set each time because initAdapter runs on every showGroups call and swaps in a new
        // adapter.
        rv_groups.layoutManager = LinearLayoutManager(rv_groups.context, LinearLayoutManager.VERTICAL, false)
        rv_groups.adapter = contactAdapter
    }

    private fun initData() {
        // groups can be null if this ran before showGroups assigned it; setList is handed the
        // value as is.
        contactAdapter?.setList(groups)
    }

    private fun initView() {
        mToolBar.setTitleText(activity.getString(R.string.create_group_check_title))
    }

    private fun setListener() {
        // Back only dismisses; the dismiss listener then runs the stored onDismiss.
        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        // The new-group callback runs before the dismiss, so the caller reacts first and onDismiss
        // follows.
        ll_new_group.setOnClickListener {
            onNewGroupBack()
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * Stores all state before building the adapter, since binding and click handlers read these
     * fields; calling it again rebuilds the adapter and shows the sheet again with the new values.
     */
    fun showGroups(
        dbGroups: List<DBContact>,
        isShowBack: Boolean = true,
        isOpenChatCDialog: Boolean = false,
        isForceShowRight: Boolean = false,
        newGroupBack: () -> Unit = { },
        onClickChat: (DBSession?) -> Unit = { },
        dismiss: () -> Unit = { }
    ) {
        mToolBar.showBack = isShowBack
        groups = dbGroups
        onDismiss = dismiss
        onNewGroupBack = newGroupBack
        this.onClickChat = onClickChat
        this.isOpenChatCDialog = isOpenChatCDialog
        initView()
        initAdapter()
        initData()
        /** 强制显示位置 */
        if (isForceShowRight) {
            mToolBar.forceShowRight()
            mBottomSheetDialog.showAtRight()
        } else {
            mBottomSheetDialog.show()
        }
    }
}
