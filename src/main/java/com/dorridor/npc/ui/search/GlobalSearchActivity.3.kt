package com.dorridor.npc.ui.search

import adapter.SearchResultAdapter
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.DeviceIdManager
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.organization.dialog.OrganizationDialog
import com.dorridor.npc.ui.sparks.constant.CalendarSubSourceEnum
import com.dorridor.npc.ui.sparks.detail.CalendarSourceEnum
import com.dorridor.npc.ui.sparks.dialog.CalendarInfoDialog
import com.dorridor.npc.util.DateUtil
import com.dorridor.npc.util.search.SearchHelper
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.SecurityKeyDialog2
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import app.binding.GlobalSearchBinding2 as ActivityGlobalSearchBinding
import app.followup.ui.CalendarDialog
import helper.ActivityHelper
import java.util.Date
import app.language.LanguageUtils
import reminder.AlertEditDialog
import analytics.AgentTracker

/**
 * 全局搜索
 */
class GlobalSearchActivity : BaseActivityBinding<ActivityGlobalSearchBinding>() {
    private lateinit var mAdapterReminders: SearchResultAdapter<Message>
    private var allContacts: List<DBContact>? = null
    private var groupContacts: List<DBContact>? = null
    private var allGroups: List<DBContact>? = null
    private var sessions: List<DBSession>? = null
    private var sessions2: List<DBSession>? = null
    private var intentKeywords: List<String>? = null
    private var searchKeyword: String? = null
    private var aiSearchHeader: View? = null
    private lateinit var mAdapterContacts: SearchResultAdapter<DBContact>
    private lateinit var mAdapterGroups: SearchResultAdapter<DBContact>
    private lateinit var mAdapterMessages: SearchResultAdapter<DBMessage>
    private lateinit var mAdapterNotes: SearchResultAdapter<Message>

    private var searchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL  //标识搜索类型默认为全局搜索
    private val searchResponse = GlobalSearchResp()
    private var keyword = ""  //搜索关键词
    private var moveDeltaX = 0f

    /**
     * 日历处理
     */
    private val calendarRepository by lazy {
        CalendarDialog(this)
    }

    private val mInputSecurityKeyCheckLockDialog by lazy {
        SecurityKeyDialog2(this)
    }

    /**
     * 提醒对话框
     */
    private val reminderDialog by lazy {
        CalendarInfoDialog(this)
    }

    /**
     * 提醒编辑
     */
    private val alertRepository by lazy {
        AlertEditDialog(this)
    }

