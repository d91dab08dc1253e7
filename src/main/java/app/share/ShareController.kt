package app.share

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.model.spark.ApplicationUnlockReq
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.base.BaseDialog
import loading.showLoadingDialogDefaults

/**
 * 待办/笔记分享到会话时的可见范围选择
 */
class ShareController(private val activity: BaseActivity) {
    /**
     * Replaced by the block passed to startShare on every call; runs once a share or unlock succeeds.
     */
    private var onFinished: () -> Unit = { ignoreAction() }
    /**
     * Used only when shareType is not 0, and cancelled rather than dismissed by dismissDialogs.
     */
    private var menuDialog: BaseBottomMenuDialog? = null
    /**
     * Title the current menuDialog was built with, which show compares against the fresh title.
     */
    private var menuTitle: String? = null
    private var chatSessionId: String? = null
    private var replyMsgId: String? = null
    private var replyInfo: MsgAppReplyInfo? = null
    /**
     * Chooses the dialog title in getShareTitle and whether the note-finished event is sent after
     * a reply share.
     */
    private var messageType: Int = 0
    private var sessionType: Int = 0
    /**
     * 0 runs the unlock flow in the custom dialog; 1 forwards as a reminder and 2 as a note, as
     * mapped in shareToChat.
     */
    private var shareType = 0
    /**
     * Set by startShare. An empty value means the item is not yet saved, and saveSparks then
     * replaces it with the id the server returns.
     */
    private lateinit var itemId: String
    /**
     * Built on the first show with shareType 0 and then reused, with only its title refreshed.
     */
    private var shareDialog: BaseDialog? = null
    private lateinit var titleView: TextView
    private lateinit var rootView: View
    /**
     * Payload saved by saveSparks when itemId is empty; if it is null, saveSparks sends nothing.
     */
    private var noteRequest: SparkSaveReq? = null
    /**
     * Set just before a save-then-share. When the share succeeds, it makes the controller close
     * its own dialogs instead of finishing the activity, and it is then cleared.
     */
    private var closeAfterSend = false

    /**
     * Created on first use and shared by openMemberSelector and the success callbacks that dismiss
     * it.
     */
    private val memberSelector: SelectParticipantsDialog by lazy { createMemberSelector() }

    private fun createMemberSelector(): SelectParticipantsDialog = SelectParticipantsDialog(activity)

    private fun ignoreAction() {}

    /**
     * 显示分享对话框
     */
    fun startShare(
        id: String,
        msgType: Int,
        sessionId: String,
        sessionType: Int,
        shareType: Int = 0,
        replyMsgId: String? = null,
        noteReques: SparkSaveReq? = null,
        appReplyInfo: MsgAppReplyInfo? = null,
        block: () -> Unit = { ignoreDefaultAction() }
    ) {
        // Every call overwrites all stored state, so a reply id left at its null default clears
        // one from an earlier share.
        this.onFinished = block
        this.noteRequest = noteReques
        this.itemId = id
        this.replyMsgId = replyMsgId
        this.replyInfo = appReplyInfo
        messageType = msgType
        chatSessionId = sessionId
        this.sessionType = sessionType
        this.shareType = shareType
        this.show()
    }

    private fun ignoreDefaultAction() {}

    /**
     * Picks the dialog by the current shareType: the custom dialog is dismissed and the bottom
     * menu is cancelled.
     */
    fun dismissDialogs() {
        if (shareType == 0) {
            shareDialog?.dismiss()
        } else {
            menuDialog?.cancel()
        }
    }

    /**
     * Turns touch dispatch back on, since show turns it off while the custom dialog is open.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        activity.setIsOffDispatchTouchEvent(false)
        dismissDialogs()
    }

    /**
     * Unlock needs member ids, while shares need receivers; any shareType other than 0, 1 or 2
     * ignores the selection.
     */
    private fun onMembersSelected(list: List<DBContact>) {
        when (shareType) {
            0 -> unlockWithMembers(list)
            2, 1 -> {
                submitShare(list)
            }
        }
    }

    private fun onOnlyMembersClick(view: View) {
        openMemberSelector()
    }

    private fun onEveryoneClick(view: View) {
        confirmEveryone()
    }

