package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ErrorCodeLogger
import com.dorridor.npc.core.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.toPendingInvitationData
import com.dorridor.npc.organization.dialog.TeamAddMemberDialog
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.util.search.SearchGroupTask
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.view.SwipeBackLayout
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import app.binding.GlobalSearchBinding2
import app.followup.ui.CalendarDialog
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import loading.hideLoading
import com.dorridor.npc.weight.dialog.LoadingDialog2
import java.util.ArrayList

@Suppress("DEPRECATION")
class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {

    private val handleEnterDialog by lazy { HandleEnterDialog(this) }
    private val forwardDialog by lazy { ForwardDialog(this) }
    private val extensionDialog by lazy { ExtensionDialog(this) }
    private var sessions: MutableList<DBSession>? = null
    private var sessions2: MutableList<DBSession>? = null
    private var groupUsers: MutableList<DBGroupUser>? = null
    private var allGroupUsers: MutableList<DBGroupUser>? = null
    private var isFiltering = false
    private var isFromChat = false
    private var lastQuery: String? = null
    private var messageCount: Int? = null
    private var searchJob: Job? = null
    private var messageSearchJob: Job? = null

    private val logTag = "MyGlobalSearchActivity"

    private val chatsAndContactsLabel by lazy { LoadingDialog2(this) }
    private var isPerformingSearch = false
    private var messageSearchRunning = false
    private val timeoutMillis = 20L
    private val pageSize = 5
    private val pageSize2 = 15
    private val maxResults = 5
    private var maxResultCount: Int? = null
    private var contactSearchOnly: Boolean = false
    private var endPosition: Int? = null
    private var moveDeltaX = 1f
    private var moveDeltaY = 1f
    private var downY = 0f
    private var downX = 0f
    private var lastTouchY = 0f
    private var contactSearchRunning = false
    private var searchDisposable: Disposable? = null
    private var groupSearchRunning = false
    private val accountId = "KEY_SEARCH_GLOBAL_API_TIME_COUT"
    private var navBarColorRes: Int = R.color.white
    private var hasMessageFilter = false
    private var hasNoteFilter = false
    private var hasPendingSearch = false
    var currentTag: String? = null
    var reminderAdapter: BaseModuleAdapter<Message>? = null
    private var initialSearchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    private var searchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    private var keyword = ""
    private var groupSearchActive = true
    private var targetSessionId: String? = null

    private var groupResults: MutableList<DBContact> = ArrayList()
    private var contactResults: MutableList<DBContact> = ArrayList()
    private lateinit var mAdapterGroups: BaseModuleAdapter<DBContact>
    private lateinit var mAdapterContacts: BaseModuleAdapter<DBContact>

    private var noteAdapter: BaseModuleAdapter<Message>? = null
    private var messageAdapter: BaseModuleAdapter<DBMessage>? = null

    private val calendarRepositoryLazy = lazy { CalendarDialog(this) }
    private val emptyResultView = lazy { SearchGroupTask() }
    private val contactSearchEngine = lazy { SearchContactTask() }
    private val groupSearchEngine = lazy { SearchContactTask() }

