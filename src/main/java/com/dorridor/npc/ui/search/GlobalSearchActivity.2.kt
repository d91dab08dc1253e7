package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import analytics.AgentTracker
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.binding.GlobalSearchBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.util.search.SearchGroupTask
import com.dorridor.npc.weight.dialog.DeleteGroupDialog
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.LoadingDialog2 as InputSecurityKeyCheckLockDialog
import app.followup.ui.CalendarDialog
import org.json.JSONObject
import dorlador.DorlaDorCache

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {
    private val accountId: String
    private var keyword: String

    private var searchType2: GlobalSearchTypeEnum
    private val pageSize2: Int
    private var maxResultCount: Int? = null

    private var searchKeyword:String? = null
    private val logTag: String
    private var intentKeywords: List<String>? = null


    private var scrollOffset: Float = 0F
    private val timeoutMillis: Long

    var groupAdapter:BaseModuleAdapter<DBContact> ? = null
    //消息
    private lateinit var mAdapterMessages:BaseModuleAdapter<DBMessage>

    //笔记
    private lateinit var mAdapterNotes: BaseModuleAdapter<Message>



    private var isSelectNote: Boolean = false
    private var isMultiSelect: Boolean = false
    private var isSelectForSpark: Boolean = false


    fun createCalendarCreateDialog(activity: GlobalSearchActivity): CalendarCreateDialog {
        return CalendarCreateDialog(activity)
    }

    @SensorsDataInstrumented
    fun onMoreMessagesClick(activity: GlobalSearchActivity, view: View) {
        // A fast repeat tap is dropped, but the click is still reported before returning. Every
        // exit path of these instrumented handlers calls trackViewOnClick.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Only the messages page receives intentKeywords. The notes and reminders pages get the
        // trimmed text alone.
        SearchIntentHelper.start(
                activity,
                GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES,
                activity.binding!!.etSearch.text.toString().trim(),
                keywords = activity.intentKeywords
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun createDeleteGroupDialog(activity: GlobalSearchActivity): DeleteGroupDialog {
        val dialog = DeleteGroupDialog(activity)
        dialog.setOnDeleteListener { activity.deleteGroupSession(it) }
        dialog.setOnExitGroupListener { resp, role -> activity.handleExitGroup(resp, role) }
        return dialog
    }

    @SensorsDataInstrumented
    fun onMoreNotesClick(activity: GlobalSearchActivity, view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Notes and reminders open only when the network check passes. Messages open without that
        // check.
        if (isCheckNetworkToast()) {
            SearchIntentHelper.start(
                    activity,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE,
                    activity.binding!!.etSearch.text.toString().trim()
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun createCalendarDialog(activity: GlobalSearchActivity): CalendarDialog {
        return CalendarDialog(activity)
    }

    @SensorsDataInstrumented
    fun onMoreRemindersClick(activity: GlobalSearchActivity, view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (isCheckNetworkToast()) {
            SearchIntentHelper.start(
                    activity,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER,
                    activity.binding!!.etSearch.text.toString().trim()
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onSearchClick(activity: GlobalSearchActivity, view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        RxKeyboardTool.hideSoftInput(activity)
        // The scope comes from this screen's searchType2, so a narrowed search stays in the same
        // category.
        SearchNavigator.openSearch(activity, activity.keyword, SearchNavigator.getSearchScope(activity.searchType2))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun createForwardPreviewDialog(activity: GlobalSearchActivity): ForwardPreviewDialog {
        return ForwardPreviewDialog(activity)
    }

    fun onMessageItemClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val params = HashMap<String, String>()
        params["srhKey"] = activity.keyword
        // The tracked order is 1-based: the first row sends "1". The tracker call below passes the
        // raw 0-based position.
        params["order"] = (position + 1).toString()
        params["module"] = "msgs"
        val message = activity.mAdapterMessages.data[position]
        val contact = DBManager.getDBContactById(message.sessionId)
        var session: DBSession? = null
        // A session is looked up only when the session id matches no contact. Otherwise session
        // stays null.
        if (contact == null) {
            session = DBManager.getDBSession(message.sessionId)
        }
        // A message without a session id opens nothing and is not tracked.
        val sessionId = message.sessionId ?: return
        // The task type comes from the contact when one exists, and from the message's own
        // sessionType otherwise.
        val taskTypeEnum = if (contact == null) {
            TaskTypeEnum.getTaskTypeEnum(message.sessionType)
        } else {
            TaskTypeEnum.getTaskTypeEnum(contact.taskType)
        }
        if (message.type == MessageTypeEnum.SYSTEM.typeCode) {
            // System messages may carry their info only as raw JSON
            val info = message.systemInfo ?: message.systemInfoJSON?.let { SystemInfo(JSONObject(it)) }
            // A system message is gated by the locks on its related ids, not on its own session.
            // With no info the list is empty.
            if (ChatLockUtil.hasLockedSession(info?.relatedIds ?: ArrayList())) {
                InputSecurityKeyActivity.checkSecurityKey(activity) { success, key ->
                    onSystemMessageKeyChecked(activity, sessionId, taskTypeEnum, contact, session, message, success, key)
                }
            } else {
                activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
            }
        } else {
            // Every other message is gated by its own session's lock.
            if (ChatLockUtil.isSessionLocked(sessionId)) {
                InputSecurityKeyActivity.checkSecurityKey(activity) { success, key ->
                    onMessageKeyChecked(activity, sessionId, taskTypeEnum, contact, session, message, success, key)
                }
            } else {
                activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
            }
        }
        // This runs as soon as the key check starts, so the click is tracked even if the key is
        // later rejected.
        AgentTracker.trackSearchResultClick(SearchIntentHelper.getScene(activity.intent), activity.keyword, "messages", position)
    }

    fun createHandleEnterDialog(activity: GlobalSearchActivity): HandleEnterDialog {
        return HandleEnterDialog(activity)
    }

    fun onSystemMessageKeyChecked(
            activity: GlobalSearchActivity,
            sessionId: String,
            taskTypeEnum: TaskTypeEnum,
            contact: DBContact?,
            session: DBSession?,
            message: DBMessage,
            success: Boolean,
            key: String?
    ) {
        // On failure nothing opens. Either way the lock dialog is dismissed.
        if (success) {
            // This only turns keep-unlocked on and never clears it.
            if (InputSecurityKeyActivity.isKeepUnlocked()) {
                ChatLockUtil.setKeepUnlocked(true)
            }
            activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
        }
        activity.mInputSecurityKeyCheckLockDialog.dismissDialog()
    }

    fun createInputSecurityKeyCheckLockDialog(activity: GlobalSearchActivity): InputSecurityKeyCheckLockDialog {
        return InputSecurityKeyCheckLockDialog(activity)
    }

    fun onMessageKeyChecked(
            activity: GlobalSearchActivity,
            sessionId: String,
            taskTypeEnum: TaskTypeEnum,
            contact: DBContact?,
            session: DBSession?,
            message: DBMessage,
            success: Boolean,
            key: String?
    ) {
        if (success) {
            if (InputSecurityKeyActivity.isKeepUnlocked()) {
                ChatLockUtil.setKeepUnlocked(true)
            }
            activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
        }
        activity.mInputSecurityKeyCheckLockDialog.dismissDialog()
    }

    fun createExtensionDialog(activity: GlobalSearchActivity): ExtensionDialog {
        return ExtensionDialog(activity)
    }

    fun onNoteItemChildClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.mAdapterNotes.getItem(position)
        // Only the select icon toggles selection. Other child views are ignored.
        if (view.id == R.id.iv_select) {
            if (DorlaDorCache.getInstance().isSelected(noteId = item.id)) {
                DorlaDorCache.getInstance().removeSelected(item.id)
            } else {
                DorlaDorCache.getInstance().addSelected(SparkTabTypeEnum.MY, item.toSparkTabBean())
            }
            // Redraw the row so its check state follows DorlaDorCache.
            activity.mAdapterNotes.notifyItemChanged(position)
        }
    }

    fun createSearchContactTask(): SearchContactTask {
        return SearchContactTask()
    }

    fun onNoteItemClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.mAdapterNotes.getItem(position)
        // In multi-select mode a tap only toggles the note's selection
        if (activity.isMultiSelect) {
            if (DorlaDorCache.getInstance().isSelected(noteId = item.id)) {
                DorlaDorCache.getInstance().removeSelected(item.id)
            } else {
                DorlaDorCache.getInstance().addSelected(SparkTabTypeEnum.MY, item.toSparkTabBean())
            }
            activity.mAdapterNotes.notifyItemChanged(position)
            // Toggling returns before the click is tracked.
            return
        }
        val params = HashMap<String, String>()
        params["srhKey"] = activity.keyword
        params["order"] = (position + 1).toString()
        params["module"] = "sparks"
        // The note is copied into a FriendsResp by a Gson round trip. If serialising gives null,
        // the tap does nothing.
        val resp = sGson.fromJson(sGson.toJson(item) ?: return, FriendsResp::class.java)
        val bean = FriendsResp()
        // The body text is the note's content only when both content and title are set. Otherwise
        // the extend's content is used.
        val content = if (!TextUtils.isEmpty(resp?.content) && !TextUtils.isEmpty(resp?.title)) {
            resp?.content
        } else {
            resp?.extend?.content
        }
        var title = resp?.title
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(resp?.content)) {
                // Without a title, the first 64 characters of the content stand in for it
                title = if (resp?.content?.length!! < 65) {
                    resp?.content
                } else {
                    resp?.content?.subSequence(0, 64)?.toString()
                }
            } else {
                // With neither title nor content, the message type's display name becomes the
                // title.
                title = MessageTypeEnum.getMessageTypeViewName(activity, resp?.msgType)
            }
        }
        bean.content = content
        bean.title = title
        bean.createTime = resp?.createTime
        bean.creatorName = resp?.fullName
        bean.id = resp?.id
        bean.msgType = resp.msgType
        bean.applicationId = resp.extend?.id
        bean.receiverId = resp.receiverId
        bean.localId = resp.localId
        bean.attachmentList = resp.attachmentList
        if (resp.msgList != null) {
            // A null msgList leaves the bean's own default in place.
            bean.msgList = resp.msgList!!
        }
        bean.taskType = resp.taskType
        // relatedIds is never null on the bean; absent ids become an empty list.
        bean.relatedIds = resp.relatedIds ?: ArrayList()
        // There are three outcomes. A note picked for a spark is handed back, a note picked
        // otherwise is forwarded, and outside selection mode the detail page opens.
        if (activity.isSelectNote) {
            if (activity.isSelectForSpark) {
                // This always holds here, because multi-select returned earlier.
                if (!activity.isMultiSelect) {
                    // Hand the picked note back and close the open sparks lists
                    EventTracker.post(90010, bean.toSparkTabBean())
                    activity.finish()
                    // Every SparksActivity on the stack is finished first, then removed from the
                    // stack.
                    RxActivityTool.activityStack?.forEach {
                        if (it is SparksActivity) {
                            it.finish()
                        }
                    }
                    RxActivityTool.activityStack?.removeIf { isSparksActivity(it) }
                }
            } else {
                activity.forwardNote(bean)
            }
        } else {
            // The detail page gets the id from the converted resp, not from the rebuilt bean.
            SparkDetailActivity2.start(activity, resp.id)
        }
        // This tracking runs after each path, including the one that finishes this activity.
        AgentTracker.trackSearchResultClick(SearchIntentHelper.getScene(activity.intent), activity.keyword, "memos", position)
    }

    fun onExitGroupConfirm(activity: GlobalSearchActivity, resp: GroupMembersResp, dialog: Dialog) {
        // The extension dialog is cancelled even when the member list is missing and no picker
        // follows.
        activity.getExtensionDialog().cancel()
        val selectParticipantsDialog = activity.mSelectParticipantsDialog
        val groupMemberList = resp.groupMemberList ?: return
        selectParticipantsDialog.showDialog(
                groupMemberList,
                SelectTypeEnum.SELECT_GROUP_OWNER,
                onSelected = { onGroupOwnerSelected(activity, resp, it) }
        )
    }

    fun createSearchGroupTask(): SearchGroupTask {
        return SearchGroupTask()
    }

    fun isSparksActivity(activity: Activity): Boolean {
        return activity is SparksActivity
    }

    fun onGroupOwnerSelected(activity: GlobalSearchActivity, resp: GroupMembersResp, contacts: List<DBContact>) {
        // Only the first selected contact becomes owner. An empty selection passes a null id.
        val contact = contacts.firstOrNull()
        activity.quitGroup2(resp, contact?.contactId)
    }
}
