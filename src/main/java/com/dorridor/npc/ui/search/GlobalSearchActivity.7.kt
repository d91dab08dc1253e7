package com.dorridor.npc.ui.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.adapter.BaseModuleAdapter
import app.binding.GlobalSearchBinding2
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.util.search.SearchGroupTask
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.DeleteGroupDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {
    private var searchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    private var searchType2 = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    private var keyword: String = ""
    private val logTag = "GlobalSearchActivity"
    private val accountId = ""
    private var allContacts: MutableList<DBContact>? = null
    private var groupContacts: MutableList<DBContact>? = null
    private var allGroups: MutableList<DBContact>? = null
    private var sessions: MutableList<DBSession>? = null
    private var sessions2: MutableList<DBSession>? = null
    private var groupUsers: MutableList<DBGroupUser>? = null
    private lateinit var contactAdapter: BaseModuleAdapter<DBContact>
    private lateinit var mAdapterReminders: BaseModuleAdapter<Message>

    private var searchDisposable: Disposable? = null

    private var excludedContacts: MutableList<DBContact> = mutableListOf()
    private var isFiltering = false

    private var contactsLoading = false

    private var contactSearchRunning = false
    private var groupSearchRunning = false
    private var hasPendingSearch = false

    private fun localSearchByContacts() {
        Logger.log(logTag, "localSearchByContacts start")
        val startTime = System.currentTimeMillis()
        contactSearchRunning = true
        // Burn-after entries are searched only when not filtering and there are sessions to
        // search.
        val hasBurnAfter = !isFiltering && !sessions.isNullOrEmpty()

        getContactSearchEngine().startSearchContact(
            allContacts, sessions, keyword,
            hasBurnAfter,
            reBuildIndex = true
        ) { keywordContacts ->
            onLocalContactsResult(this, startTime, keywordContacts)
        }
    }

    private fun localSearchByGroups() {
        Logger.log(logTag, "localSearchByGroups start")
        val startTime = System.currentTimeMillis()
        groupSearchRunning = true
        // Exclusions from an earlier event are dropped before each group search so they cannot
        // filter the new results.
        excludedContacts.clear()
        // Same rule as the contact search, but checked against the group-search sessions.
        val hasBurnAfter = !isFiltering && !sessions2.isNullOrEmpty()
        getMessageSearchEngine().startSearchGroup(
            groupContacts, allGroups, sessions2, groupUsers,
            keyword,
            hasBurnAfter,
            reBuildIndex = true
        ) { groupResults ->
            onLocalGroupsResult(this, startTime, groupResults)
        }
    }


    // ------------------------------------------- AI 搜索
    private var aiSearchHeader: View? = null

    private fun createAiSearchHeader(): View {
        // Records the search type that was active when the header was built.
        searchType2 = searchType
        val aiAssistantName = DBContactsManage.getDBAiAssistant()?.getAiAssistantName(this)
        aiSearchHeader =
            LayoutInflater.from(this).inflate(R.layout.layout_ai_search_head, null).apply {
                visibility = setGone(false)
                findViewById<TextView>(R.id.tv_ai_empty_hint).text =
                    getString(R.string.ai_search_message, aiAssistantName)
                findViewById<TextView>(R.id.tv_ai_search).text =
                    getString(R.string.ai_search_ask, aiAssistantName)
                findViewById<CombineImageLayout>(R.id.iv_ai).apply {
                    AiMessageUiHelper.loadAssistantAvatar(this)
                }
                findViewById<View>(R.id.group_ai_search).setOnClickListener {
                    onAiSearchHeaderClick(this@GlobalSearchActivity, it)
                }
            }
        // Cannot be null here, since it was assigned just above.
        return aiSearchHeader!!
    }

    private val timeoutMillis = 0L
    private val pageSize = 0
    private val pageSize2 = 0

    private var maxResults = 0

    private fun cancelSearchApi() {
        Logger.log(logTag, "cancelSearchApi")
        // Clearing the reference makes a second cancel a no-op; the timer keyed by the account id
        // is cancelled too.
        searchDisposable?.dispose()
        searchDisposable = null
        TimerManager.cancelTimer(accountId)
    }

    private fun deleteGroupSession(sessionId: String?) {
        // With no network or an empty session id nothing happens, not even the loading dialog. The
        // id cannot be null inside this block, so the empty fallback below only satisfies the
        // type.
        if (isCheckNetworkToast() && !TextUtils.isEmpty(sessionId)) {
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.delete(
                DtoReq(
                    sessionId ?: "",
                    accountId = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                ),
                false,
                object : ApiCallback<BaseBean>() {
                    override fun onFailed(throwable: Throwable) {
                        // Each callback dismisses the loading dialog, so it closes on success and
                        // on failure.
                        dismissLoadingDialog()
                        // Failure messages are shown only while the network is available and the
                        // message has text.
                        if (isCheckNetworkToast() && !TextUtils.isEmpty(throwable.message)) {
                            showToast(throwable.message)
                        }
                    }

                    override fun onSuccess(resBean: BaseBean) {
                        dismissLoadingDialog()
                        showToast(R.string.common_btn_done, R.drawable.icon_toast_success)
                        // Local session, message and status rows are deleted only after the server
                        // confirms.
                        DBManager.deleteSessionAndMessageBySessionId(sessionId)
                        DBManager.deleteMessageExtStatus(sessionId)
                    }
                }, this
            )
        }
    }


    private fun showDeleteGroupDialog(contactId: String?) {
        // Any open swipe menu is closed first, and the dialog opens only when the group exists in
        // the local database.
        if (contactId == null) return
        val swipeMenuView = SwipeMenuView.getViewCache()
        swipeMenuView?.closeMenu()
        val groupDialog = deleteGroupDialog
        val dbGroup = DBManager.getDBGroupById(contactId)
        if (dbGroup != null) {
            groupDialog.showGroup(dbGroup)
        }
    }


    // ============================================================
    // 退群
    // ============================================================


    private fun handleExitGroup(resp: GroupMembersResp, role: Int) {
        // The owner is offered a choice between assigning and not assigning; any other role gets a
        // plain leave confirmation.
        if (role == GroupRoleTypeEnum.GROUP_OWNER.typeCode) {
            getExtensionDialog().showDialog(
                *arrayOf(
                    ExtensionDialogBean(R.string.common_btn_assign) {
                        onAssignDialogConfirm(this, resp, it)
                    }, ExtensionDialogBean(R.string.common_btn_not_asign) {
                        onExtensionDialogConfirm(this, resp, it)
                    }),
                titleRes = R.string.group_hint_exit_assign
            )
        } else {
            handleEnterDialog.showDialog(
                getString(R.string.group_hint_exit_leave),
                getString(R.string.common_btn_leave),
                R.color.next_count_bg_color
            ) {
                onInputKeyDialogConfirm(this, resp, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            60010 -> {
                // Iterate over a snapshot, because removing items from the adapter while looping
                // over its live data would fail. Every reminder whose id equals the event info's
                // string form is removed.
                val tempReminderList = mAdapterReminders.data.toList()
                tempReminderList.forEach {
                    if (event.info?.toString() == it.id) {
                        mAdapterReminders.remove(it)
                    }
                }
                // Once the last reminder is removed, the reminder section is hidden rather than
                // left empty.
                if (mAdapterReminders.itemCount == 0) {
                    binding!!.llCalendars.visibility = View.GONE
                }
            }

            // These events rerun the current search.
            60001, 70001 -> {
                dispatchSearch()
            }

            96013 -> {
                if (event.info is MutableList<*>) {
                    when (searchType) {
                        GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL -> {
                            // The event's list replaces the stored exclusions even when it is
                            // empty, but only a non-empty list redraws results. Search types other
                            // than all and groups ignore this event.
                            excludedContacts = event.info as MutableList<DBContact>
                            if (excludedContacts.isNotEmpty()) {
                                updateGroupResults(excludedContacts)
                            }
                        }

                        GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS -> {
                            excludedContacts = event.info as MutableList<DBContact>
                            if (excludedContacts.isNotEmpty()) {
                                showGroupResults(excludedContacts)
                            }
                        }

                        else -> {}
                    }
                }
            }

            96001 -> {
                // Hide the keyboard before finishing so it does not stay open over the previous
                // screen.
                RxKeyboardTool.hideSoftInput(binding!!.etGlobalSearchContent)
                this@GlobalSearchActivity.finish()
            }
        }
    }

    override fun afterCreate() {
        initSwipeBack()
        setAdapter()
        setListener()
        showAiSearchEntry()
        handleIntent()
        setupNoteLoadMore()
        // Keywords are produced on the IO dispatcher and collected on Main, so the collector can
        // update views.
        lifecycleScope.launch(Dispatchers.Main) {
            flow(SearchFlowProducer(this@GlobalSearchActivity)).flowOn(Dispatchers.IO).collect(
                KeywordCollector(this@GlobalSearchActivity)
            )
        }
    }

    private fun freshContacts() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Contacts are reloaded on IO, and the adapter is refreshed on Main.
            flow(FreshContactsProducer(this@GlobalSearchActivity)).flowOn(Dispatchers.IO).collect(
                ContactsAdapterRefresher(this@GlobalSearchActivity)
            )
        }
    }


    // --------------- 退群

    private fun leaveGroup(sessionId: String?) {
        // Without a network the method returns before showing the loading dialog. A null session
        // id is sent as an empty string.
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.getGroupLeave(sessionId ?: "", object :
            ApiCallback<BaseDataBean<GroupMembersResp>>() {
            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
                if (isCheckNetworkToast() && !TextUtils.isEmpty(throwable.message)) {
                    showToast(throwable.message)
                }
            }

            override fun onSuccess(resBean: BaseDataBean<GroupMembersResp>) {
                dismissLoadingDialog()
                resBean.data?.let { groupResp ->
                    groupResp.setSessionId(sessionId)
                    handleExitGroup(groupResp, resBean.data?.role ?: 0)
                }
            }
        }, this)
    }
}