    fun show() {
        if (shareType == 0) {
            if (shareDialog == null) {
                inflateView()
                // Taps outside close the dialog, and the dismiss listener restores the activity's
                // touch state.
                shareDialog = BaseDialog(activity, rootView).apply {
                    setCanceledOnTouchOutside(true)
                    setOnDismissListener { onDialogDismiss(it) }
                }
            }
            // Refreshed on every show, because a later startShare may bring a different
            // messageType.
            titleView.text = getShareTitle()
            activity.setWindowDark()
            activity.setIsOffDispatchTouchEvent(true)
            shareDialog?.show()
        } else {
            val title = getShareTitle()
            if (menuDialog == null || menuTitle != title) {
                // The menu title is fixed when the menu is built, so the menu is rebuilt when the
                // title changes.
                menuTitle = title
                menuDialog = BaseBottomMenuDialog.Builder(activity)
                    .setTitle(title)
                    .setMenu1(activity.getString(R.string.todo_share_everyone))
                    .setMenu2(activity.getString(R.string.todo_share_only_selected_members))
                    .setMenu1Unit { confirmEveryoneAction() }
                    .setMenu2Unit { selectMembersAction() }
                    .setShowCancel(true)
                    .create()
            }
            menuDialog?.show()
        }
    }

    private fun confirmEveryoneAction() {
        confirmEveryone()
    }

    private fun selectMembersAction() {
        openMemberSelector()
    }

    /**
     * Calendar and reminder items share one title string, and any other message type gives an
     * empty title.
     */
    private fun getShareTitle(): String {
        return when (messageType) {
            MessageTypeEnum.CALENDAR.typeCode, MessageTypeEnum.REMINDER.typeCode -> {
                activity.getString(R.string.todo_share_whom_chat)
            }

            MessageTypeEnum.NOTE.typeCode -> activity.getString(R.string.note_share_whom_chat)
            else -> ""
        }
    }