    val organizationDialog by lazy { TeamAddMemberDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val reminderDialogLazy = lazy { PushTokenRegistry(this) }
    private val alertRepositoryLazy = lazy { AlertEditDialog(this) }
    private val contactDialog by lazy { SelectChatsDialog(this) }
    private val deleteGroupDialog by lazy { DeleteGroupDialog(this) }
    private val chatDialog by lazy { ContactViewModel(this) }
    private var intentKeywords: List<String>? = null
    private val searchResponse: GlobalSearchResp = GlobalSearchResp()
    private var allContacts: MutableList<DBContact>? = null
    private var groupContacts: MutableList<DBContact>? = null
    private var allGroups: MutableList<DBContact>? = null

    private var aiSearchHeader: View? = null

    private fun onForwardResult(bean: ForwardBean?, resultMap: Map<String, Any>) {
        hideLoading()
        forwardToUser(bean, resultMap)
    }

    private fun onContactItemChildClick(view: View, position: Int) {
        // position indexes the adapter's current data directly, so it must match the list the
        // adapter shows.
        val contact = mAdapterContacts.data[position]
        when (view.id) {
            R.id.ll_content -> {
                // When opened from a chat, a tap shows the pending-invitation dialog and returns
                // without navigating. Adding a member then refreshes the results through
                // onTeamMemberAdded.
                if (isFromChat) {
                    organizationDialog.showPendingInvitation(
                        contact.toPendingInvitationData(),
                        contact
                    ) { onTeamMemberAdded() }
                    return
                }
                // A contact with subTaskType 0 opens the user detail page only in filtering mode,
                // and only when its contactId is non-null. Otherwise it falls through to the
                // chat-info branches.
                if (contact.subTaskType == 0 && isFiltering) {
                    contact.contactId?.let {
                        UsersDetailActivity.launchDefault(this@GlobalSearchActivity, it)
                    }
                } else if (contact.taskType != TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                    || contact.subTaskType != SystemTypeEnum.THIRD_CHAT.typeCode
                ) {
                    // Every other contact opens chat info directly by its own contactId, or by an
                    // empty string when that id is null.
                    chatToInfo(
                        contact.contactId ?: "",
                        contact.taskType,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        contact.name ?: ""
                    )
                } else {
                    // Only a contact that is both an organization chat task and a third-party chat
                    // subtype resolves its session first. If no session exists or it has no id,
                    // the tap does nothing.
                    val session = DBManager.getDBSession(
                        contact.contactId, false
                    )
                    session?.sessionId?.let { sessionId ->
                        chatToInfo(
                            sessionId,
                            session.sessionType,
                            TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                            orStr(session.titleAlias, session.titleName),
                            channelType = session.channelType
                        )
                    }
                }
            }

            R.id.ll_item_swip_share -> {
                shareContact(contact)
            }
        }
    }

    private fun setSearchInputListener() {
        val etGlobalSearchContent: ClearEditText = binding!!.etGlobalSearchContent
        // Text changes are debounced by 500 ms. Blank text only hides the results and does not
        // clear keyword, so keyword keeps the last non-blank query.
        SearchUtil.observeTextChanges(etGlobalSearchContent, 500L) {
            val text = binding!!.etGlobalSearchContent?.text
            if (text != null && !text.isBlank()) {
                val multipleSearch = GlobalSearchTypeEnum.isMultipleSearch(searchType)
                binding!!.refreshLayout.visibility = multipleSearch.setGone()
                // keyword is trimmed here, so leading or trailing spaces never start a different
                // search.
                keyword = binding!!.etGlobalSearchContent?.text.toString().trim()
                if (!multipleSearch) {
                    binding!!.rvGlobalSearch?.visibility = View.VISIBLE
                }
                dispatchSearch()
            } else {
                binding!!.refreshLayout.visibility = View.GONE
            }
        }
    }

    // Throttled so the dialog callback refreshes the search at most once per interval
    private fun onTeamMemberAdded() {
        SharedPrefs.throttle("time_TeamAddMemberDialog", 2L, { refreshSearch() })
    }

    private fun onGroupItemChildClick(view: View, position: Int) {
        val contact = mAdapterGroups.data[position]
        when (view.id) {
            R.id.ll_content -> {
                chatToInfo(
                    contact.contactId ?: "",
                    contact.taskType,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    contact.name ?: ""
                )
            }

            R.id.ll_item_swip_del -> {
                deleteGroup(contact.contactId)
            }
        }
    }

    private fun logFirstRowItemCount(manager: FlexboxLayoutManager, tags: List<DBMemoTag>?) {
        // Counts the items between the first and last visible positions. For example, first 0 and
        // last 3 give a lastIndex of 3 and a count of 4.
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastIndex = manager.findLastVisibleItemPosition() - firstVisiblePosition
        val firstRowCount = lastIndex + 1
        // This guard keeps lastIndex inside the tag list before it is read.
        if (firstRowCount < (tags?.size ?: 0)) {
            tags?.get(lastIndex)?.name
        }
        Logger.d("FirstRowItemCount", "First row item count: $firstRowCount")
    }

    private fun initSwipeBack() {
        binding!!.rootLayout.setEnabledDragging(true)
        binding!!.rootLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding!!.rootLayout.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                finish()
                // Passing 0, 0 suppresses the default exit animation after the swipe-back drag has
                // finished the activity.
                overridePendingTransition(0, 0)
            }

            override fun onRestore() {
            }
        })
    }

    private fun onAiSearchClick() {
        // Rapid repeated taps are ignored, so only one AI search screen opens. The keyboard is
        // hidden before leaving.
        if (ClickGuard.isFastDoubleClick()) return
        RxKeyboardTool.hideSoftInput(this)
        AiSearchHelper.openAiSearch(
            this@GlobalSearchActivity,
            keyword,
            AiSearchHelper.getSearchSourceCode(searchType)
        )
    }

    private fun onRetryClick() {
        // The loading status is shown first, so the retry state is visible while the search reruns
        // with the current keyword.
        updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, true)
        dispatchSearch()
    }

    private fun onErrorCodeClick() {
        ErrorCodeLogger.report(96001)
    }

    private fun onContactsSearched(startTime: Long, list: List<DBContact>?) {
        // A null list returns before contactSearchRunning is reset, so the flag stays set. An
        // empty list still clears the flag and reports an empty result.
        if (list == null) return
        Logger.d(
            logTag,
            "localSearchByContacts end searchContent:$keyword count:${list.size} runTime:${System.currentTimeMillis() - startTime}ms"
        )
        contactSearchRunning = false
        searchResponse.contacts = list
        val contacts = searchResponse.contacts
        onSearchDataChanged(contacts == null || contacts.isEmpty())
        // Message search runs only for the all and messages types. It starts only after the
        // contact search has finished, because it uses the sender ids collected from the matched
        // contacts.
        if (GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL == searchType
            || GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES == searchType
        ) {
            val sendIds = collectSearchSendIds(searchResponse.contacts)
            intentKeywords = sendIds
            searchMessages(sendIds)
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onCancelClick() {
        finish()
    }

    private fun onGroupsSearched(startTime: Long, list: List<DBContact>?) {
        // As with contacts, a null list leaves groupSearchRunning unchanged.
        if (list == null) return
        Logger.d(
            logTag,
            "localSearchByGroups end searchContent:$keyword count:${list.size} runTime:${System.currentTimeMillis() - startTime}ms"
        )
        groupSearchRunning = false
        // Skip groups that are already listed in groupResults
        val filtered = list.filter { contact ->
            groupResults.none { it.groupId == contact.contactId }
        }
        showGroupResults(filtered.toMutableList())
    }

    private fun onContactsTabClick() {
        // This is the same double-tap guard as the other tab and search actions.
        if (ClickGuard.isFastDoubleClick()) return
        // The query is read from the input, not from keyword, so text typed inside the 500 ms
        // debounce window is still passed to the new screen.
        SearchIntentHelper.start(
            this@GlobalSearchActivity,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
            binding!!.etGlobalSearchContent.text.toString().trim(),
            isFiltering = isFiltering
        )
    }

    private fun onGroupsTabClick() {
        if (ClickGuard.isFastDoubleClick()) return
        // In filtering mode the cached allGroups list is cleared before the groups tab is opened.
        if (isFiltering) allGroups = null
        SearchIntentHelper.start(
            this@GlobalSearchActivity,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS,
            binding!!.etGlobalSearchContent.text.toString().trim(),
            isFiltering = isFiltering
        )
    }
}