    private val mSelectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setListener(SelectChatsListener())
        }
    }

    private val mSelectParticipantsDialog by lazy {
        SelectParticipantsDialog(this)
    }

    private val searchHelper by lazy {
        SearchHelper()
    }

    private val activityHelper by lazy {
        ActivityHelper(this)
    }

    private val organizationDialog by lazy {
        OrganizationDialog(this)
    }

    /**
     * 重新入群确认框确认
     */
    private fun onExtensionDialogConfirm(resp: GroupMembersResp, dialog: Dialog) {
        // The confirmation is cancelled before handleEnterGroup runs.
        extensionDialog.cancel()
        handleEnterGroup(resp)
    }

    /**
     * 处理重新入群确认框确认
     */
    private fun onHandleEnterDialogConfirm(resp: GroupMembersResp, dialog: Dialog) {
        handleEnterDialog.cancel()
        handleEnterGroup(resp)
    }

    /**
     * 提醒条目点击
     */
    private fun onReminderItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Non-TANKA events skip the detail dialog and open the editor directly. The bean gets no
        // id, unlike the TANKA path below.
        val message = mAdapterReminders.data[position]
        if (message.source != CalendarSourceEnum.TANKA.type) {
            val bean = AlertBean()
            // A null repeatType counts as 0, meaning not repeating. Only a repeating event with a
            // schedule can take the cycle window.
            if ((message.repeatType ?: 0) > 0 && message.schedule != null) {
                // A cycleStartTime of null or 0 means there is no cycle instance, so the event's
                // own start and end are used instead.
                if ((message.schedule?.cycleStartTime ?: 0L) > 0L) {
                    bean.startTime = message.schedule?.cycleStartTime
                    bean.endTime = message.schedule?.cycleEndTime
                } else {
                    bean.startTime = message.startTime
                    bean.endTime = message.endTime
                }
            } else {
                bean.startTime = message.startTime
                bean.endTime = message.endTime
            }
            bean.repeatEndTime = message.repeatEndTime
            bean.repeatType = message.repeatType
            bean.inAdvance = message.inAdvance ?: 0L
            bean.alertContents = message.body
            bean.isFullDay = message.isFullDay
            bean.byDay = message.byDay
            bean.location = message.location
            bean.note = message.note
            bean.repeatInterval = message.repeatInterval ?: 0
            bean.source = message.source
            bean.byMonthDay = message.byMonthDay
            bean.bySetPos = message.bySetPos
            bean.byMonth = message.byMonth
            bean.headCycleStartTime = message.schedule?.headCycleStartTime
            alertRepository.editAlert(bean)
            // Returns here so the TANKA detail and follow-up handling below never runs for other
            // sources.
            return
        }
        // TANKA path: the bean carries the message id and is attached below as both schedule and
        // alert of the same CalendarInfo.
        val bean = AlertBean()
        bean.id = message.id
        bean.startTime = message.startTime
        bean.endTime = message.endTime
        bean.repeatType = message.repeatType
        bean.alertContents = message.body
        bean.repeatInterval = message.repeatInterval ?: 0
        bean.inAdvance = message.inAdvance ?: 0L
        bean.isFullDay = message.isFullDay
        bean.byDay = message.byDay
        bean.location = message.location
        bean.note = message.note
        bean.repeatEndTime = message.repeatEndTime
        bean.source = message.source
        bean.byMonthDay = message.byMonthDay
        bean.bySetPos = message.bySetPos
        bean.byMonth = message.byMonth
        bean.headCycleStartTime = message.schedule?.headCycleStartTime
        val info = CalendarInfo()
        info.id = message.id
        info.source = message.source ?: 0
        info.subSource = message.subSource ?: 0
        info.subSourceId = message.subSourceId
        info.startTime = message.startTime
        info.endTime = message.endTime
        info.repeatType = message.repeatType ?: 0
        info.repeatInterval = message.repeatInterval ?: 0
        info.inAdvance = message.inAdvance ?: 0L
        info.isFullDay = message.isFullDay
        info.byDay = message.byDay
        info.location = message.location
        info.note = message.note
        info.body = message.body
        info.repeatEndTime = message.repeatEndTime
        info.byMonthDay = message.byMonthDay
        info.source = message.source ?: 0
        info.bySetPos = message.bySetPos
        info.byMonth = message.byMonth
        info.schedule = bean
        info.alert = bean
        // 当天零点的时间戳
        val today = DateUtil.parseDay(DateUtil.formatDay(Date().time))
        // Any subSource other than FOLLOWUPS, including null, opens the reminder detail. Only
        // follow-ups go to the calendar dialog.
        if (message.subSource != CalendarSubSourceEnum.FOLLOWUPS.type) {
            reminderDialog.showDetail(info, today) {}
            return
        }
        calendarRepository.showFollowup(info)
    }

    /**
     * 点击软键盘外收起键盘
     */
    private fun onSearchTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.etGlobalSearchContent)
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks after
        // the keyboard hides.
        return false
    }

    /**
     * 点击软键盘外收起键盘
     */
    private fun onRootTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.etGlobalSearchContent)
        return false
    }

    /**
     * 转发联系人名片
     */
    private fun forwardContactCard(contact: DBContact) {
        // Closes any swipe menu that is still open before the forward dialog appears.
        SwipeMenuView.getViewCache()?.close()
        val bean = ForwardBean()
        // The alias is preferred over the name. A null result becomes an empty string, so fullName
        // is never null.
        bean.fullName = contact.alias.orStr(contact.name) ?: ""
        bean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
        bean.userId = contact.contactId
        bean.deviceId = DeviceIdManager.getDeviceId(this)
        mSelectChatsDialog.showForward(bean)
    }

    /**
     * 按搜索类型执行搜索
     */
    private fun startSearch() {
        // ALL and MEMORY share one search. Types not listed here search nothing, but the event
        // below is still tracked.
        when (searchType) {
            GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY -> searchAll()

            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS -> {
                // Clears earlier results first, so contacts and groups are added to an empty
                // response.
                searchResponse.clear()
                loadContactResults()
                loadGroupResults()
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS -> searchContacts()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS -> searchGroups()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES -> searchMessages()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE -> searchNotes()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER -> searchReminders()
            else -> {}
        }
        // Runs after every search, whatever the type, with the current keyword.
        AgentTracker.trackSearchEvent(SearchIntentHelper.getScene(intent), keyword)
    }

    /**
     *  初始化数据
     */
    private fun initData() {
        // Each list loads only while its field is still null. Later calls reuse the cached list,
        // so this is cheap to call again.
        if (allGroups == null) {
            allGroups = DBGroupsManage.getAllGroupByCopy()
        }
        if (allContacts == null) {
            initAllContacts()
        }
        if (groupContacts == null) {
            // The list is fetched with the searchKeyword set at the first load and is not
            // refetched when it changes.
            groupContacts = DBContactsManage.getSearchContacts(true, searchKeyword, true)
        }
        if (sessions == null) {
            // Only single, organization, platform and bot sessions are queried. Group chats are
            // loaded separately into sessions2.
            sessions = DBManager.getNotInMyContactSessionsBySearch(arrayListOf<Int>().apply {
                add(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
                add(TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                add(TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
                add(TaskTypeEnum.TASK_BOT.taskTypeCode)
            })?.filter {
                // Drops bot sessions that are not assistants and organization sessions whose
                // subtype isNoSupportChatA reports.
                !((it.sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode && !MomanTypeEnum.isAssistant(it.subTaskType)) ||
                        (it.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && SystemTypeEnum.isNoSupportChatA(it.subTaskType)))
            }?.toList()
            // When local names are on, system sessions get their title and pinyin fields
            // overwritten from the enum. Subtypes the enum does not know keep their stored values.
            if (LanguageUtils.isLocalNameEnabled()) {
                // The filtered list is only walked, so the changes land on the session objects
                // that sessions already holds.
                sessions?.filter {
                    TaskTypeEnum.isSystem(it.sessionType)
                }?.forEach {
                    when {
                        it.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode -> {
                            if (SystemTypeEnum.isExist(it.subTaskType)) {
                                val systemTypeEnum = SystemTypeEnum.getSystemTypeEnumByTypeCode(it.subTaskType)
                                it.titleName = it.getShowName(context = this)
                                it.namePinyin = systemTypeEnum?.pinyin
                                it.namePinyinWordJson = systemTypeEnum?.namePinyinWordJson
                            }
                        }
                        it.sessionType == TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                            if (PlatformTypeEnum.isExist(it.subTaskType)) {
                                val platformTypeEnum =
                                    PlatformTypeEnum.getPlatformTypeEnumByTypeCode(it.subTaskType)
                                // Inside this let, it is the platform enum, not the session.
                                it.titleName = platformTypeEnum?.let {
                                    getString(it.typeStr)
                                }
                                it.namePinyin = platformTypeEnum?.pinyin
                                it.namePinyinWordJson =
                                    platformTypeEnum?.namePinyinWordJson
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        if (sessions2 == null) {
            //群聊,支持不在通讯录中的群
            sessions2 = DBManager.getNotInMyContactSessionsBySearch(TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        }
        // Runs on every call, even when no list was reloaded.
        handleGroupData()
        intentKeywords = SearchIntentHelper.getSearchMsgSendIds(intent)
    }
}