    private fun inflateView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_todo_visible_chat, null)
        titleView = rootView.findViewById(R.id.tv_title)
        // An empty listener makes the card clickable, so taps on the card itself are consumed
        // there.
        rootView.findViewById<CardView>(R.id.cv_root).setOnClickListener {}
        rootView.findViewById<TextView>(R.id.tv_everyone).setOnClickListener { onEveryoneClick(it) }
        rootView.findViewById<TextView>(R.id.tv_only_members)
            .setOnClickListener { onOnlyMembersClick(it) }
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClick(it) }
    }

    private fun shareToChat(selectContacts: List<DBContact>?) {
        activity.showLoadingDialogDefaults()
        // shareType 2 maps to the note piece and content types and 1 to the reminder ones; any
        // other value gives applicationType 0 with the reminder content type.
        val forwardBean = ForwardBean().apply {
            fullName = AccountManager.getInstance().fullName
            applicationType = when (shareType) {
                2 -> PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
                1 -> PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
                else -> 0
            }
            forwardContentTypeEnum = when (shareType) {
                2 -> ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
                1 -> ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER
                else -> ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER
            }
            id = itemId
            taskType = sessionType
            currType = sessionType
            currId = chatSessionId ?: ""
            replyId = this@ShareController.replyMsgId
            replyInfo = this@ShareController.replyInfo
            headImgUrl = AccountManager.getInstance().headImgThumbnailUrl
        }
        val receiverList = ArrayList<Receiver>()
        val receiverUserList = ArrayList<String>()
        // With contacts selected, each non-null contactId is added and then the current user; for
        // example ids "a", null, "b" give ["a", "b", own id]. With a null or empty selection the
        // user list stays empty.
        if (!selectContacts.isNullOrEmpty()) {
            selectContacts.forEach {
                it.contactId?.let { contactId -> receiverUserList.add(contactId) }
            }
            receiverUserList.add(AccountManager.getInstance().userId)
        }
        // With no chat session id the method returns here and nothing is sent.
        receiverList.add(
            Receiver(
                chatSessionId ?: return,
                sessionType,
                receiverUserList = receiverUserList
            )
        )
        forwardBean.receiverList = receiverList
        ApiManager.INSTANCE.shareApplication(
            "",
            forwardBean,
            object : ApiCallback<BaseListBean<Message>>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    // The error is shown only when the network check passes and the exception
                    // carries a message.
                    if (isCheckNetworkToast(true) && !TextUtils.isEmpty(
                            e.message
                        )
                    ) {
                        showToast(e.message)
                    }
                }

                override fun onSuccess(t: BaseListBean<Message>) {
                    activity.dismissLoadingDialog()
                    showToast(activity.getString(R.string.toast_sent), R.drawable.icon_toast_success)
                    activity.setResult(Activity.RESULT_OK, Intent())
                    // After a save-then-share, only the selector and the menu close and the
                    // activity stays open; otherwise the activity is finished with RESULT_OK.
                    if (closeAfterSend) {
                        closeAfterSend = false
                        memberSelector.dismissDialog()
                        menuDialog?.cancel()
                    } else {
                        activity.finish()
                    }
                    // The reply event is sent when a reply id is set or reply info exists, passing
                    // the reply id through orStr with the reply app id.
                    if (!forwardBean.replyId.isNullOrEmpty() || replyInfo != null) {
                        EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_REPLY_MSG_SEND_SUCCESS, forwardBean.replyId.orStr(replyInfo?.appId))
                        if (messageType == MessageTypeEnum.NOTE.typeCode) EventTracker.sendEvent(ActionEvent.EventCode.CODE_FINISH_NOTEA)
                    }
                    // Runs last, after the result is set and the dialogs or the activity are
                    // closed.
                    onFinished.invoke()
                }
            },
            activity
        )
    }

    /**
     * A null contact list, as from confirmEveryone, leads to a share with an empty receiver user
     * list.
     */
    private fun submitShare(selectContacts: List<DBContact>? = null) {
        if (!isCheckNetworkToast(true)) return
        // An empty itemId means the item must be saved first, and saveSparks continues to
        // shareToChat once the save succeeds.
        if (itemId.isEmpty()) {
            closeAfterSend = true
            saveSparks(selectContacts)
            return
        }
        shareToChat(selectContacts)
    }

    /**
     * Unlocks the item with no member list, which is used for the "everyone" choice when shareType
     * is 0.
     */
    private fun unlockApplication() {
        activity.showLoadingDialogDefaults()
        val req =
            ApplicationUnlockReq(itemId, AccountManager.getInstance().headPhotoUrl)
        ApiManager.INSTANCE.unlock(req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (isCheckNetworkToast(true) && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }

            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_SMOOTH_SCROLL_END, 300L)
                dismissDialogs()
                onFinished.invoke()
            }
        }, activity)
    }

    /**
     * Unlike shareToChat, contacts without an id are kept as empty strings here; for example ids
     * "a" and null become ["a", ""].
     */
    private fun unlockWithMembers(it: List<DBContact>) {
        if (!isCheckNetworkToast()) return
        activity.showLoadingDialogDefaults()
        val id = itemId
        val headUrl = AccountManager.getInstance().headPhotoUrl
        val memberIds = it.map { contact -> contact.contactId ?: "" }.toMutableList()
        val req = ApplicationUnlockReq(id, headUrl, memberIds)
        ApiManager.INSTANCE.unlock(req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (isCheckNetworkToast(true) && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }

            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()
                memberSelector.dismissDialog()
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_SMOOTH_SCROLL_END, 300L)
                dismissDialogs()
                onFinished.invoke()
            }
        }, activity)
    }

    private fun saveSparks(selectContacts: List<DBContact>?) {
        // The current smart labels are copied onto the request before it is saved.
        noteRequest?.generateTags = AccountManager.getInstance().smartLabels
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveSparks(noteRequest ?: return,
            object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    if (isCheckNetworkToast(true) && !TextUtils.isEmpty(e.message)) {
                        showToast(e.message)
                    }
                }

                override fun onSuccess(t: BaseDataBean<SparkTabBean>) {
                    // A response without data or id leaves itemId empty, and the share still
                    // proceeds with that value.
                    itemId = t.data?.id ?: ""
                    shareToChat(selectContacts)
                    EventTracker.sendEvent(ActionEvent.EventCode.CODE_SPARK_ADD_OR_DELETE)
                }
            }, activity)
    }

    /**
     * shareType 0 unlocks for everyone, 1 and 2 share with no selected contacts, and any other
     * value does nothing.
     */
    private fun confirmEveryone() {
        if (!isCheckNetworkToast()) return
        val type = shareType
        when (type) {
            0 -> unlockApplication()
            1, 2 -> submitShare()
        }
    }

    private fun onCancelClick(view: View) {
        dismissDialogs()
    }

    private fun openMemberSelector() {
        // Members come from the local database for the current chat session. If the lookup returns
        // null, the selector does not open and the share dialog stays visible.
        val participants = DBManager.getDBGroupUserList(chatSessionId)?.map { it.toGroupUser() }
        if (participants != null) {
            memberSelector.showGroupMembersDefault(
                participants,
                uncheckCreater = true,
                selectStyle = SelectTypeEnum.SELECT_GROUP_MEMBER_TODO_SHARE,
                selectUnit = { onMembersSelected(it) })
            // The share dialog closes only after the selector has been shown, and the selection
            // then returns through onMembersSelected.
            dismissDialogs()
        }
    }
}
