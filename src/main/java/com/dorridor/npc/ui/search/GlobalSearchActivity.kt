/*
 * Runs the app's search screen. It takes a keyword from the input box or from the launching
 * intent, searches local contacts, groups and messages through the SearchContactTask and
 * SearchGroupTask engines and DBSearchManager, and searches notes and reminders through ApiManager
 * calls. Contact, group, note and reminder results are kept in the one GlobalSearchResp,
 * searchResponse, and showSearchResults redraws the sections from it; it holds back an empty state
 * while any of contactSearchRunning, groupSearchRunning, hasMessageFilter or hasNoteFilter is set.
 * afterCreate must call setAdapter before setListener and handleIntent, because both touch the
 * lateinit adapters and applySearchType binds them to the RecyclerViews. Row taps open chats
 * (after a security key when a session is locked), reminder dialogs, note details or forward
 * flows, and group rows can be deleted or left through a chain of dialogs and API calls.
 */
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
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import app.log.Logger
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
import app.binding.ActivityGlobalSearchBinding
import app.followup.ui.CalendarDialog
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import loading.hideLoading
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import com.dorridor.npc.weight.dialog.LoadingDialog
import java.util.ArrayList
import analytics.AgentTracker
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.weight.dialog.DeleteGroupDialog
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import org.json.JSONObject
import dorlador.DorlaDorCache
import com.dorridor.npc.ui.miro.think.adapter.ToolDetailDialog.SearchResultAdapter
import android.view.MotionEvent
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.ui.sparks.constant.CalendarSubSourceEnum
import com.dorridor.npc.ui.sparks.detail.CalendarSource
import com.dorridor.npc.ui.sparks.dialog.CalendarInfoDialog
import com.dorridor.npc.util.DateUtil
import com.dorridor.npc.util.search.SearchHelper
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import helper.ActivityHelper
import java.util.Date
import app.language.LanguageUtils
import reminder.AlertEditDialog
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.ALIAS_PINYIN
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.EMAIL
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER_ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER_CONTACT_ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_NAME
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.NICK_NAME
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.NICK_NAME_PINYIN
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.PHONE
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum.PIECE_TYPE_NOTE
import com.dorridor.npc.enums.PieceTypeEnum.PIECE_TYPE_REMINDER
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.viewHead
import com.dorridor.npc.extension.viewName
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import pinyin.MessagePinyinMatcher
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.util.FocusStyleHelper
import kotlin.jvm.internal.Ref
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.TimerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.annotation.ColorRes
import com.dorridor.npc.api.bean.req.GroupReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import android.content.Intent
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.subListLength
import android.text.SpannableString
import app.share.ShareController
import com.dorridor.npc.db.util.DBSearchManager
import com.dorridor.npc.util.KeywordHighlighter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import android.content.Context
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import kotlinx.coroutines.withContext
import androidx.cardview.widget.CardView
import app.binding.GlobalSearchBinding
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.core.ImageLoader
import recurrence.RelativeTimeText
import app.base.SystemBarStyle

/**
 * A screen bound to ActivityGlobalSearchBinding with two result areas: refreshLayout, which holds
 * one section per kind of result, and the single list rvGlobalSearch. applySearchType binds the
 * section adapters for GLOBAL_SEARCH_ALL, GLOBAL_SEARCH_MEMORY and
 * GLOBAL_SEARCH_CONTACTS_AND_GROUPS, and binds rvGlobalSearch to one adapter for the single-type
 * scopes. A "more" link opens a new instance of this same activity through
 * SearchIntentHelper.start, narrowed to one type, with the typed keyword and flags carried in
 * intent extras.
 */
@Suppress("DEPRECATION")
class GlobalSearchActivity : BaseActivityBinding<ActivityGlobalSearchBinding>(), SystemBarStyle {

    @get:JvmName("handleEnterDialogProperty")
    private val handleEnterDialog by lazy { HandleEnterDialog(this) }
    private val forwardDialog by lazy {
        ShareController(this)
    }
    @get:JvmName("extensionDialogProperty")
    private val extensionDialog by lazy { ExtensionDialog(this) }
    /**
     * Non-group sessions loaded once by initData and passed to the contact engines. When
     * isFiltering is false, a non-empty list also sets the flag that localSearchByContacts and
     * searchContacts pass along with it.
     */
    private var sessions: List<DBSession>? = null
    /**
     * Group chat sessions, including groups that are not in the contact list. onRefreshList resets
     * this to null so that the next initData call queries it again.
     */
    private var groupSessions: List<DBSession>? = null
    /**
     * Group members passed to startSearchGroup. Unlike allGroupUsers, loadGroupUsers reloads this
     * on every call.
     */
    private var groupUsers: List<DBGroupUser>? = null
    //群成员列表
    private var allGroupUsers: List<DBGroupUser>? = null
    /**
     * Comes from the is_operator_contact extra. It withholds the session lists' enable flag from
     * the engines, sends a tap on a subTaskType 0 contact to UsersDetailActivity, and is passed on
     * when the contacts or groups scope is opened.
     */
    private var isFiltering = false
    /**
     * Comes from the is_manager_contact extra. When true, a tap on a contact row opens the team
     * add-member dialog and returns before any chat is opened.
     */
    private var isFromChat = false
    /**
     * Holds the searchDataId extra. Message rows read it through pinyinId as the conversation id
     * when the scope is a broadcast search.
     */
    private var lastQuery: String? = null
    /**
     * Holds the searchTaskType extra, which is -1 when the extra is absent. Message rows use it to
     * choose title highlighting, the head image and whether pinyin matching runs.
     */
    private var messageCount: Int? = null
    /**
     * The sender-based message search job. It is launched on a bare
     * CoroutineScope(Dispatchers.Main) rather than lifecycleScope, so onDestroy and every new
     * sender search must cancel it by hand.
     */
    private var searchJob: Job? = null
    /**
     * The content-based message search job. Like searchJob, it lives outside the lifecycle and is
     * cancelled in searchMessagesByContent and onDestroy.
     */
    private var messageSearchJob: Job? = null

    private val logTag = "MyGlobalSearchActivity"

    private val inputSecurityKeyDialog by lazy { InputSecurityKeyDialog(this) }
    /**
     * Set to true when a sender-based message search starts. SearchResultCollector clears it when
     * that search returns nothing, and setSearchingMessages can also set it.
     */
    private var isPerformingSearch = false
    private var messageSearchRunning = false
    /**
     * Passed to TimerManager.startTimer together with TimeUnit.SECONDS.
     */
    private val timeoutMillis = 20L
    /**
     * Rows per section in the sectioned view and the message query size. showSearchResults cuts
     * each list with subListLength(5), and the "more" link appears once a list holds more than 5
     * items; for example, 8 groups show the link.
     */
    private val pageSize = 5
    private val pageSize2 = 15
    private val maxResults = 5
    private var maxResultCount: Int? = null
    /**
     * Comes from IS_SELECT_MODE, the same extra as isSelectNote. It keeps the AI header hidden,
     * keeps the messages section untouched in SearchResultCollector, and skips the status update
     * in showContactsResults.
     */
    private var contactSearchOnly: Boolean = false
    /**
     * Holds the searchSubTaskType extra (-1 when absent). Message rows compare it with
     * SystemTypeEnum.BROADCAST_MESSAGES through noteCount.
     */
    private var endPosition: Int? = null
    /**
     * moveDeltaX and moveDeltaY are reset to 1f on every ACTION_DOWN and recomputed on ACTION_MOVE
     * in dispatchTouchEvent. They decide whether swipe-back dragging is allowed.
     */
    private var moveDeltaX = 1f
    private var moveDeltaY = 1f
    private var downY = 0f
    private var downX = 0f
    private var lastTouchY = 0f
    /**
     * True from the start of a local contact search until its callback arrives. It keeps
     * showSearchResults from reporting "empty" too early.
     */
    private var contactSearchRunning = false
    /**
     * The latest ApiManager request: global search, spark search or reminder search.
     * cancelSearchApi, the TextWatcher and onDestroy dispose it, so a reply to an old keyword is
     * dropped.
     */
    private var searchDisposable: Disposable? = null
    /**
     * True from the start of localSearchByGroups until onGroupsSearched clears it. It plays the
     * same part as contactSearchRunning.
     */
    private var groupSearchRunning = false
    /**
     * The TimerManager key shared by startTimedSearch, cancelSearchApi and the clearSearchCache
     * calls in requestGlobalSearch. All three must use this same key to reach the same timer.
     */
    private val accountId = "KEY_SEARCH_GLOBAL_API_TIME_COUT"
    private var navBarColorRes: Int = R.color.white
    /**
     * Set to true when searchMessagesByContent starts, and cleared through setSearchingGroups.
     * While true, showSearchResults skips empty redraws.
     */
    private var hasMessageFilter = false
    /**
     * True while the notes-and-reminders API search is unanswered. resetSearch sets it, and
     * setSearchingContacts(false) clears it. onSearchTimeout does nothing once it is false, so a
     * reply that has already arrived is not overridden.
     */
    private var hasNoteFilter = false
    private var hasPendingSearch = false
    /**
     * The EXTRAS_REPLYMSG_ID extra. forwardNote and forwardMessage send it as the reply id, so a
     * shared note becomes a reply to that message.
     */
    var currentTag: String? = null
    private lateinit var reminderAdapter: BaseModuleAdapter<Message>
    private var initialSearchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    /**
     * The active scope. applySearchType assigns it last, and startSearch, the adapters,
     * showSearchResults and both quitGroup overloads branch on it.
     */
    var searchType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
    /**
     * The trimmed search text. handleIntent seeds it from the intent and the input listener
     * replaces it on each change. Every local and API search reads it at call time, so it must be
     * updated before dispatchSearch runs.
     */
    private var keyword = ""
    /**
     * The isShowSenderName extra, which defaults to true. When it is set, message rows use the
     * conversation name as the title and prefix each snippet with the sender's name.
     */
    private var groupSearchActive = true
    private var targetSessionId: String? = null

    private var groupResults: MutableList<DBContact> = ArrayList()
    /**
     * Scratch list that collectMatchedContactIds clears and refills with the contacts whose ids
     * become message sender filters. performSearch also clears it before a content search.
     */
    private var contactResults: MutableList<DBContact> = ArrayList()
    /**
     * These getters read lateinit adapters, so any access before setAdapter throws
     * UninitializedPropertyAccessException.
     */
    private val mAdapterGroups: BaseModuleAdapter<DBContact> get() = groupAdapter
    val mAdapterContacts: BaseModuleAdapter<DBContact> get() = contactAdapter

    private lateinit var noteAdapter: BaseModuleAdapter<Message>
    private lateinit var messageAdapter: BaseModuleAdapter<DBMessage>

    private val calendarRepositoryLazy = lazy { CalendarDialog(this) }
    /**
     * A SearchGroupTask reached through getMessageSearchEngine. localSearchByGroups and
     * searchGroups both run startSearchGroup on it, and cancelSearches calls cancelSearch on it.
     */
    private val messageSearchTask by lazy {
        val engine = SearchGroupTask()
        engine
    }
    private val contactSearchEngine = lazy { SearchContactTask() }
    private val groupSearchEngine = lazy { SearchContactTask() }

    @get:JvmName("organizationDialogProperty")
    val organizationDialog by lazy { TeamAddMemberDialog(this) }
    override val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val reminderDialogLazy = lazy { app.followup.ui.FollowUpReminderDialog(this) }
    private val alertRepositoryLazy = lazy { AlertEditDialog(this) }
    private val contactDialog by lazy { SelectChatsDialog(this) }
    private val deleteGroupDialog by lazy { DeleteGroupDialog(this) }
    private val chatDialog by lazy { SelectParticipantsDialog(this) }
    /**
     * Sender ids for message searches. initData reads them from EXTRAS_MSG_SEND_IDS,
     * onContactsSearched replaces them, onMoreMessagesClick passes them to the child screen, and
     * performSearch uses them once and then resets them to null.
     */
    private var intentKeywords: List<String>? = null
    /**
     * One instance for the activity's lifetime. Searches clear and refill it instead of replacing
     * it, so the searchResult getter and the collectors always see the same object.
     */
    private val searchResponse: GlobalSearchResp = GlobalSearchResp()
    /**
     * allContacts, groupContacts and allGroups stay null until initData loads them. A null value
     * is the signal to query the database again.
     */
    private var allContacts: List<DBContact>? = null
    private var groupContacts: List<DBContact>? = null
    private var allGroups: List<DBContact>? = null

    /**
     * Created only by createAiSearchHeader, which runs for single-type scopes opened without a
     * keyword. It is otherwise null, which is why every visibility change goes through ?.
     */
    private var aiSearchHeader: View? = null

    /**
     * Callback for the forward preview dialog in forwardNote. It hides the loading view and then
     * sends the note with the dialog's result map, which holds the input text and flags.
     */
    private fun onForwardResult(bean: ForwardBean?, resultMap: Map<String, Any>) {
        hideLoading()
        forwardToUser(bean, resultMap)
    }

    /**
     * Handles taps on a contact row's content area and its swipe share button. Every branch reads
     * the tapped item from mAdapterContacts.data by position.
     */
    private fun onContactItemChildClick(view: View, position: Int) {
        val contact = mAdapterContacts.data[position]
        when (view.id) {
            R.id.ll_content -> {
                // When the screen was opened from a chat as a member picker, a tap invites the
                // contact through the team dialog. onTeamMemberAdded then refreshes the search,
                // and no chat is opened.
                if (isFromChat) {
                    organizationDialog.showDialog(
                        contact.toPendingInvitationData(),
                        contact
                    ) { onTeamMemberAdded() }
                    return
                }
                if (contact.subTaskType == 0 && isFiltering) {
                    contact.contactId?.let {
                        UsersDetailActivity.launchDefault(this@GlobalSearchActivity, it)
                    }
                } else if (contact.taskType != TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                    || contact.subTaskType != SystemTypeEnum.THIRD_CHAT.typeCode
                ) {
                    // Reached for every contact except organization chats whose subTaskType is
                    // THIRD_CHAT. It opens the chat by contact id, passing an empty string when
                    // the id or the name is null.
                    chatToInfo(
                        contact.contactId ?: "",
                        contact.taskType,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        contact.name ?: ""
                    )
                } else {
                    // Third-party organization chats are opened through their local session
                    // instead of the contact. The chat uses the session's id, type, alias-or-title
                    // and channelType; if no session is found, nothing opens.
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

    /**
     * Starts the search after SearchUtil.observeTextChanges reports a change, with 500L as its
     * interval. The TextWatcher in setListener clears the old results on every change.
     */
    private fun setSearchInputListener() {
        val etGlobalSearchContent: ClearEditText = binding!!.etGlobalSearchContent
        SearchUtil.observeTextChanges(etGlobalSearchContent, 500L) {
            val text = binding!!.etGlobalSearchContent?.text
            if (text != null && !text.isBlank()) {
                // Multi-type scopes show refreshLayout with its sections, and the others show
                // rvGlobalSearch instead.
                val multipleSearch = GlobalSearchTypeEnum.isMultipleSearch(searchType)
                binding!!.refreshLayout.visibility = multipleSearch.setGone()
                // Stored before dispatchSearch because every search reads keyword rather than
                // taking the text as an argument.
                keyword = binding!!.etGlobalSearchContent?.text.toString().trim()
                if (!multipleSearch) {
                    binding!!.rvGlobalSearch?.visibility = View.VISIBLE
                }
                dispatchSearch()
            } else {
                // Blank input only hides refreshLayout here. The TextWatcher hides the individual
                // sections and the AI header.
                binding!!.refreshLayout.visibility = View.GONE
            }
        }
    }

    // Throttled so the dialog callback refreshes the search at most once per interval
    private fun onTeamMemberAdded() {
        // onDestroy cancels a TimerManager timer under the same "time_TeamAddMemberDialog" key, so
        // no pending refresh outlives the screen.
        SharedPrefs.throttle("time_TeamAddMemberDialog", 2L, { refreshSearch() })
    }

    /**
     * Group rows support a content tap, which opens the group chat, and a swipe delete, which
     * shows the delete-group dialog.
     */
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

    /**
     * Counts how many label chips fit on the visible first row. For example, if the first visible
     * position is 0 and the last is 3, lastIndex is 3 and the count is 4. The count is only
     * logged.
     */
    private fun logFirstRowItemCount(manager: FlexboxLayoutManager, tags: List<DBMemoTag>?) {
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastIndex = manager.findLastVisibleItemPosition() - firstVisiblePosition
        val firstRowCount = lastIndex + 1
        if (firstRowCount < (tags?.size ?: 0)) {
            tags?.get(lastIndex)?.name
        }
        Logger.d("FirstRowItemCount", "First row item count: $firstRowCount")
    }

    /**
     * Lets the screen be closed by dragging from the left edge. When the drag finishes, the
     * activity finishes with overridePendingTransition(0, 0) so no exit animation plays.
     * dispatchTouchEvent turns dragging off during vertical moves.
     */
    private fun initSwipeBack() {
        binding!!.rootLayout.setEnabledDragging(true)
        binding!!.rootLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        binding!!.rootLayout.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onRestore() {
            }
        })
    }

    /**
     * Opens the AI search with the current keyword, with the source code taken from searchType.
     * onSearchClick uses aiSearchHeaderType instead. Double taps are dropped and the keyboard is
     * hidden first.
     */
    private fun onAiSearchClick() {
        if (ClickGuard.isFastDoubleClick()) return
        RxKeyboardTool.hideSoftInput(this)
        AiSearchHelper.openAiSearch(
            this@GlobalSearchActivity,
            keyword,
            AiSearchHelper.getSearchSourceCode(searchType)
        )
    }

    /**
     * The retry button on the failure layout shows the loading layout, then cancels and restarts
     * every search for the current scope.
     */
    private fun onRetryClick() {
        updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, true)
        dispatchSearch()
    }

    private fun onErrorCodeClick() {
        ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CANCEL_GLOBAL_SEARCH)
    }

    /**
     * Callback of localSearchByContacts. A null list is ignored. contactSearchRunning is cleared
     * before onSearchDataChanged, so showSearchResults no longer waits on the contact search when
     * it decides whether to show "empty".
     */
    private fun onContactsSearched(startTime: Long, list: List<DBContact>?) {
        if (list == null) return
        Logger.d(
            logTag,
            "localSearchByContacts end searchContent:$keyword count:${list.size} runTime:${System.currentTimeMillis() - startTime}ms"
        )
        contactSearchRunning = false
        searchResponse.contacts = list.toMutableList()
        val contacts = searchResponse.contacts
        onSearchDataChanged(contacts == null || contacts.isEmpty())
        if (GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL == searchType
            || GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES == searchType
        ) {
            // For the all-types and messages scopes, the exactly matched contacts become sender
            // filters, and a second message query fetches their messages.
            val sendIds = collectSearchSendIds(searchResponse.contacts)
            // Kept so that the messages "more" link hands the same sender ids to the child screen.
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

    /**
     * Callback of localSearchByGroups. Groups whose contactId matches the groupId of any contact
     * in excludedContacts are dropped. For example, an excluded contact with groupId "g1" removes
     * group "g1".
     */
    private fun onGroupsSearched(startTime: Long, list: List<DBContact>?) {
        if (list == null) return
        Logger.d(
            logTag,
            "localSearchByGroups end searchContent:$keyword count:${list.size} runTime:${System.currentTimeMillis() - startTime}ms"
        )
        groupSearchRunning = false
        // Skip groups that are already listed in excludedContacts
        val filtered = list.filter { contact ->
            excludedContacts.none { it.groupId == contact.contactId }
        }
        // The filtered list is stored, not the raw one, so later redraws from searchResponse keep
        // the exclusion.
        searchResponse.groups = filtered.toMutableList()
        showGroupResults(filtered.toMutableList())
    }

    /**
     * Opens a contacts-only instance of this screen with the trimmed input and the current
     * isFiltering value.
     */
    private fun onContactsTabClick() {
        if (ClickGuard.isFastDoubleClick()) return
        SearchIntentHelper.start(
            this@GlobalSearchActivity,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
            binding!!.etGlobalSearchContent.text.toString().trim(),
            isOperatorContact = isFiltering
        )
    }

    private fun onGroupsTabClick() {
        if (ClickGuard.isFastDoubleClick()) return
        // When filtering, this screen's cached groups are dropped so that its next initData call
        // loads them again.
        if (isFiltering) allGroups = null
        SearchIntentHelper.start(
            this@GlobalSearchActivity,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS,
            binding!!.etGlobalSearchContent.text.toString().trim(),
            isOperatorContact = isFiltering
        )
    }

    /**
     * The scope recorded when the AI header was built. onSearchClick uses it for the AI source,
     * and the TextWatcher toggles the recommendation and hint views only while it is
     * GLOBAL_SEARCH_ALL.
     */
    private var aiSearchHeaderType = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL

    /**
     * The contact_tag_id extra, passed as the tag id to DBContactsManage.getSearchContacts when
     * contacts are loaded.
     */
    private var searchKeyword:String? = null

    private var scrollOffset: Float = 0F

    private lateinit var groupAdapter: BaseModuleAdapter<DBContact>

    //消息
    val mAdapterMessages:BaseModuleAdapter<DBMessage> get() = messageAdapter

    //笔记
    private val mAdapterNotes: BaseModuleAdapter<Message> get() = noteAdapter

    /**
     * Comes from IS_SELECT_MODE. A tap on a note then returns it for a spark or forwards it to the
     * current chat instead of opening its detail.
     */
    private var isSelectNote: Boolean = false

    /**
     * From EXTRAS_SELECT_MULTIPLE. Note rows show their select icon, and a tap toggles the note in
     * DorlaDorCache instead of acting on it.
     */
    private var isMultiSelect: Boolean = false

    /**
     * From EXTRAS_IS_RESULT_SPARK. In select mode, a single picked note is posted back and the
     * sparks screens are closed, instead of the note being forwarded.
     */
    private var isSelectForSpark: Boolean = false

    fun createCalendarCreateDialog(activity: GlobalSearchActivity): CalendarCreateDialog {
        return CalendarCreateDialog(activity)
    }

    /**
     * Every tap is reported through SensorsDataAutoTrackHelper, including taps dropped by the
     * fast-click guard. The messages scope opens with the sender ids gathered from the contact
     * matches.
     */
    @SensorsDataInstrumented
    fun onMoreMessagesClick(activity: GlobalSearchActivity, view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        SearchIntentHelper.start(
                activity,
                GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES,
                activity.binding!!.etGlobalSearchContent.text.toString().trim(),
                searchMsgSendId = activity.intentKeywords
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Builds a new dialog with the GroupSelectedListener and GroupSelectedSecondListener
     * callbacks. The lazy deleteGroupDialog that showDeleteGroupDialog uses is a separate, bare
     * instance.
     */
    fun createDeleteGroupDialog(activity: GlobalSearchActivity): DeleteGroupDialog {
        val dialog = DeleteGroupDialog(activity)
        dialog.setOnDeleteClickListener(GroupSelectedListener(activity))
        dialog.setOnExitGroupClickListener(GroupSelectedSecondListener(activity))
        return dialog
    }

    @SensorsDataInstrumented
    fun onMoreNotesClick(activity: GlobalSearchActivity, view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The notes scope opens only after the network check passes, because that screen searches
        // through the API.
        if (isCheckNetworkToast()) {
            SearchIntentHelper.start(
                    activity,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE,
                    activity.binding!!.etGlobalSearchContent.text.toString().trim()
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
        // Reminders are searched through the API, so this screen opens only when the network check
        // passes.
        if (isCheckNetworkToast()) {
            SearchIntentHelper.start(
                    activity,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER,
                    activity.binding!!.etGlobalSearchContent.text.toString().trim()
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
        // The scope comes from this screen's aiSearchHeaderType, so a narrowed search stays in the same
        // category.
        AiSearchHelper.openAiSearch(activity, activity.keyword, AiSearchHelper.getSearchSourceCode(activity.aiSearchHeaderType))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun createForwardPreviewDialog(activity: GlobalSearchActivity): ForwardPreviewDialog {
        return ForwardPreviewDialog(activity)
    }

    /**
     * Opens the conversation of a tapped message, asking for the security key first when the chat
     * lock covers it. The tap is then reported with the scene and position.
     */
    fun onMessageItemClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val params = HashMap<String, String>()
        params["srhKey"] = activity.keyword
        params["order"] = (position + 1).toString()
        params["module"] = "msgs"
        val message = activity.mAdapterMessages.data[position]
        // The conversation is resolved first as a contact, and only when that fails as a session.
        // Either may be null, and openChatFromSearch fills in empty objects later.
        val contact = DBManager.getDBContactById(message.sessionId)
        var session: DBSession? = null
        if (contact == null) {
            session = DBManager.getDBSession(message.sessionId)
        }
        // A message without a session id cannot be opened, so the method returns before the lock
        // checks and the tracking call.
        val sessionId = message.sessionId ?: return
        // The task type comes from the contact when one exists, otherwise from the message's own
        // sessionType.
        val taskTypeEnum = if (contact == null) {
            TaskTypeEnum.getTaskTypeEnum(message.sessionType)
        } else {
            TaskTypeEnum.getTaskTypeEnum(contact.taskType)
        }
        if (message.type == MessageTypeEnum.SYSTEM.typeCode) {
            // System messages may carry their info only as raw JSON
            val info = message.systemInfo ?: message.systemInfoJSON?.let { SystemInfo(JSONObject(it)) }
            // A system message is locked when any of its related ids is a locked session. A
            // missing id list is treated as empty, which means not locked.
            if (ChatLockUtil.hasLockedSession(info?.relatedIds ?: ArrayList())) {
                InputSecurityKeyActivity.SecurityKeyLauncher.launch(activity) { success, key ->
                    onSystemMessageKeyChecked(activity, sessionId, taskTypeEnum, contact, session, message, success, key)
                }
            } else {
                activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
            }
        } else {
            // An ordinary message checks only its own session's lock.
            if (ChatLockUtil.isSessionLocked(sessionId)) {
                InputSecurityKeyActivity.SecurityKeyLauncher.launch(activity) { success, key ->
                    onMessageKeyChecked(activity, sessionId, taskTypeEnum, contact, session, message, success, key)
                }
            } else {
                activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
            }
        }
        AgentTracker.trackSearchResultClick(SearchIntentHelper.getScene(activity.intent), activity.keyword, "messages", position)
    }

    fun createHandleEnterDialog(activity: GlobalSearchActivity): HandleEnterDialog {
        return HandleEnterDialog(activity)
    }

    /**
     * Result of the security key screen for a system message. On success it may turn on
     * keep-unlocked and then opens the chat. The check dialog is dismissed whether or not the key
     * was right.
     */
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
        if (success) {
            // When the key screen's lock flag was set, the lock is kept open so further locked
            // chats do not ask again.
            if (InputSecurityKeyActivity.SecurityKeyLauncher.isOpenLockFlag) {
                ChatLockUtil.setKeepUnlocked(true)
            }
            activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
        }
        activity.mInputSecurityKeyCheckLockDialog.dismissDialog()
    }

    fun createInputSecurityKeyCheckLockDialog(activity: GlobalSearchActivity): InputSecurityKeyDialog {
        return InputSecurityKeyDialog(activity)
    }

    /**
     * Same handling as onSystemMessageKeyChecked, for ordinary messages.
     */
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
            if (InputSecurityKeyActivity.SecurityKeyLauncher.isOpenLockFlag) {
                ChatLockUtil.setKeepUnlocked(true)
            }
            activity.openSearchResult(sessionId, taskTypeEnum, contact, session, message)
        }
        activity.mInputSecurityKeyCheckLockDialog.dismissDialog()
    }

    fun createExtensionDialog(activity: GlobalSearchActivity): ExtensionDialog {
        return ExtensionDialog(activity)
    }

    /**
     * Only the select icon reacts. It adds the note to or removes it from DorlaDorCache's
     * selection under SparkTabTypeEnum.MY.
     */
    fun onNoteItemChildClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.mAdapterNotes.getItem(position)
        if (view.id == R.id.iv_select) {
            if (DorlaDorCache.getInstance().hasSpark(sparkId = item.id)) {
                DorlaDorCache.getInstance().removeSpark(item.id)
            } else {
                DorlaDorCache.getInstance().addSpark(SparkTabTypeEnum.MY, item.toSparkTabBean())
            }
            // Redraw the row so its check state follows DorlaDorCache.
            activity.mAdapterNotes.notifyItemChanged(position)
        }
    }

    fun createSearchContactTask(): SearchContactTask {
        return SearchContactTask()
    }

    /**
     * A note tap either toggles selection in multi-select mode, hands the note back in select
     * mode, or opens SparkDetailActivity2. Every path except the toggle is reported with the scene
     * and position.
     */
    fun onNoteItemClick(activity: GlobalSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.mAdapterNotes.getItem(position)
        // In multi-select mode a tap only toggles the note's selection
        if (activity.isMultiSelect) {
            if (DorlaDorCache.getInstance().hasSpark(sparkId = item.id)) {
                DorlaDorCache.getInstance().removeSpark(item.id)
            } else {
                DorlaDorCache.getInstance().addSpark(SparkTabTypeEnum.MY, item.toSparkTabBean())
            }
            activity.mAdapterNotes.notifyItemChanged(position)
            return
        }
        val params = HashMap<String, String>()
        params["srhKey"] = activity.keyword
        params["order"] = (position + 1).toString()
        params["module"] = "sparks"
        // The Message is converted to a FriendsResp by a Gson round trip. If serializing yields
        // null, the tap is dropped.
        val resp = sGson.fromJson(sGson.toJson(item) ?: return, FriendsResp::class.java)
        val bean = FriendsResp()
        // The note's own content is used only when both content and title are present. Otherwise
        // the extend content is shown.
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
                // With neither a title nor content, the title falls back to the display name of
                // the message type.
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
        // msgList is copied only when present, so the FriendsResp default stays in place
        // otherwise.
        if (resp.msgList != null) {
            bean.msgList = resp.msgList!!
        }
        bean.taskType = resp.taskType
        bean.relatedIds = resp.relatedIds ?: ArrayList()
        // In select mode, a spark pick that is not multi-select is posted back and closes the
        // screens. A pick outside spark mode is forwarded. Outside select mode, the detail screen
        // opens.
        if (activity.isSelectNote) {
            if (activity.isSelectForSpark) {
                if (!activity.isMultiSelect) {
                    // Hand the picked note back and close the open sparks lists
                    EventTracker.post(ActionEvent.EventCode.CODE_SPARK_A_TO_HOME, bean.toSparkTabBean())
                    activity.finish()
                    // Every SparksActivity left on the stack is finished and then removed from
                    // RxActivityTool's stack, so returning lands past them.
                    RxActivityTool.activityStack?.forEach {
                        if (it is SparksActivity) {
                            it.finish()
                        }
                    }
                    RxActivityTool.activityStack?.removeIf { isSparksActivity(it) }
                }
            } else {
                // Forwards to the chat held in GlobalSendHelper.
                activity.forwardNote(bean)
            }
        } else {
            SparkDetailActivity2.start(activity, resp.id)
        }
        AgentTracker.trackSearchResultClick(SearchIntentHelper.getScene(activity.intent), activity.keyword, "memos", position)
    }

    /**
     * Runs when a group owner chooses to assign a new owner before leaving. It closes the options
     * dialog and lets the owner pick one member. A response without a member list ends the flow.
     */
    fun onExitGroupConfirm(activity: GlobalSearchActivity, resp: GroupMembersResp, dialog: Dialog) {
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

    /**
     * The first picked contact becomes the new owner. With no pick, quitGroup runs with a null
     * owner, the same path as leaving without assigning.
     */
    fun onGroupOwnerSelected(activity: GlobalSearchActivity, resp: GroupMembersResp, contacts: List<DBContact>) {
        val contact = contacts.firstOrNull()
        activity.quitGroup(resp, contact?.contactId)
    }

    private val mAdapterReminders: BaseModuleAdapter<Message> get() = reminderAdapter

    /**
     * 日历处理
     */
    private val calendarRepository by lazy {
        CalendarDialog(this)
    }

    private val mInputSecurityKeyCheckLockDialog by lazy {
        InputSecurityKeyDialog(this)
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

    /**
     * Forwarding a contact card goes through this dialog, and its ForwardSuccessListener is
     * attached once, on first use.
     */
    private val mSelectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setForwardCallback(ForwardSuccessListener())
        }
    }

    private val mSelectParticipantsDialog by lazy {
        SelectParticipantsDialog(this)
    }

    @get:JvmName("searchHelperProperty")
    private val searchHelper by lazy {
        SearchHelper()
    }

    private val activityHelper by lazy {
        ActivityHelper(this)
    }

    /**
     * 重新入群确认框确认
     */
    private fun onExtensionDialogConfirm(resp: GroupMembersResp, dialog: Dialog) {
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
        val message = mAdapterReminders.data[position]
        if (message.source != CalendarSource.TANKA.type) {
            val bean = AlertBean()
            // A repeating reminder with a schedule takes its current cycle's times when
            // cycleStartTime is above 0. For example, repeatType 1 with cycleStartTime 1000 gives
            // startTime 1000. Otherwise the reminder's own start and end are used.
            if ((message.repeatType ?: 0) > 0 && message.schedule != null) {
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
            alertRepository.showAlert(bean)
            return
        }
        // TANKA reminders wrap the same AlertBean as both the schedule and the alert of a
        // CalendarInfo that carries the source ids.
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
        // Only follow-ups open calendarRepository. Every other subSource shows the detail dialog
        // against today's date with an empty callback.
        if (message.subSource != CalendarSubSourceEnum.FOLLOWUPS.type) {
            reminderDialog.showDetail(info, today) {}
            return
        }
        calendarRepository.showCalendar(info)
    }

    /**
     * 点击软键盘外收起键盘
     */
    private fun onSearchTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.etGlobalSearchContent)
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
        SwipeMenuView.getViewCache()?.close()
        val bean = ForwardBean()
        bean.fullName = contact.alias.orStr(contact.name) ?: ""
        bean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
        bean.userId = contact.contactId
        bean.deviceId = DeviceIdProvider.getDeviceId(this)
        mSelectChatsDialog.showForward(bean)
    }

    /**
     * 按搜索类型执行搜索
     */
    private fun startSearch() {
        when (searchType) {
            GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL,
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY -> searchAll()

            // This scope has no requestGlobalSearch to clear searchResponse, so it clears the
            // response itself before the two local searches refill it.
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS -> {
                searchResponse.clear()
                loadContactResults()
                loadGroupResults()
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS -> searchContacts()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS -> searchGroups()
            // With no sender ids passed, this goes through performSearch, which uses the intent's
            // ids once or else searches by content and matched contacts.
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES -> searchMessages()
            GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE -> searchNotes()
            // False asks for the first page. The load-more listener passes true.
            GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER -> searchReminders(false)
            else -> {}
        }
        AgentTracker.trackSearchEvent(SearchIntentHelper.getScene(intent), keyword)
    }

    /**
     *  初始化数据
     */
    private fun initData() {
        if (allGroups == null) {
            allGroups = DBGroupsManage.getAllGroupByCopy()
        }
        if (allContacts == null) {
            initAllContacts()
        }
        if (groupContacts == null) {
            // The contact list for group search, narrowed by the tag id from the intent.
            groupContacts = DBContactsManage.getSearchContacts(true, searchKeyword, true)
        }
        if (sessions == null) {
            // Only single, organization, platform and bot sessions are queried. Group chats are
            // loaded separately into groupSessions.
            sessions = DBManager.getNotInMyContactSessionsBySearch(arrayListOf<Int>().apply {
                add(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode)
                add(TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                add(TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
                add(TaskTypeEnum.TASK_BOT.taskTypeCode)
            })?.filter {
                // Drops bot sessions that are not assistants, and organization sessions whose
                // subTaskType isNoSupportChatA rejects. For example, a bot with a non-assistant
                // subTaskType is removed.
                !((it.sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode && !MomanTypeEnum.isAssistant(it.subTaskType)) ||
                        (it.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && SystemTypeEnum.isNoSupportChatA(it.subTaskType)))
            }?.toList()
            // With local names enabled, system sessions get a display title and pinyin fields from
            // their enum entry. Organization sessions take getShowName and platform sessions take
            // the enum's string resource, so pinyin matching works on the shown names.
            if (LanguageUtils.isLocalNameEnabled()) {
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
        if (groupSessions == null) {
            //群聊,支持不在通讯录中的群
            groupSessions = DBManager.getNotInMyContactSessionsBySearch(TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        }
        handleGroupData()
        // The sender ids from EXTRAS_MSG_SEND_IDS are read here. performSearch uses them once.
        intentKeywords = SearchIntentHelper.getSearchMsgSendIds(intent)
    }

    private var excludedContacts: MutableList<DBContact> = mutableListOf()

    private var contactsLoading = false

    /**
     * 网络搜索接口超时处理
     */
    private fun onSearchTimeout() {
        if (!hasNoteFilter || isFinishing) return
        Logger.d(logTag, "startSearchApi timeout")
        cancelSearchApi()
        hasNoteFilter = false
        showSearchResults(true)
    }

    /**
     * 处理通讯录结果（实时展示）
     */
    private fun handleContactResults(contactResults: List<DBContact>?) {
        if (contactResults == null) return
        Logger.d(logTag, "searchContacts end")
        contactSearchRunning = false
        if (contactResults.isNotEmpty()) {
            binding!!.llContacts.visibility = View.VISIBLE
            binding!!.llMoreContacts.visibility = View.GONE
            mAdapterContacts.setList(contactResults)
            binding!!.rvGlobalSearchContacts.scrollToPosition(0)
        } else {
            mAdapterContacts.data.clear()
            mAdapterContacts.notifyDataSetChanged()
        }
        // Shows the empty view exactly when the adapter ended up with no contacts.
        updateSearchStatus(
            SearchStatusEnum.SEARCH_EMPTY,
            mAdapterContacts.data.isNullOrEmpty()
        )
        // The AI header row shows only when there are results and the screen is not in select
        // mode.
        aiSearchHeader?.visibility = (!contactSearchOnly && contactResults.isNotEmpty()).setGone()
    }

    /**
     * 处理群组搜索结果（实时展示）
     */
    private fun handleGroupResults(results: List<DBContact>?) {
        if (results == null) return
        Logger.i(logTag, "searchGroup end searchContent:$keyword count:${results.size}")
        //过滤掉 excludedContacts 中已包含的群
        val filterGroups =
            results.filter { group -> excludedContacts.none { contact -> contact.groupId == group.contactId } }
        showGroupResults(filterGroups.toMutableList())
    }

    /**
     * 根据通讯录结果搜索对应的消息记录
     */
    private fun handleMatchedContacts(contacts: List<DBContact>?) {
        if (contacts == null) return
        searchMessagesBySendIds(collectMatchedContactIds(contacts))
    }

    private var keywordList: List<String> ?= null

    private var hasSearched = false

    private lateinit var contactAdapter: BaseModuleAdapter<DBContact>

    private val extraKey: String = ""

    /**
     * Creates the five adapters and binds them to their section RecyclerViews. The single list
     * rvGlobalSearch gets only a layout manager here, because applySearchType picks its adapter
     * later.
     */
    private fun setAdapter() {

        //联系人列表
        contactAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_global_search_friend) {
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                // Swiping is enabled only in the groups-only scope. Contact rows keep the share
                // action and hide the delete action.
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(isViewFromSearchingGroups)
                holder.getView<LinearLayout>(R.id.ll_item_swip_del).visibility = View.GONE
                holder.getView<CombineImageLayout>(R.id.cil_head_img).run {
                    setRegistered(data.isUnRegistered == 0)
                    resetHeadImages()
                    showHead(data)
                }
                // A single chat whose deleteFlag is set shows the tv_ex_tag badge.
                val singleChatOpen: Boolean = data.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && data.deleteFlag
                // Of the two separators, view_line_last appears only on the final row while the
                // "more" link is hidden, and view_line_bottom appears on every other row.
                holder.setGone(R.id.view_line_bottom, position == contactAdapter.data.lastIndex && !binding!!.llMoreContacts.isShown)
                holder.setGone(R.id.view_line_last, position<contactAdapter.data.lastIndex || binding!!.llMoreContacts.isShown)
                holder.getView<TextView>(R.id.tv_ex_tag).visibility = setGone(singleChatOpen)
                holder.setGone(R.id.iv_advisor, !data.isEnableAdvisor)
                // What the name and remark show depends on which field matched. Vague matches are
                // not highlighted, because their search terms do not occur literally.
                when (val searchType = data.searchResult?.searchType) {
                    ALIAS, ALIAS_PINYIN -> //别名 | 别名拼音 => "{highlight Alias}"
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(true, context) else highlightContent(data.getShowGroupName(true, context), data.searchContentList, true))
                            .setGone(R.id.tv_remark, true)
                    NICK_NAME, NICK_NAME_PINYIN, GROUP_NAME ->  //昵称 | 昵称拼音 | 群名
                        if (data.alias.isNullOrEmpty()) {
                            holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(true, context) else highlightContent(data.getShowGroupName(true, context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                        } else {
                            holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                                .setGone(R.id.tv_remark, false)
                            holder.getView<TextView>(R.id.tv_remark).apply {
                                text = getString(searchType.typeStr)
                                append(if (data.searchResult?.isVagueSearch == true) data.name else highlightContent(data.name, data.searchContentList, true))
                            }
                        }
                    PHONE, EMAIL -> //手机号 | 邮箱 => 备注显示搜索类型和高亮的手机号或邮箱
                        holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                            .setGone(R.id.tv_remark, false)
                            .getView<TextView>(R.id.tv_remark).apply {
                                text = getString(searchType.typeStr)
                                append(if (searchType == PHONE) highlightAddress(data.phone) else highlightAddress(data.email))
                            }
                    else -> {
                    }
                }
            }
        }.apply {
            // Both child views route to onContactItemChildClick, which switches on view.id.
            addChildClickViewIds(R.id.ll_content, R.id.ll_item_swip_share)
            setOnItemChildClickListener { adapter, view, position ->
                onContactItemChildClick(view, position)
            }
        }

        // Nested scrolling is off because the section lists sit inside the outer scroll view.
        binding!!.rvGlobalSearchContacts.run {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = contactAdapter
        }

        //群列表
        groupAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_global_search_friend) {
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                // Group rows hide share and keep the swipe delete, which is enabled only in the
                // groups-only scope.
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(isViewFromSearchingGroups)
                holder.getView<LinearLayout>(R.id.ll_item_swip_share).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_enterprise_tag).run {
                    // The enterprise badge shows only for GroupTypeEnum.ENTERPRISE groups.
                    if (data.groupType == GroupTypeEnum.ENTERPRISE.typeCode) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                holder.getView<CombineImageLayout>(R.id.cil_head_img).run {
                    resetHeadImages()
                    showHead(data)
                }
                //分隔线显示，同联系人
                holder.setGone(R.id.view_line_bottom, position == groupAdapter.data.lastIndex && !binding!!.llMoreGroups.isShown)
                holder.setGone(R.id.view_line_last, position < groupAdapter.data.lastIndex  || binding!!.llMoreGroups.isShown)
                when (val searchType = data.searchResult?.searchType) {
                    ALIAS, ALIAS_PINYIN -> {
                        //群别名 | 群别名拼音 => display "{highlight groupAlias}"
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                    }
                    // A member match keeps the group name in the title, without pinyin
                    // highlighting, and puts the matched member text in the remark. The remark is
                    // hidden when getGroupUserContent returns nothing.
                    GROUP_MEMBER_CONTACT_ALIAS, GROUP_MEMBER_ALIAS, GROUP_MEMBER -> {
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, false))
                            .getView<TextView>(R.id.tv_remark).apply {
                                text = getString(searchType.typeStr)
                                val remarkText = data.searchResult?.getGroupUserContent(searchContent)
                                holder.setGone(R.id.tv_remark, remarkText.isNullOrEmpty())
                                append(remarkText)
                            }
                    }
                    else -> {
                        if (data.alias.isNullOrEmpty()) {
                            holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                        } else {
                            holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                                .setGone(R.id.tv_remark, false)
                                .getView<TextView>(R.id.tv_remark).apply {
                                    // With no match type, the remark starts empty and then gets
                                    // the group's real name after an alias was shown.
                                    if (searchType != null) { text = getString(searchType.typeStr) } else {text = ""}
                                    append(if (data.searchResult?.isVagueSearch == true) data.name else highlightContent(data.name, data.searchContentList, true))}
                        }
                    }
                }
            }
        }.apply {
            addChildClickViewIds(R.id.ll_content, R.id.ll_item_swip_del)
            setOnItemChildClickListener { adapter, view, position ->
                onGroupItemChildClick(view, position)
            }
        }

        binding!!.rvGlobalSearchGroups.run {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = groupAdapter
        }

        //消息列表
        messageAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_global_search_message) {

            // Binds one message hit. The title, head image and snippet depend on the intent's task
            // type and subtype, on isShowSenderName and on the message type. DBManager is queried
            // for each bind.
            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                //在通告中搜索
                val isNoteType = noteCount == SystemTypeEnum.BROADCAST_MESSAGES.typeCode
                //消息记录
                val isGroupChat =
                    messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                // Broadcast searches show the conversation given by the intent's data id; all
                // others show the message's own session.
                val id = if (isNoteType) {
                    pinyinId
                } else data.sessionId
                val contact = DBManager.getDBContactById(id)
                // The session is looked up only when there is no valid contact.
                val session = if (contact?.isValid == true) {
                    null
                } else {
                    DBManager.getDBSession(id, false)
                }
                val group = orStr(contact.getShowGroupName(context = context), session.getShowName(context = this@GlobalSearchActivity))
                var viewName = data.viewName

                // The conversation name is used when sender names are shown or in broadcast
                // searches; otherwise the row is titled with the sender's viewName.
                val searchTitle =
                    if (isGroupSearchActive || isNoteType) group else viewName
                //群组中
                if (isGroupChat) {
                    // Only group-chat scopes highlight search terms in the title.
                    holder.setText(
                        R.id.tv_name,
                        highlightContent(searchTitle, data.searchContentList, false)
                    )
                } else {
                    holder.setText(
                        R.id.tv_name,
                        searchTitle
                    )
                }
                //群组中或未指定会话类型时，补全拼音匹配结果
                if ((messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode || (messageCount ?: -1) <= 0)) {

                    // In group scopes, or when no task type was given (null or -1 counts as ≤ 0),
                    // pinyin matches are filled in on the first bind of a message whose
                    // searchContentList is still null. Later binds reuse them.
                    if (data.searchContentList == null) {
                        val startTime = System.currentTimeMillis()
                        MessagePinyinMatcher.matchMessageChinesePinyin(searchContent, data)
                        Logger.log("matchMessageChinesePinyin", "${(System.currentTimeMillis() - startTime)}ms")
                    }
                }
                val imageHead = holder.getViewOrNull<CombineImageLayout>(R.id.iv_search_header)
                imageHead?.run {
                    visibility = View.VISIBLE
                    resetHeadImages()
                    when {
                        // In a group scope the sender's avatar is shown. Single, bot and secret
                        // chats show the user's own avatar for their own messages and the peer's
                        // avatar otherwise.
                        messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                            this.setUrls(
                                UrlBean(
                                    url = data.viewHead,
                                    name = viewName,
                                    radius = context.resources.getDimensionPixelOffset(R.dimen.PX_80),
                                    maxWidth = context.resources.getDimensionPixelOffset(R.dimen.PX_80)
                                )
                            )
                        }
                        messageCount == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || messageCount == TaskTypeEnum.TASK_BOT.taskTypeCode ||
                                messageCount == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode -> {
                            if (data.sendByMe) {
                                showHead(
                                    data.sessionType,
                                    AccountManager.session.getHeadPhotoOrThumbnail()
                                )
                            } else {
                                if (contact != null) {
                                    showHead(contact)
                                } else {
                                    if (session != null) {
                                        showHead(
                                            session
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            if (isNoteType && contact != null) {
                                showHead(contact)
                            } else if (isNoteType && session != null) {
                                showHead(
                                    session
                                )
                            } else {
                                if (contact != null) {
                                    showHead(contact)
                                } else {
                                    if (session != null) {
                                        showHead(
                                            session
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                //时间显示规则
                holder.setText(
                    R.id.tv_date,
                    TimeFormatUtil.formatSmartDateTime(this@GlobalSearchActivity, data.createTime)
                )

                holder.getView<TextView>(R.id.tv_msg_content).run {
                    // Picks the searchable text by message type: the file name, the vote quote,
                    // the email title and body, the arena title or summary, the meeting name or
                    // summary, or else the content with a type-specific fallback.
                    val searchText = if (data.type == MessageTypeEnum.ATTACHMENT.typeCode) {//附件
                        data.file?.name ?: ""
                    } else if (data.type == MessageTypeEnum.VOTE.typeCode) {//投票
                        data.voteVrf?.quotedMsgContent ?: ""
                    } else if(data.type == MessageTypeEnum.EMAIL.typeCode) {//email
                        "${data.thirdPartyEmail?.title ?: ""} ${data.thirdPartyEmail?.content ?: ""}"
                    } else if (data.type == MessageTypeEnum.ARENA.typeCode) {//arena
                        orStr(data.arena?.title) { data.arena?.summary ?: "" }
                    } else if (data.type == MessageTypeEnum.ZOOM_MEETING.typeCode) {//zoom通知
                        data.meetingAlert?.meetingName
                    } else if (data.type == MessageTypeEnum.ZOOM_SUMMERY.typeCode || data.type == MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode) {//摘要消息
                        orStr(data.meetingSummary?.meetingTopic, data.meetingSummary?.summary)
                    } else {//普通消息及其他类型
                        orStr(data.content, data.extend?.subContent, MessageTextUtils.getMessageShowText(data.type, context = this@GlobalSearchActivity, locationInfo = data.locationInfo, stickerName = data.sticker?.name))
                    }
                    var result : String
                    // System messages show the piece type's name followed by the trimmed title;
                    // app_name is used when the type is unknown. No sender prefix is added.
                    if (data.type == MessageTypeEnum.SYSTEM.typeCode) { //系统封装消息
                        val systemInfo: SystemInfo? = data.systemInfo ?: data.systemInfoJSON?.run {
                            SystemInfo(JSONObject(this))
                        }
                        val title = "${getString(PieceTypeEnum.getPieceType(systemInfo?.appType ?: 0)?.typeStrRes ?: R.string.app_name)}: ${(systemInfo?.title ?: "").formatSearchResultContent(searchContent)}"
                        text = highlightText(title, false)
                    }else if (data.type == MessageTypeEnum.TANKA_TEAM.typeCode) { //tankaTeam
                        val title = if (data.tankaTeamSystemInfo?.deleted == true) {
                            getString(R.string.chat_msg_deleted)
                        } else {
                            (data.tankaTeamSystemInfo?.children?.firstOrNull()?.title ?: "").formatSearchResultContent(searchContent) ?: ""
                        }
                        text = highlightText(title, false)
                    }else if(isGroupSearchActive){
                        // When the sender matched by nickname and is shown under another name, the
                        // nickname is appended. For example, viewName "Sam" with contact name
                        // "Samuel" gives the prefix "Sam(Samuel): ".
                        val contact = getContactResults().find { it.contactId == data.senderId }
                        contact?.searchResult?.let {
                            if (it.searchType == NICK_NAME && viewName != contact.name) {
                                viewName = viewName + "(${contact.name})"
                            }
                        }
                        val nameMb = "$viewName: "
                        val time = System.nanoTime()
                        // The snippet is trimmed around the match to fit the PX_586 width together
                        // with the sender prefix.
                        result = formatSearchResultContent(
                            searchContent,
                            searchText,
                            this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_586),
                            prefix = nameMb)
                        Logger.log("formatSearchResultContent", "${System.nanoTime() - time}")
                        highlightContent(nameMb, data.searchContentList, false).run {
                            val builder = SpannableStringBuilder()
                            builder.append(this)

                            // Attachments get a 32 by 32 file icon between the sender name and the
                            // snippet.
                            if (data.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                                ContextCompat.getDrawable(this@GlobalSearchActivity, MessageTypeEnum.ATTACHMENT.viewIcon)?.let {
                                    val spanTextBuilder = SpanBuilder.SpannableTextBuilderFactory.create("")
                                    it.setBounds(0, 0, context.resources.getDimension(R.dimen.PX_32).toInt(), context.resources.getDimension(R.dimen.PX_32).toInt())
                                    spanTextBuilder.append(" ").appendDrawable(it)
                                    builder.append(spanTextBuilder.build())
                                }
                            }
                            builder.append(highlightText(result, false))
                            text = builder
                        }
                    }else {
                        val time = System.nanoTime()
                        result = formatSearchResultContent(
                            searchContent,
                            searchText,
                            this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_586),
                            prefix = "")
                        Logger.log("formatSearchResultContent", "${System.nanoTime() - time}")
                        text = highlightText("${result}", false)
                    }
                    // In the all-types view, the bottom line hides on the final row while the
                    // "more" link is hidden. Every other scope always shows it.
                    if (searchType == GLOBAL_SEARCH_ALL) {
                        holder.setGone(R.id.view_line_bottom_msg, !binding!!.llMoreMessages.isShown && position == messageAdapter.data.lastIndex)
                    } else {
                        holder.setGone(R.id.view_line_bottom_msg, false)
                    }
                    val lineView = holder.getView<View>(R.id.view_line_bottom_msg)
                    (lineView.layoutParams as LinearLayout.LayoutParams).run {
                        // The bottom line is indented by PX_132 on every bind.
                        marginStart = this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_132)
                        lineView.layoutParams = this
                    }
                }
            }

        }
        binding!!.rvGlobalSearchMessages.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = messageAdapter
        }

        // Notes and reminders share PieceSearchAdapter, which switches its row layout on the piece
        // type.
        noteAdapter = PieceSearchAdapter(PIECE_TYPE_NOTE)
        noteAdapter.animationEnable = true
        binding!!.rvGlobalSearchMemos.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = noteAdapter
        }

        reminderAdapter = PieceSearchAdapter(PIECE_TYPE_REMINDER)
        reminderAdapter.animationEnable = true
        binding!!.rvGlobalSearchCalendars.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = reminderAdapter
        }
        // No adapter is set here, because applySearchType assigns one per scope.
        binding!!.rvGlobalSearch.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
        }
    }

    // Members the pieces of this class and its collectors call, over the fields above.
    val LOG_TAG: String get() = logTag

    /** The one result the searches and collectors merge into. */
    val searchResult: GlobalSearchResp get() = searchResponse

    /**
     * JvmName gives the getter a different JVM name, so it does not clash with getSearchContent()
     * below.
     */
    @get:JvmName("searchContentValue")
    val searchContent: String get() = keyword

    fun getSearchContent(): String = keyword

    /**
     * Message queries ask for searchLimit + 1 rows (6), so that a 6th row reveals there is "more"
     * without counting everything.
     */
    private val searchLimit: Int get() = pageSize

    /** The single-type result container (the sections' refreshLayout is the one of the multi-type search). */
    private val searchView: View? get() = binding?.rvGlobalSearch

    /**
     * True only in the groups-only scope. Both contact and group rows enable swiping from it.
     */
    private val isViewFromSearchingGroups: Boolean get() = searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS

    /** Intent's sub task type and data id, read by the message rows. */
    private val noteCount: Int? get() = endPosition
    private val pinyinId: String? get() = lastQuery

    /**
     * Read by message rows to choose the title and the sender prefix.
     */
    private val isGroupSearchActive: Boolean get() = groupSearchActive

    /** Note rows show their select icon in multi-select mode. */
    private val searchDone: Boolean get() = isMultiSelect

    /**
     * Public entry to updateSearchStatus, also used by setSearchStatus.
     */
    fun setStatus(status: SearchStatusEnum, show: Boolean) = updateSearchStatus(status, show)

    private fun setSearchStatus(status: SearchStatusEnum, show: Boolean) = updateSearchStatus(status, show)

    fun updateEmptyState(isEmpty: Boolean) = showSearchResults(isEmpty)

    private fun onSearchDataChanged(isEmpty: Boolean) = showSearchResults(isEmpty)

    /** The notes and reminders API search. */
    fun setSearchingContacts(searching: Boolean) {
        hasNoteFilter = searching
    }

    fun getSearchingContacts(): Boolean = hasNoteFilter

    /** The local search of messages by content. */
    fun setSearchingGroups(searching: Boolean) {
        hasMessageFilter = searching
    }

    /** The local search of messages by sender. */
    fun setSearchingMessages(searching: Boolean) {
        isPerformingSearch = searching
    }

    /**
     * Lets code outside the activity replace the sender ids that performSearch and
     * onMoreMessagesClick use.
     */
    fun setSearchSendIds(ids: List<String>?) {
        intentKeywords = ids
    }

    /**
     * Marks the API search as running before the request starts, so that empty partial results do
     * not flash an empty state.
     */
    private fun resetSearch() {
        setSearchingContacts(true)
    }

    fun getDeleteDialog(): DeleteGroupDialog = deleteGroupDialog

    /** The group picked for deletion in the delete dialog. */
    fun selectGroup(groupId: String?) = deleteGroupSession(groupId)

    /** The group picked for leaving in the delete dialog. */
    fun searchWithKeyword(groupId: String?) = leaveGroup(groupId)

    private fun deleteGroup(contactId: String?) = showDeleteGroupDialog(contactId)

    private fun shareContact(contact: DBContact) = forwardContactCard(contact)

    private fun forwardToUser(bean: ForwardBean?, resultMap: Map<String, Any>) {
        forwardMessage(bean ?: return, resultMap)
    }

    fun runInitData() = initData()

    /** Drops the cached contacts and loads them again. */
    fun clearSearchState() {
        allContacts = null
        initAllContacts()
    }

    private fun initAllContacts() = logContacts()

    private fun handleGroupData() = loadGroupUsers()

    /**
     * Every search starts from here, after the engines, the API request and its timer are stopped,
     * so results from the previous keyword cannot arrive late.
     */
    private fun dispatchSearch() {
        cancelSearches()
        startSearch()
    }

    private fun refreshSearch() = dispatchSearch()

    private fun setupSearchInput() = setSearchInputListener()

    /**
     * Called on each text change, so the old results are gone before the debounced search runs.
     */
    private fun clearSearchResults() {
        cancelSearches()
        searchResponse.clear()
    }

    /** Contacts, groups, messages and the notes and reminders API, for the all-types screen. */
    private fun searchAll() {
        requestGlobalSearch()
        searchMessagesByContent()
        localSearchByContacts()
        localSearchByGroups()
    }

    private fun loadContactResults() = localSearchByContacts()

    private fun loadGroupResults() = localSearchByGroups()

    private fun searchNotes() = loadMoreNotes(false)

    /** Without sender ids: by content and by the matched contacts; with them: by those senders. */
    private fun searchMessages(sendIds: List<String>? = null) {
        if (sendIds == null) performSearch() else searchMessagesBySendIds(sendIds)
    }

    /**
     * With a session id, messages are searched inside that session by sender. Without one, the
     * search goes across sessions, deduplicated and limited.
     */
    private fun performSearch(sessionId: String?, sendIds: List<String>?) {
        if (sessionId != null) performSearchMessage(sessionId, sendIds) else searchMessagesBySendIds(sendIds)
    }

    private fun collectSearchSendIds(contacts: List<DBContact>?): List<String>? = collectMatchedContactIds(contacts)

    private fun getContactResults(): List<DBContact> = searchResponse.contacts

    /** The forward preview of a note: its input content comes back to onForwardResult. */
    private val forwardPreviewDialog by lazy { createForwardPreviewDialog(this) }

    private fun getSearchHelper2(): ForwardPreviewDialog = forwardPreviewDialog

    /** Redraws the group results without the groups listed in excluded. */
    private fun updateGroupResults(excluded: List<DBContact>) {
        showGroupResults(searchResponse.groups.filter { group -> excluded.none { it.groupId == group.contactId } }.toMutableList())
    }

    /** Leaving without assigning a new owner. */
    private fun handleEnterGroup(resp: GroupMembersResp) = quitGroup(resp, null)

    /**
     * Highlights the words of the current keyword as split by SearchUtil.splitKeywords, unlike
     * highlightContent, which takes a precomputed term list.
     */
    private fun highlightText(content: String?, isMatchChineseToPinyin: Boolean): SpannableString =
        highlightSearchKeyword(content ?: "", isMatchChineseToPinyin)

    private fun highlightAddress(address: String?): SpannableString = highlightSearchKeyword(address ?: "", false)

    /** The search timer's start; only its finish acts. */
    private fun emptyDialogCallback() {}

    private fun openChatFromSearch(
        contact: DBContact?,
        session: DBSession?,
        msg: DBMessage?,
        relatedId: String?,
        taskTypeEnum: TaskTypeEnum?
    ) {
        openMessageChat(
            this, contact ?: DBContact(), session ?: DBSession(), msg ?: return,
            relatedId ?: return, taskTypeEnum ?: return
        )
    }

    companion object {
        /**
         * Opens the chat positioned at the message. When fromSessionId is set, it only posts the
         * message's id and time and returns, without starting a chat.
         */
        @JvmStatic
        fun openMessageChat(
            activity: GlobalSearchActivity,
            contact: DBContact,
            session: DBSession,
            message: DBMessage,
            relatedId: String,
            taskType: TaskTypeEnum
        ) {
            // This runs 300 ms after the tap, so the activity may already be finishing.
            if (activity.isFinishing) return
            val fromSessionId: CharSequence? = activity.fromSessionId
            // With a source session set, only the matched message position is handed back
            if (!fromSessionId.isNullOrEmpty()) {
                EventTracker.send(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, DBMessage().apply {
                    msgId = message.msgId
                    createTime = message.createTime
                })
                return
            }
            activity.chatToInfo(
                ChatInfoData(
                    relatedId,
                    taskType,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    contact.getShowGroupName(context = activity)
                        .orStr(session.getShowName(context = activity)),
                    createTime = message.createTime,
                    msgId = message.msgId ?: ""
                )
            )
        }

        /**
         * Called 200 ms after the input gets focus in handleIntent. The guard covers a screen
         * closed in the meantime.
         */
        @JvmStatic
        fun showKeyboard(activity: GlobalSearchActivity) {
            if (activity.isFinishing) return
            SoftKeyBoardListener.showSoftKeyBoard(activity.binding!!.etGlobalSearchContent)
        }
    }

    var pageIndex: Int? = null

    var fromSessionId: String? = null

    var isSearching: Boolean = false

    /**
     * Must run after setAdapter, because it registers listeners on the lateinit adapters.
     */
    private fun setListener() {
        setupSearchInput()
        FocusStyleHelper.bindSelectionFocus(binding!!.etGlobalSearchContent, binding!!.llSearchInputContainer)
        binding!!.layoutSearchFailed.tvRefresh.setOnClickListener { onRetryClick() }
        binding!!.llEvent.setOnClickListener { onMoreRemindersClick(this@GlobalSearchActivity, it) }
        binding!!.ivGlobalSearchBack.setOnClickListener { onBackClick() }
        binding!!.ivGlobalSearchClose.setOnClickListener { onCancelClick() }
        binding!!.llMoreContacts.setOnClickListener { onContactsTabClick() }
        binding!!.llMoreGroups.setOnClickListener { onGroupsTabClick() }
        binding!!.llMoreMessages.setOnClickListener { onMoreMessagesClick(this@GlobalSearchActivity, it) }
        binding!!.llMoreMemos.setOnClickListener { onMoreNotesClick(this@GlobalSearchActivity, it) }
        binding!!.llMoreCalendars.setOnClickListener { onMoreRemindersClick(this@GlobalSearchActivity, it) }

        binding!!.etGlobalSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit. It disposes the pending API request and clears all results,
                // and the debounced listener later starts the new search.
                if (searchDisposable != null) {
                    searchDisposable?.dispose()
                    searchDisposable = null
                }
                clearSearchResults()
                // Clearing the text hides every section, the empty view and both AI headers. Typed
                // text shows the loading layout until results arrive.
                if (s.isNullOrBlank()) {
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, false)

                    binding!!.refreshLayout?.visibility = View.GONE
                    binding!!.llContacts?.visibility = View.GONE
                    binding!!.llGroups?.visibility = View.GONE
                    binding!!.llMessages?.visibility = View.GONE
                    binding!!.llMemos?.visibility = View.GONE
                    binding!!.llCalendars?.visibility = View.GONE
                    binding!!.layoutAiSearchHead.aiSearchLayout.visibility = View.GONE
                    aiSearchHeader?.visibility = View.GONE
                } else {
                    updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, true)
                }

                // The recommendation and hint views belong to the all-types landing state and show
                // only while the input is blank.
                if (aiSearchHeaderType == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL) {
                    binding!!.groupRecommend.visibility = s.isNullOrBlank().setGone()
                    binding!!.tvGlobalSearchHint.visibility = s.isNullOrBlank().setGone()
                }
            }
        })

        mAdapterMessages.setOnItemClickListener { adapter, view, position ->
            onMessageItemClick(this@GlobalSearchActivity, adapter, view, position)
        }

        mAdapterNotes.run {
            addChildClickViewIds(R.id.iv_select)
            setOnItemChildClickListener { adapter, view, position ->
                onNoteItemChildClick(this@GlobalSearchActivity, adapter, view, position)
            }
            setOnItemClickListener { adapter, view, position ->
                onNoteItemClick(this@GlobalSearchActivity, adapter, view, position)
            }
        }

        mAdapterReminders.run {
            setOnItemClickListener { adapter, view, position ->
                onReminderItemClick(adapter, view, position)
            }
        }

        // Both touch listeners hide the keyboard and return false, so scrolling and taps still
        // work.
        binding!!.scrollView.setOnTouchListener { view, event ->
            onSearchTouchHideKeyboard(view, event)
        }

        binding!!.llRoot.setOnTouchListener { view, event ->
            onRootTouchHideKeyboard(view, event)
        }
    }

    /**
     * Load-more for notes is wired only in the notes-only scope. It pages through
     * loadMoreNotes(true).
     */
    fun setupNoteLoadMore() {
        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE) {
            mAdapterNotes.loadMoreModule.setOnLoadMoreListener {
                loadMoreNotes(true)
            }
        }
    }

    /**
     * Sends a note to the chat held in GlobalSendHelper. If no chat is held, nothing happens.
     * Group chats share directly through ShareController; other chats first show the forward
     * preview, whose result reaches forwardMessage.
     */
    fun forwardNote(noteItem: FriendsResp) {
        val chatInfoData = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_CHAT_GROUP) {
            getSearchHelper().startShare(
                noteItem.id ?: "",
                MessageTypeEnum.NOTE.typeCode,
                chatInfoData.relatedId,
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                2, currentTag
            )
        } else {
            val forwardBean = ForwardBean()
            forwardBean.fullName = AccountManager.instance.getFullName()
            forwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
            forwardBean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE
            forwardBean.id = noteItem.id
            forwardBean.title = noteItem.title
            getSearchHelper2().showForward(forwardBean, block = {
                onForwardResult(forwardBean, it)
            })
        }
    }

    /**
     * Skipped in the contacts-only scope, which does not search groups.
     */
    fun loadGroupUsers() {
        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS) return
        if (allGroupUsers == null) {
            allGroupUsers = DBManager.getDBGroupUserAllList(true)
        }
        // Reloaded on each call, while allGroupUsers above is kept once loaded.
        groupUsers = DBManager.getDBGroupUserAllList(true)
    }

    /**
     * Loads the contacts for contact search, filtered by the intent's tag id, and logs each one's
     * names and pinyin fields.
     */
    fun logContacts() {
        allContacts = DBContactsManage.getSearchContacts(
            isFilterGroup = true,
            tagId = searchKeyword,
            isFilterSystemType = true,
        )?.apply {
            forEach {
                Logger.d(
                    logTag,
                    "alias:${it.alias} name:${it.name} pinyin：${it.pinyin} namePinyin:${it.namePinyin}" +
                            " pinyinFirst：${it.pinyinFirst} namePinyinFirst:${it.namePinyinFirst}" +
                            " pinyinWordJson:${it.pinyinWordJson} namePinyinWordJson:${it.namePinyinWordJson}"
                )
            }
        }
    }

    /**
     * Binds a note's label chips into the row's nested RecyclerView. The flex settings are
     * reapplied on each bind, and the visibility follows the label count.
     */
    fun bindLabels(rvLabel: RecyclerView, position: Int, item: Message) {
        val labelsData = Ref.ObjectRef<List<DBMemoTag>?>()
        labelsData.element = item.labels
        val colors = resources.getStringArray(R.array.memo_label_color_string_array)
        // The row's RecyclerView keeps its label adapter and FlexboxLayoutManager across binds;
        // they are created on the first bind only.
        val labelAdapter = rvLabel.adapter as? MemoTagConverter ?: MemoTagConverter(colors, this, R.layout.item_memo_label)
        // The cast-or-create reuse keeps recycled rows from building a new layout manager on every
        // bind.
        val layoutManager = rvLabel.layoutManager as? FlexboxLayoutManager ?: FlexboxLayoutManager(this)
        layoutManager.flexWrap = 1
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        layoutManager.alignItems = 0
        rvLabel.layoutManager = layoutManager
        if (rvLabel.adapter !== labelAdapter) rvLabel.adapter = labelAdapter
        labelAdapter.setList(labelsData.element)
        (rvLabel.getTag(R.id.rv_label) as? View.OnLayoutChangeListener)?.let { rvLabel.removeOnLayoutChangeListener(it) }
        // The previous bind's layout listener is kept in the view tag R.id.rv_label and removed
        // first. Without that, a recycled row would collect one listener per bind. Ref.ObjectRef
        // lets the listener read the labels of the current bind.
        val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            logFirstRowItemCount(layoutManager, labelsData.element)
        }
        rvLabel.addOnLayoutChangeListener(layoutChangeListener)
        rvLabel.setTag(R.id.rv_label, layoutChangeListener)
        // Hidden when the note has no labels.
        rvLabel.visibility = ((labelsData.element?.size ?: 0) > 0).setGone()
    }

    /**
     * Fills the layout's AI search header with the assistant's name and avatar, and leaves it
     * hidden until showSearchResults decides.
     */
    fun showAiSearchEntry() {
        binding!!.layoutAiSearchHead.aiSearchLayout.visibility = false.setGone()
        AiMessageUiHelper.loadAssistantAvatar(binding!!.layoutAiSearchHead.ivAi)

        val aiAssistantName = DBContactsManage.getDBAiAssistant()?.getAiAssistantName(this)

        binding!!.layoutAiSearchHead.tvAiEmptyHint.text = getString(R.string.ai_search_message, aiAssistantName)
        binding!!.layoutAiSearchHead.tvAiSearch.text = getString(R.string.ai_search_ask, aiAssistantName)
        binding!!.layoutAiSearchHead.groupAiSearch.setOnClickListener {
            onAiSearchClick()
        }
    }

    /**
     * Cancels any sender search, reruns the content and contact searches, and starts the API
     * timer.
     */
    fun restartSearch() {
        searchJob?.cancel()
        searchJob = null
        searchMessagesByContent()
        localSearchByContacts()
        startTimedSearch()
    }

    /**
     * Sets contactSearchRunning before the engine starts, so an empty redraw in the meantime is
     * held back. Vague matching is on.
     */
    private fun localSearchByContacts() {
        Logger.log(logTag, "localSearchByContacts start")
        val startTime = System.currentTimeMillis()
        contactSearchRunning = true
        // The session lists take part only when not filtering and when sessions exist.
        val hasBurnAfter = !isFiltering && !sessions.isNullOrEmpty()

        getContactSearchEngine().startSearchContact(
            allContacts, sessions, keyword,
            hasBurnAfter,
            isSearchVague = true
        ) { keywordContacts ->
            onContactsSearched(startTime, keywordContacts)
        }
    }

    private fun localSearchByGroups() {
        Logger.log(logTag, "localSearchByGroups start")
        val startTime = System.currentTimeMillis()
        groupSearchRunning = true
        // Exclusions from an earlier keyword are dropped, so they cannot hide groups from this
        // search. A later CODE_SEARCH_GROUP_RESULT_PRECISE event fills them again.
        excludedContacts.clear()
        val hasBurnAfter = !isFiltering && !groupSessions.isNullOrEmpty()
        getMessageSearchEngine().startSearchGroup(
            groupContacts, allGroups, groupSessions, groupUsers,
            keyword,
            hasBurnAfter,
            isSearchVague = true
        ) { groupResults ->
            onGroupsSearched(startTime, groupResults)
        }
    }

    /**
     * Builds the AI header row for single-type scopes and records the scope it was built for. The
     * row starts hidden.
     */
    private fun createAiSearchHeader(): View {
        aiSearchHeaderType = searchType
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
                    onAiSearchClick()
                }
            }
        return aiSearchHeader!!
    }

    /**
     * Stops the API request and its timeout timer together, so a late timeout cannot act on a
     * newer search.
     */
    private fun cancelSearchApi() {
        Logger.log(logTag, "cancelSearchApi")
        searchDisposable?.dispose()
        searchDisposable = null
        TimerManager.cancelTimer(accountId)
    }

    /**
     * Deletes a group session on the server. Only when that succeeds are the local session, its
     * messages and its message states removed. An empty id or no network does nothing.
     */
    private fun deleteGroupSession(sessionId: String?) {
        if (isCheckNetworkToast() && !TextUtils.isEmpty(sessionId)) {
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.delete(
                DtoReq(
                    sessionId ?: "",
                    type = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                ),
                false,
                object : ApiCallback<BaseBean>() {
                    override fun onFailed(throwable: Throwable) {
                        dismissLoadingDialog()
                        if (isCheckNetworkToast() && !TextUtils.isEmpty(throwable.message)) {
                            showToast(throwable.message)
                        }
                    }

                    override fun onSuccess(resBean: BaseBean) {
                        dismissLoadingDialog()
                        showToast(R.string.common_btn_done, R.drawable.icon_toast_success)
                        DBManager.deleteSessionAndMessageBySessionId(sessionId)
                        DBManager.deleteMessageExtStatus(sessionId)
                    }
                }, this
            )
        }
    }

    /**
     * Closes any open swipe menu. The dialog shows only if the group exists locally.
     */
    private fun showDeleteGroupDialog(contactId: String?) {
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
        // An owner is asked whether to assign a new owner before leaving. Any other role gets a
        // plain leave confirmation. Both paths end in quitGroup.
        if (role == GroupRoleTypeEnum.GROUP_OWNER.typeCode) {
            getExtensionDialog().showDialog(
                *arrayOf(
                    ExtensionDialogBean(R.string.common_btn_assign) {
                        onExitGroupConfirm(this@GlobalSearchActivity, resp, this)
                    }, ExtensionDialogBean(R.string.common_btn_not_asign) {
                        onExtensionDialogConfirm(resp, this)
                    }),
                titleRes = R.string.group_hint_exit_assign
            )
        } else {
            handleEnterDialog.showDialog(
                getString(R.string.group_hint_exit_leave),
                getString(R.string.common_btn_leave),
                R.color.next_count_bg_color
            ) {
                onHandleEnterDialogConfirm(resp, it)
            }
        }
    }

    /**
     * Handles app events on the main thread: reminder changes, list refreshes, precise group
     * results and closing the search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_REMINDER_DETAIL_MODIFY -> {
                // The loop runs over a copy because remove changes mAdapterReminders.data. For
                // example, an event id "r1" removes every row whose id is "r1".
                val tempReminderList = mAdapterReminders.data.toList()
                tempReminderList.forEach {
                    if (event.info?.toString() == it.id) {
                        mAdapterReminders.remove(it)
                    }
                }
                if (mAdapterReminders.itemCount == 0) {
                    binding!!.llCalendars.visibility = View.GONE
                }
            }

            ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH, ActionEvent.EventCode.CODE_CALENDAR_LIST_FRESH -> {
                dispatchSearch()
            }

            // Another component supplies exact group matches. In the all-types view they are
            // removed from the shown groups; in the groups-only view they replace the list.
            ActionEvent.EventCode.CODE_SEARCH_GROUP_RESULT_PRECISE -> {
                if (event.info is MutableList<*>) {
                    when (searchType) {
                        GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL -> {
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

            // Hides the keyboard and closes this search screen.
            ActionEvent.EventCode.CODE_CANCEL_GLOBAL_SEARCH -> {
                RxKeyboardTool.hideSoftInput(binding!!.etGlobalSearchContent)
                this@GlobalSearchActivity.finish()
            }
        }
    }

    /**
     * The order matters. The adapters must exist before setListener and handleIntent, and
     * setupNoteLoadMore needs the searchType that handleIntent sets. SearchFlowProducer runs on
     * Dispatchers.IO through flowOn, and KeywordCollector receives its values on the main
     * dispatcher within lifecycleScope.
     */
    override fun afterCreate() {
        initSwipeBack()
        setAdapter()
        setListener()
        showAiSearchEntry()
        handleIntent()
        setupNoteLoadMore()
        lifecycleScope.launch(Dispatchers.Main) {
            flow<Boolean> { SearchFlowProducer(this@GlobalSearchActivity).invoke(this) }.flowOn(Dispatchers.IO).collect(
                KeywordCollector(this@GlobalSearchActivity)
            )
        }
    }

    private fun freshContacts() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow<Boolean> { FreshContactsProducer(this@GlobalSearchActivity).invoke(this) }.flowOn(Dispatchers.IO).collect(
                ContactsAdapterRefresher(this@GlobalSearchActivity)
            )
        }
    }

    // --------------- 退群

    private fun leaveGroup(sessionId: String?) {
        // Asks the server to leave the group. The reply carries the member list and this user's
        // role, and handleExitGroup picks the dialog from them.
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
                    groupResp.sessionId = sessionId
                    handleExitGroup(groupResp, resBean.data?.role ?: 0)
                }
            }
        }, this)
    }

    private var imgLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private var moveX = 0f

    private var phoneContactsCache: MutableList<DBContact>? = null

    private var phoneContactsLoadToken: Any? = null

    /**
     * Tracks each gesture, so that swipe-back dragging stays enabled for clear horizontal moves
     * and turns off while the lists scroll.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isFinishing) return false
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y

            moveDeltaX = 1f
            moveDeltaY = 1f

            SoftKeyBoardListener.hideSoftKeyboard(this)
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            moveX = ev.x
            val moveY = ev.y

            moveDeltaX = Math.abs(moveX - downX)
            moveDeltaY = Math.abs(moveY - downY)

            // Dragging needs a mostly horizontal move of more than 100 px. For example, dx 150 and
            // dy 40 enables it, while dx 80 or dx 150 with dy 200 disables it.
            if (moveDeltaX > moveDeltaY && moveDeltaX > 100f) {
                binding!!.rootLayout.setEnabledDragging(true)
            } else {
                binding!!.rootLayout.setEnabledDragging(false)
            }
        } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            // Re-enabled when the gesture ends, so the next edge drag works.
            binding!!.rootLayout.setEnabledDragging(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Searches the given session by sender. It replaces any running sender search, and the results
     * go to the MessageResultCollector class of this package.
     */
    fun performSearchMessage(sessionId: String, sendIds: List<String>?) {
        isPerformingSearch = true
        // cancel the previous search
        searchJob?.cancel()
        searchJob = null
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            searchMessageFlow(sessionId, sendIds).collect(com.dorridor.npc.ui.search.MessageResultCollector(this@GlobalSearchActivity))
        }
    }

    /**
     * Chooses the result area for a scope and binds its adapters. In single-type scopes opened
     * without a keyword, it adds the AI header and empties the list.
     */
    fun applySearchType(type: GlobalSearchTypeEnum) {
        binding!!.etGlobalSearchContent.hint = getString(R.string.common_btn_search)
        val isMultipleSearch = GlobalSearchTypeEnum.isMultipleSearch(type)
        val useRecyclerView = !isMultipleSearch
        binding!!.rvGlobalSearch.visibility = setGone(useRecyclerView)
        binding!!.refreshLayout.visibility = setGone(isMultipleSearch)

        updateSearchTypeVisibility(type)
        when (type) {
            GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL -> {
                binding!!.rvGlobalSearchMessages.adapter = mAdapterMessages
                binding!!.rvGlobalSearchContacts.adapter = mAdapterContacts
                binding!!.rvGlobalSearchGroups.adapter = mAdapterGroups
                binding!!.rvGlobalSearchCalendars.adapter = mAdapterReminders
                binding!!.rvGlobalSearchMemos.adapter = mAdapterNotes
            }

            // The memory scope binds every section except messages.
            GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY -> {
                binding!!.rvGlobalSearchContacts.adapter = mAdapterContacts
                binding!!.rvGlobalSearchGroups.adapter = mAdapterGroups
                binding!!.rvGlobalSearchCalendars.adapter = mAdapterReminders
                binding!!.rvGlobalSearchMemos.adapter = mAdapterNotes
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS -> {
                binding!!.rvGlobalSearchContacts.adapter = mAdapterContacts
                binding!!.rvGlobalSearchGroups.adapter = mAdapterGroups
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS -> {
                binding!!.rvGlobalSearch.adapter = mAdapterContacts
                // keyword is set before this runs in handleIntent, so the header appears only when
                // the intent carried no search content.
                if (keyword.isNullOrEmpty()) {
                    // add header view for ai search button
                    // only while no keyword has been entered
                    val aiSearch = createAiSearchHeader()
                    mAdapterContacts.addHeaderView(aiSearch)
                }
                mAdapterContacts.setList(null)
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS -> {
                binding!!.rvGlobalSearch.adapter = mAdapterGroups
                if (keyword.isNullOrEmpty()) {
                    // add header view for ai search button
                    // only while no keyword has been entered
                    val aiSearch = createAiSearchHeader()
                    mAdapterGroups.addHeaderView(aiSearch)
                }
                mAdapterGroups.setList(null)
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES -> {
                binding!!.rvGlobalSearch.adapter = mAdapterMessages
                if (keyword.isNullOrEmpty()) {
                    // add header view for ai search button
                    // only while no keyword has been entered
                    val aiSearch = createAiSearchHeader()
                    mAdapterMessages.addHeaderView(aiSearch)
                }
                mAdapterMessages.setList(null)
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE -> {
                binding!!.rvGlobalSearch.adapter = mAdapterNotes
                if (keyword.isNullOrEmpty()) {
                    // add header view for ai search button
                    // only while no keyword has been entered
                    val aiSearch = createAiSearchHeader()
                    mAdapterNotes.addHeaderView(aiSearch)
                }
                mAdapterNotes.setList(null)
            }

            GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER -> {
                binding!!.rvGlobalSearch.adapter = mAdapterReminders
                if (keyword.isNullOrEmpty()) {
                    val aiSearch = createAiSearchHeader()
                    mAdapterReminders.addHeaderView(aiSearch)
                }
                mAdapterReminders.setList(null)
            }

            else -> {
            }
        }
        // Stored last. Both quitGroup overloads read it to choose between refreshing and clearing.
        this.searchType = type
    }

    private fun ensurePhoneContactsCache(listener: (() -> Unit)? = null) {
        val cached = phoneContactsCache
        if (cached != null) {
            listener?.invoke()
            return
        }
        if (contactsLoading) {
            listener?.let { loadingContactsListeners.add(it) }
            return
        }

        contactsLoading = true
        val permissionResultListener: OnPermissionResultListener = object : OnPermissionResultListener {
            override fun onResult(isAllGranted: Boolean) {
                if (isAllGranted) {
                    val token = Any()
                    phoneContactsLoadToken = token
                    phoneContactsCache = ArrayList()
                    ContactsLoad.queryAsync { data, _ ->
                        if (phoneContactsLoadToken !== token) {
                            return@queryAsync
                        }
                        contactsLoading = false
                        applyPhoneContactsToCache(data)
                        notifyContactsReady(listener)
                        // report an empty search when no phone contacts were loaded
                        updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, phoneContactsCache.isNullOrEmpty())
                    }
                } else {
                    contactsLoading = false
                    updateSearchStatus(SearchStatusEnum.TYPE_NO_CONTENT, true)
                    // notify anyway to avoid hanging waits
                    notifyContactsReady(listener)
                }
            }
        }
        requestPermissions(PermissionArray.PERMISSIONS_CONTANCT, permissionResultListener, DEFAULT_PERMISSION_MSG)
    }

    private val loadingContactsListeners = mutableListOf<() -> Unit>()

    private fun applyPhoneContactsToCache(list: List<DBContact>?) {
        val all = list ?: emptyList()
        phoneContactsCache = ArrayList<DBContact>(all)
    }

    private fun notifyContactsReady(listener: (() -> Unit)?) {
        if (listener == null && loadingContactsListeners.isEmpty()) return
        if (listener != null) loadingContactsListeners.add(listener)

        loadingContactsListeners.forEach { it() }
        loadingContactsListeners.clear()
    }

    private inner class MessageResultCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            showSearchResults(value)
        }
    }

    /**
     * Empties each result list and redraws. Each setter also calls showSearchResults, and the last
     * call settles the final state.
     */
    private fun onSearchCleared() {
        setContactsResults(emptyList())
        setGroupResults(emptyList())
        setNoteResults(emptyList())
        setReminderResults(emptyList())
        setMessageResults(emptyList())
        showSearchResults(true)
    }

    /**
     * Reloads the group caches and repeats the search, so a group just left drops out of the
     * groups-only list.
     */
    private fun onRefreshList() {
        allGroups = null
        groupSessions = null
        initData()
        refreshSearch()
    }

    /**
     * A non-empty list is stored in searchResponse and drawn only by showSearchResults. An empty
     * one clears the adapter directly.
     */
    fun setContactsResults(results: List<DBContact>) {
        if (results.isNullOrEmpty()) {
            mAdapterContacts.data.clear()
            mAdapterContacts.notifyDataSetChanged()
        } else {
            searchResponse.contacts = results.toMutableList()
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setGroupResults(results: List<DBContact>) {
        if (results.isNullOrEmpty()) {
            mAdapterGroups.data.clear()
            mAdapterGroups.notifyDataSetChanged()
        } else {
            searchResponse.groups = results.toMutableList()
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    /**
     * Leaves a group by removing the current user from its members. On success the local session
     * is marked as quit, the results are reloaded or cleared, and a FRIEND_DELETE_CHAT refresh is
     * posted.
     */
    fun quitGroup(chat: DBContact) {
        if (!isCheckNetworkToast()) return

        showLoadingDialogDefaults()
        getHandleEnterDialog().cancel()
        val sessionId = chat.contactId ?: ""
        val leaveGroupRequest = GroupReq(
            groupId = sessionId,
            memberIdList = setOf(AccountManager.instance.userId)
        )
        ApiManager.INSTANCE.quitGroup(leaveGroupRequest, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                DBManager.updateQuitGroupForSession(chat.contactId, true)
                if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS) {
                    onRefreshList()
                } else {
                    onSearchCleared()
                }
                onEventNotifyChanged(RefreshBean(FriendAction.FRIEND_DELETE_CHAT))
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, this)
    }

    /**
     * Finishes leaving from the owner flows. A new owner id means the participants dialog is
     * closing; otherwise it is the confirm dialog.
     */
    fun quitGroup(room: GroupMembersResp, ownerId: String?) {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()
        ownerId?.let {
            mSelectParticipantsDialog.dismissDialog()
        } ?: getHandleEnterDialog().cancel()
        val sessionId = room.sessionId ?: ""
        // The member list holds only the picked new owner, or is null when no owner was assigned.
        val deleteMemberIds = ownerId?.let { setOf(it) }
        val leaveGroupRequest = GroupReq(
            groupId = sessionId,
            memberIdList = deleteMemberIds
        )
        ApiManager.INSTANCE.quitGroup(leaveGroupRequest, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                DBManager.updateQuitGroupForSession(room.sessionId, true)
                // The cached members are reset so the next loadGroupUsers call reflects the
                // change.
                allGroupUsers = null
                if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS) {
                    onRefreshList()
                } else {
                    onSearchCleared()
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, this)
    }

    fun setNoteResults(results: List<Message>) {
        if (results.isNullOrEmpty()) {
            mAdapterNotes.data.clear()
            mAdapterNotes.notifyDataSetChanged()
        } else {
            searchResponse.note = results.toMutableList()
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setReminderResults(results: List<Message>) {
        if (results.isNullOrEmpty()) {
            mAdapterReminders.data.clear()
            mAdapterReminders.notifyDataSetChanged()
        } else {
            searchResponse.reminder = results.toMutableList()
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setMessageResults(results: List<DBMessage>) {
        if (results.isNullOrEmpty()) {
            mAdapterMessages.data.clear()
            mAdapterMessages.notifyDataSetChanged()
        } else {
            searchResponse.msg = results.toMutableList()
        }
        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    /**
     * Shows contacts in their section without the 5-row cut. In select mode the empty view is left
     * alone.
     */
    fun showContactsResults(response: List<DBContact>) {
        if (!response.isNullOrEmpty()) {
            binding!!.llContacts.visibility = View.VISIBLE
            binding!!.llMoreContacts.visibility = View.GONE
            mAdapterContacts.setList(response)
        } else {
            mAdapterContacts.data.clear()
            mAdapterContacts.notifyDataSetChanged()
        }
        // in contact-only search mode, the search status is not updated here
        if (!contactSearchOnly) {
            updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, response.isNullOrEmpty())
        }
        // always show the AI search header
        if (aiSearchHeader != null) {
            aiSearchHeader?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows groups in their section, and shows the AI header only when there are groups outside
     * select mode.
     */
    fun showGroupResults(response: List<DBContact>) {
        if (!response.isNullOrEmpty()) {
            binding!!.llGroups.visibility = View.VISIBLE
            binding!!.llMoreGroups.visibility = View.GONE
            mAdapterGroups.setList(response)
        } else {
            mAdapterGroups.data.clear()
            mAdapterGroups.notifyDataSetChanged()
        }
        updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, response.isNullOrEmpty())
        // show the AI search header only when there are results outside contact-only search
        aiSearchHeader?.visibility = (if (contactSearchOnly || response.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    fun showMessagesResults(response: List<DBMessage>) {
        if (!response.isNullOrEmpty()) {
            binding!!.llMessages.visibility = View.VISIBLE
            binding!!.llMoreMessages.visibility = View.GONE
            mAdapterMessages.setList(response)
        } else {
            mAdapterMessages.data.clear()
            mAdapterMessages.notifyDataSetChanged()
        }
        updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, response.isNullOrEmpty())
    }

    fun showNoteResults(response: List<Message>) {
        if (!response.isNullOrEmpty()) {
            binding!!.llMemos.visibility = View.VISIBLE
            binding!!.llMoreMemos.visibility = View.GONE
            mAdapterNotes.setList(response)
        } else {
            mAdapterNotes.data.clear()
            mAdapterNotes.notifyDataSetChanged()
        }
        updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, response.isNullOrEmpty())
    }

    fun showReminderResults(response: List<Message>) {
        if (!response.isNullOrEmpty()) {
            binding!!.llCalendars.visibility = View.VISIBLE
            binding!!.llMoreCalendars.visibility = View.GONE
            mAdapterReminders.setList(response)
        } else {
            mAdapterReminders.data.clear()
            mAdapterReminders.notifyDataSetChanged()
        }
        updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, response.isNullOrEmpty())
    }

    private var navBarColor: Int = R.color.white

    override fun getNavBarColorRes(): Int = navBarColor

    /**
     * Rebuilds every section from searchResponse. Each shows at most pageSize rows, plus a "more"
     * link and a spacer when sections below it have data.
     */
    fun showSearchResults(newDataIsEmpty: Boolean) {
        // Each of these four flags is true while its search is still running.
        val hasAiData = contactSearchRunning || groupSearchRunning || hasMessageFilter || hasNoteFilter
        // An empty partial result is ignored while another search is still running, so "no
        // results" does not flash before the rest arrive.
        if (newDataIsEmpty && hasAiData) {
            return
        }
        updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, false)
        // The empty view is shown only when nothing is running and all five lists are empty.
        updateSearchStatus(
            SearchStatusEnum.SEARCH_EMPTY,
            !hasAiData && searchResponse.contacts.isNullOrEmpty() && searchResponse.groups.isNullOrEmpty() && searchResponse.msg.isNullOrEmpty() && searchResponse.note.isNullOrEmpty() && searchResponse.reminder.isNullOrEmpty()
        )
        val contacts = searchResponse.contacts
        if (!contacts.isNullOrEmpty()) {
            binding!!.llContacts.visibility = View.VISIBLE
            // For example, 7 contacts with none vague show the "more" link. If any match is vague,
            // the link stays hidden whatever the count.
            binding!!.llMoreContacts.visibility = setGone(contacts.size > pageSize && !contacts.any { it.searchResult?.isVagueSearch == true })
            mAdapterContacts.setList(contacts.subListLength(pageSize))
            // The spacer under contacts shows only when some section below has results.
            binding!!.vContactsBottomSpace.visibility = setGone(searchResponse.groups.isNotEmpty() || searchResponse.msg.isNotEmpty() || searchResponse.note.isNotEmpty() || searchResponse.reminder.isNotEmpty())
        } else {
            binding!!.llContacts.visibility = View.GONE
        }
        val groups = searchResponse.groups
        if (!groups.isNullOrEmpty()) {
            binding!!.llGroups.visibility = View.VISIBLE
            binding!!.llMoreGroups.visibility = setGone(groups.size > pageSize)
            mAdapterGroups.setList(groups.subListLength(pageSize))
            binding!!.vGroupBottomSpace.visibility = setGone(searchResponse.msg.isNotEmpty() || searchResponse.note.isNotEmpty() || searchResponse.reminder.isNotEmpty())
        } else {
            binding!!.llGroups.visibility = View.GONE
        }
        // Messages, notes and reminders are redrawn here only in the all-types and memory scopes.
        if (GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL == searchType || GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY == searchType) {
            val msgs = searchResponse.msg
            if (!msgs.isNullOrEmpty()) {
                binding!!.llMessages.visibility = View.VISIBLE
                binding!!.llMoreMessages.visibility = setGone(msgs.size > pageSize)
                mAdapterMessages.setList(msgs.subListLength(pageSize))
                binding!!.vMessagesBottomSpace.visibility = setGone(searchResponse.note.isNotEmpty() || searchResponse.reminder.isNotEmpty())
            } else {
                binding!!.llMessages.visibility = View.GONE
            }
            val notes = searchResponse.note
            if (!notes.isNullOrEmpty()) {
                binding!!.llMemos.visibility = View.VISIBLE
                binding!!.llMoreMemos.visibility = setGone(searchResponse.note.size > pageSize)
                mAdapterNotes.setList(searchResponse.note.subListLength(pageSize))
                binding!!.vMemosBottomSpace.visibility = setGone(searchResponse.reminder.isNotEmpty())
            } else {
                binding!!.llMemos.visibility = View.GONE
            }
            val reminders = searchResponse.reminder
            if (!reminders.isNullOrEmpty()) {
                binding!!.llCalendars.visibility = View.VISIBLE
                binding!!.llMoreCalendars.visibility = setGone(searchResponse.reminder.size > pageSize)
                mAdapterReminders.setList(searchResponse.reminder.subListLength(pageSize))
                binding!!.vCalendarsBottomSpace.visibility = setGone(false)
            } else {
                binding!!.llCalendars.visibility = View.GONE
            }
        }
        // The AI header shows for a non-empty keyword with at least one result of any kind,
        // outside select mode.
        val showHeader = !contactSearchOnly && keyword.length > 0 && !(searchResponse.contacts.isEmpty() && searchResponse.groups.isEmpty() && searchResponse.msg.isEmpty() && searchResponse.note.isEmpty() && searchResponse.reminder.isEmpty())
        binding!!.layoutAiSearchHead.root.visibility = setGone(showHeader)
        aiSearchHeader?.visibility = setGone(showHeader)
    }

    /**
     * Sends a note or other application item to the chat held in GlobalSendHelper, with the text
     * and flags from the preview dialog. On success the activity finishes with RESULT_OK.
     */
    fun forwardMessage(user: ForwardBean, resultMap: Map<String, Any?>?) {
        val chatInfo = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        val inputContent = resultMap?.get("inputContent") as? String
        val msgFilterText = resultMap?.get("msgFilterText") as? Int
        val concatFlag = resultMap?.get("concatFlag") as? Int
        val forwardBean = ForwardBean().apply {
            this.msgFilterText = msgFilterText
            this.concatFlag = concatFlag
            this.fullName = AccountManager.Companion.instance.fullName
            this.content = inputContent
            this.applicationType = user.applicationType
            this.forwardContentTypeEnum = user.forwardContentTypeEnum
            this.id = user.id
            this.taskType = chatInfo.taskTypeEnum.taskTypeCode
            this.currType = chatInfo.taskTypeEnum.taskTypeCode
            this.currId = chatInfo.relatedId
            this.headImgUrl = AccountManager.Companion.instance.headImgThumbnailUrl
            this.deviceId = DeviceIdProvider.getDeviceId(this@GlobalSearchActivity)
            // The single receiver is the current chat, and the same id and type are set as currId
            // and currType.
            this.receiverList.add(Receiver(chatInfo.relatedId, chatInfo.taskTypeEnum.taskTypeCode))
            this.replyId = currentTag
            this.concatFlag = 1
        }
        ApiManager.INSTANCE.shareApplication("", forwardBean, object : ApiCallback<BaseListBean<Message>>() {
            override fun onSuccess(t: BaseListBean<Message>) {
                dismissLoadingDialog()
                showToast(getString(R.string.toast_sent), R.drawable.icon_toast_success)
                mInputSecurityKeyCheckLockDialog.dismissDialog()
                if (!forwardBean.replyId.isNullOrEmpty()) {
                    EventTracker.logError(ActionEvent.EventCode.CODE_CHAT_REPLY_MSG_SEND_SUCCESS, forwardBean.replyId)
                }
                setResult(RESULT_OK, Intent())
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }, this)
    }

    /**
     * Each call sets all three overlays at once, so a call for one status hides the others. For
     * example, (SEARCH_LOADING, false) hides the loading, failure and empty views together.
     */
    fun updateSearchStatus(searchStatusEnum: SearchStatusEnum, showEmpty: Boolean) {
        // The empty view needs both the stored keyword and non-blank text in the box, so clearing
        // the box never leaves it showing.
        val shouldShowAiEmpty = searchStatusEnum == SearchStatusEnum.SEARCH_EMPTY && showEmpty && keyword.length > 0 && binding!!.etGlobalSearchContent.text.toString().trim().length > 0
        binding!!.searchResultEmptyView.visibility = setGone(shouldShowAiEmpty)
        if (shouldShowAiEmpty) {
            // The AI prompt in the empty view is offered only when the screen was opened without
            // search content.
            if (SearchIntentHelper.getSearchContent(intent).isEmpty()) {
                binding!!.searchResultEmptyView.showKeyword(keyword, true, AiSearchHelper.getSearchSourceCode(searchType))
            } else {
                binding!!.searchResultEmptyView.showKeyword(keyword, false)
            }
        }
        binding!!.layoutSearchLoading.root.visibility = setGone(searchStatusEnum == SearchStatusEnum.SEARCH_LOADING && showEmpty)
        binding!!.layoutSearchFailed.root.visibility = setGone(searchStatusEnum == SearchStatusEnum.SEARCH_FAILED && showEmpty)
    }

    /**
     * Copies the intent extras into fields, then applies the scope. keyword must be set before
     * applySearchType, because it decides whether the AI header is added.
     */
    fun handleIntent() {
        SearchIntentHelper.apply {
            lastQuery = getDataId(intent)
            keyword = getSearchContent(intent)
            groupSearchActive = isShowSenderName(intent)
            messageCount = getTaskType(intent)
            endPosition = getSubTaskType(intent)
            isFiltering = isOperatorContact(intent)
            isFromChat = isManagerContact(intent)
            maxResultCount = getNotebookType(intent) ?: -1
            // Both contactSearchOnly and isSelectNote come from IS_SELECT_MODE.
            contactSearchOnly = isSelectMode(intent)
            isSelectNote = isSelectMode(intent)
            isMultiSelect = isSelectMultiple(intent)
            isSelectForSpark = isResultSpark(intent)
            currentTag = getReplyMsgId(intent)
            applySearchType(getSearchType(intent))
            searchKeyword = getTagId(intent)
            // With no keyword, the input gets focus and the keyboard opens 200 ms later.
            if (keyword.isNullOrEmpty()) {
                binding!!.etGlobalSearchContent.requestFocus()
                binding!!.etGlobalSearchContent.postDelayed({ showKeyboard(this@GlobalSearchActivity) }, 200L)
            }
            // With a preset keyword, the loading layout shows at once, before the first results.
            updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, keyword.isNotEmpty())
            // Contacts-only scopes title the section as contacts. The others title it as chats and
            // contacts.
            if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS || searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS) {
                binding!!.tvContactsTitle.setText(R.string.tab_contacts)
                binding!!.tvContactMore.setText(R.string.search_contacts_more)
            } else {
                binding!!.tvContactsTitle.setText(R.string.search_chats_and_contacts)
                binding!!.tvContactMore.setText(R.string.search_chats_contacts_more)
            }
            Logger.info(logTag, "mGlobalSearchTypeEnum:$searchType")
            when (searchType) {
                GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS -> binding!!.etGlobalSearchContent.setHint(R.string.search_hint_input_chats_and_contacts)
                GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS -> binding!!.etGlobalSearchContent.setHint(R.string.search_hint_input_groups)
                GlobalSearchTypeEnum.GLOBAL_SEARCH_MESSAGES -> binding!!.etGlobalSearchContent.setHint(R.string.search_hint_input_messages)
                GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE -> binding!!.etGlobalSearchContent.setHint(R.string.search_hint_input_memos)
                GlobalSearchTypeEnum.GLOBAL_SEARCH_REMINDER, GlobalSearchTypeEnum.GLOBAL_SEARCH_CALENDAR -> binding!!.etGlobalSearchContent.setHint(R.string.search_hint_input_calendar)
                else -> binding!!.etGlobalSearchContent.setHint(R.string.common_btn_search)
            }
            // In the all-types scope, the hint and recommendations show only while the box is
            // empty.
            if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL) {
                binding!!.tvGlobalSearchHint.visibility = setGone(binding!!.etGlobalSearchContent.text.isNullOrEmpty())
                binding!!.groupRecommend.visibility = setGone(binding!!.etGlobalSearchContent.text.isNullOrEmpty())
            }
        }
    }

    override fun initBinding() {
        binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
    }

    /**
     * Marks the search API as started and starts its timer.
     */
    private fun startTimedSearch() {
        // Sets hasPendingSearch and starts the timer under accountId. The start callback does
        // nothing, and the finish callback runs onSearchTimeout.
        Logger.info(logTag, "startSearchApi")
        hasPendingSearch = true
        TimerManager.startTimer(
            accountId,
            timeoutMillis,
            { emptyDialogCallback() },
            { onSearchTimeout() },
            TimeUnit.SECONDS
        )
    }

    private fun getHandleEnterDialog(): HandleEnterDialog {
        return handleEnterDialog
    }

    private fun getExtensionDialog(): ExtensionDialog {
        return extensionDialog
    }

    /**
     * Contact search for the contacts-only scope, with vague matching on. Null entries are dropped
     * before handleContactResults.
     */
    private fun searchContacts() {
        Logger.warn(logTag, "searchContacts start")
        val hasSessions = !isFiltering && sessions?.isNotEmpty() == true
        getContactSearchEngine().startSearchContact(
            allContacts,
            sessions,
            keyword,
            hasSessions,
            true
        ) { dbContactList2: List<DBContact?>? ->
            handleContactResults(dbContactList2?.filterNotNull())
        }
    }

    private val contactSearchTask by lazy { SearchContactTask() }

    private fun getContactSearchEngine(): SearchContactTask {
        return contactSearchTask
    }

    private fun getMessageSearchEngine(): SearchGroupTask {
        return messageSearchTask
    }

    /**
     * Group search for the groups-only scope. It clears the exclusions first, and keeps only the
     * DBContact entries of the engine's untyped result.
     */
    private fun searchGroups() {
        Logger.info(logTag, "searchGroup start")
        excludedContacts.clear()
        val hasSessions = !isFiltering && groupSessions?.isNotEmpty() == true
        getMessageSearchEngine().startSearchGroup(
            groupContacts,
            allGroups,
            groupSessions,
            groupUsers,
            keyword,
            hasSessions,
            true
        ) { result: List<Any?>? ->
            handleGroupResults(result?.filterIsInstance<DBContact>())
        }
    }

    /**
     * Stops all three engines and the API request. dispatchSearch, clearSearchResults and
     * onDestroy depend on this to drop stale results.
     */
    private fun cancelSearches() {
        getMessageSearchEngine().cancelSearch()
        getContactSearchEngine().stopSearch()
        getGroupSearchEngine().stopSearch()
        cancelSearchApi()
    }

    private val groupSearchTask by lazy { SearchContactTask() }

    private fun getGroupSearchEngine(): SearchContactTask {
        return groupSearchTask
    }

    /**
     * Every listed scope hides the back arrows, the divider and the icon. The other scopes show
     * the inside back arrow and the divider.
     */
    private fun updateSearchTypeVisibility(searchType: GlobalSearchTypeEnum) {

        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS
        ) {
            binding!!.ivGlobalSearchBack.visibility = View.GONE
            binding!!.ivGlobalSearchBackInside.visibility = View.GONE
            binding!!.vGlobalSearchDivider.visibility = View.GONE
            binding!!.ivGlobalSearchIcon.visibility = View.GONE
        } else {
            binding!!.ivGlobalSearchBack.visibility = View.GONE
            binding!!.ivGlobalSearchBackInside.visibility = View.VISIBLE
            binding!!.vGlobalSearchDivider.visibility = View.VISIBLE
            binding!!.ivGlobalSearchIcon.visibility = View.GONE
        }
    }

    /**
     * Message search for the messages scope. Sender ids from the intent are used once and then
     * reset to null, so later typing searches by content and by newly matched contacts.
     */
    private fun performSearch() {
        searchResponse.msg.clear()
        if (intentKeywords != null) {
            val values = ArrayList<String>()
            values.addAll(intentKeywords!!)
            intentKeywords = null
            performSearch(null, values)
            return
        }
        // Otherwise it starts a content search and, in parallel, an exact contact match whose ids
        // drive a sender search.
        contactResults.clear()
        searchMessagesByContent()
        val hasSessions = !isFiltering && sessions?.isNotEmpty() == true
        // Vague matching is off, since collectMatchedContactIds keeps only exact matches anyway.
        getGroupSearchEngine().startSearchContact(
            allContacts,
            sessions,
            keyword,
            hasSessions,
            false
        ) { result: List<DBContact?>? ->
            handleMatchedContacts(result?.filterNotNull())
        }
    }

    private fun getSearchHelper(): ShareController {
        return forwardDialog
    }

    private fun getOrganizationDialog(): TeamAddMemberDialog {
        return organizationDialog
    }

    /**
     * Cancels the throttle timer, the API request, the engines and both coroutine jobs. The jobs
     * run outside lifecycleScope and would otherwise outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.info("GlobalSearch", "onDestroy")
        TimerManager.cancelTimer("time_TeamAddMemberDialog")
        searchDisposable?.let {
            it.dispose()
            searchDisposable = null
        }
        cancelSearches()

        searchJob?.cancel()
        searchJob = null
        messageSearchJob?.cancel()
        messageSearchJob = null
    }

    /**
     * Hides the keyboard when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        SoftKeyBoardListener.hideSoftKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Highlights the given terms in the base color, optionally matching Chinese characters to
     * pinyin. Empty content gives an empty span, and no terms leave the text plain.
     */
    private fun highlightContent(
        content: String?, searchContentList: List<String?>?,
        isMatchChineseToPinyin: Boolean
    ): SpannableString {
        if (content.isNullOrEmpty()) {
            return SpannableString("")
        }
        return if (!searchContentList.isNullOrEmpty()) {
            KeywordHighlighter.highlightAll(
                ContextCompat.getColor(
                    this@GlobalSearchActivity, com.dorridor.npc.R.color.base_color
                ), content, searchContentList.filterNotNull(), false, isMatchChineseToPinyin
            )
        } else {
            SpannableString(content)
        }
    }

    /**
     * Searches messages by content across sessions, asking for searchLimit + 1 rows. Any earlier
     * content search is cancelled. hasMessageFilter stays set until the results reach
     * SearchTimedResultCollector.
     */
    private fun searchMessagesByContent() {
        Logger.info(logTag, "searchMessageByContent start")
        val startTime = System.currentTimeMillis()
        hasMessageFilter = true
        messageSearchJob?.cancel()
        messageSearchJob = null
        messageSearchJob = CoroutineScope(Dispatchers.Main).launch {
            createMessageByContentFlow(
                null,
                searchLimit + 1L
            ).collect(
                SearchTimedResultCollector(this@GlobalSearchActivity, startTime)
            )
        }
    }

    /**
     * An empty content string gives an empty span without splitting the keyword.
     */
    private fun highlightSearchKeyword(content: String, isMatchChineseToPinyin: Boolean): SpannableString {
        if (TextUtils.isEmpty(content)) {
            return SpannableString("")
        }
        val stringList = SearchUtil.splitKeywords(keyword)
        return KeywordHighlighter.highlightAll(
            ContextCompat.getColor(this, com.dorridor.npc.R.color.base_color),
            content, stringList, false, isMatchChineseToPinyin
        )
    }

    /**
     * Runs the content query on Dispatchers.IO and emits one list, or null when the keyword is
     * blank.
     */
    private fun createMessageByContentFlow(sessionId: String?, limitCount: Long?): Flow<MutableList<DBMessage>?> {
        return flow {
            emit(searchMessagesByContentInSession(sessionId, limitCount)?.toMutableList())
        }.flowOn(Dispatchers.IO)
    }

    private fun searchMessagesBySendIds(sessionId: String?, sendIds: List<String?>?, limitCount: Long?): List<DBMessage>? {
        if (keyword.isNotBlank()) {
            Logger.info(logTag, "getSearchMessage mSearchContent:$keyword sendIds:${sendIds?.size}")
            val startTime = System.currentTimeMillis()
            var searchMessage: List<DBMessage>? = null
            try {
                val myContactId = DBContactsManage.getDBContactByFlags()?.contactId
                searchMessage = DBSearchManager.searchDBMessage(
                    keyword, sessionId, sendIds?.filterNotNull(), limitCount, flagsContactId = myContactId
                )
            } catch (e: Exception) {
                Logger.warn(logTag, "getSearchMessage:${e.message}")
            }
            Logger.info(logTag, "getSearchMessage count:${searchMessage?.size} runTime:${System.currentTimeMillis() - startTime}ms")
            return searchMessage
        }
        return null
    }

    private fun createMessageBySendIdsFlow(sessionId: String?, sendIds: List<String?>?, limitCount: Long?): Flow<MutableList<DBMessage>?> {
        return flow {
            emit(searchMessagesBySendIds(sessionId, sendIds, limitCount)?.toMutableList())
        }.flowOn(Dispatchers.IO)
    }

    override fun setNavBarColorRes(colorRes: Int) {
        navBarColorRes = colorRes
    }

    /**
     * Returns null for a blank keyword. A query error is logged and also gives null, so the
     * collector treats it like no results.
     */
    private fun searchMessagesByContentInSession(sessionId: String?, limitCount: Long?): List<DBMessage>? {
        if (keyword.isNotBlank()) {
            Logger.info(logTag, "getSearchMessageByContent sessionId:$sessionId mSearchContent:$keyword")
            val startTime = System.currentTimeMillis()
            var searchMessage: List<DBMessage>? = null
            try {
                searchMessage = DBSearchManager.searchDBMessage(keyword, sessionId, null, limitCount);
            } catch (e: Exception) {
                Logger.warn(logTag, "getSearchMessageByContent:${e.message}")
            }
            Logger.info(logTag, "getSearchMessageByContent count:${searchMessage?.size} runTime:${System.currentTimeMillis() - startTime}ms")
            return searchMessage
        }
        return null
    }

    /**
     * Unlike the content queries, this passes an empty keyword together with the sender ids, with
     * no blank-keyword guard.
     */
    private fun searchMessagesBySender(sessionId: String?, sendIds: List<String?>?, limitCount: Long?): List<DBMessage>? {
        Logger.info(logTag, "getSearchMessage  sendIds:${sendIds?.size}")
        val startTime = System.currentTimeMillis()
        var searchMessage: List<DBMessage>? = null
        try {
            searchMessage = DBSearchManager.searchDBMessage("", sessionId, sendIds?.filterNotNull(), limitCount)
        } catch (e: Exception) {
            Logger.warn(logTag, "getSearchMessage:${e.message}")
        }
        Logger.info(logTag, "getSearchMessage count:${searchMessage?.size} runTime:${System.currentTimeMillis() - startTime}ms")
        return searchMessage
    }

    /**
     * 查询消息的流函数
     *
     * @param sessionId 会话ID
     * @param sendIds 消息ID列表
     * @param limitCount 限制数量
     * @return Flow<List<DBMessage>> 返回查询结果的流
     */
    private fun searchMessageFlow(
        sessionId: String? = null,
        sendIds: List<String>? = null,
        limitCount: Long? = null
    ): Flow<List<DBMessage>> = flow {
        // A null result is sent as an empty list, so collectors always receive a list.
        val result = searchMessagesBySender(sessionId, sendIds, limitCount) ?: emptyList()
        emit(result)
    }.flowOn(Dispatchers.IO)  // 指定在 IO 线程执行查询

    /**
     * 筛选通讯录搜索结果，返回保留的联系人ID
     */
    private fun collectMatchedContactIds(contacts: List<DBContact>?): List<String>? {
        if (contacts.isNullOrEmpty()) return null  // 如果联系人为空，返回空
        // contactResults holds only this call's kept contacts. A missing edit distance counts as
        // 99 and passes, while a distance of 2 is dropped. A contact with a null id is removed
        // before the ids are mapped.
        contactResults.clear()
        // 排除无ID、电话、邮箱、模糊、拼音及编辑距离小于99的匹配结果
        contactResults.addAll(contacts.filterNot {
            (it.contactId.isNullOrEmpty()) || (
                    it.searchResult?.searchType == ContactSearchResultTypeEnum.PHONE ||
                            it.searchResult?.searchType == ContactSearchResultTypeEnum.EMAIL ||
                            it.searchResult?.isVagueSearch == true ||
                            it.searchResult?.isChinesePinyinSearch == true ||
                            (it.searchResult?.levenshteinDistance ?: 99) < 99)
        })
        return contactResults.map {
            it.contactId ?: ""
        }.toList()
    }

    /**
     * 开始搜索
     */
    private fun requestGlobalSearch() {
        // Clears searchResponse, marks the API search as running and drops any earlier request
        // before checking the network.
        searchResponse.clear()
        resetSearch()
        cancelSearchApi()

        // 检查网络
        if (!isCheckNetworkToast(false)) return

        val requestParams = mutableMapOf<String, Any>()
        requestParams["keyword"] = keyword
        requestParams["type"] = -1

        // 搜索超时
        startTimedSearch()

        // Both outcomes clear the timer cache and the running flag before redrawing, so the redraw
        // is not held back by this search.
        val disposable = object : ApiCallback<BaseDataBean<GlobalSearchResp>>() {
            override fun onFailed(e: Throwable) {
                Logger.log(logTag, "globalSearch onFailed")
                TimerManager.clearSearchCache(accountId)
                // 设置UI状态为空，搜索失败
                setSearchingContacts(false)
                Logger.log(logTag, "ApiGlobalSearch onFailed")
                updateEmptyState(true)
            }

            override fun onSuccess(bean: BaseDataBean<GlobalSearchResp>) {
                Logger.log(logTag, "globalSearch onSuccess")
                TimerManager.clearSearchCache(accountId)
                // 更新UI状态为成功
                setSearchingContacts(false)
                val result = bean.data
                if (result != null) {
                    // 设置提醒，会议，其他返回值会用到
                    result.calendar.forEach { memo ->
                        if (!memo.byDayIndex.isNullOrEmpty()) {
                            memo.setBySetPos(memo.byDayIndex)
                        }
                        memo.setBySetPos(memo.byDayIndex)

                    }
                    // Only notes and calendar entries are taken from the reply. Contacts, groups
                    // and messages come from the local searches.
                    searchResult.note = result.note
                    searchResult.reminder = result.calendar
                }
                Logger.log(logTag, "ApiGlobalSearch onSuccess")
                // The redraw counts as empty only when both notes and calendar entries are empty
                // or missing.
                updateEmptyState(bean.data?.note.isNullOrEmpty() && bean.data?.calendar.isNullOrEmpty())
            }
        }.apply {
            mIsShowToastMsg = false
        }
        searchDisposable = ApiManager.INSTANCE.globalSearch(requestParams, disposable, this)
    }

    /**
     * 根据消息ID搜索消息
     */
    private fun searchMessagesBySendIds(searchSendIds: List<String>?) {
        // An empty or null id list starts nothing and leaves the running sender search in place.
        if (searchSendIds.isNullOrEmpty()) return// 如果消息ID为空，直接返回

        isPerformingSearch = true  // 设置为执行状态
        searchJob?.cancel()

        // 整个搜索任务都在主线程作用域中执行
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            // Duplicate ids are dropped, so ["a", "b", "a"] becomes ["a", "b"], and at most
            // searchLimit + 1 rows are requested.
            searchMessageFlow(sendIds = searchSendIds.toSet().toList(), limitCount = searchLimit + 1L)
                .collect(SearchResultCollector(this@GlobalSearchActivity))
        }
    }

    /**
     * 跳转到聊天界面
     */
    private fun openSearchResult(
        relatedId: String?,
        taskTypeEnum: TaskTypeEnum?,
        contact: DBContact?,
        session: DBSession?,
        msg: DBMessage?
    ) {
        // The keyboard is hidden first and the chat opens 300 ms later, so the transition does not
        // start while the keyboard is still closing.
        SoftKeyBoardListener.hideSoftKeyboard(this@GlobalSearchActivity)
        binding!!.llRoot.postDelayed({
            openChatFromSearch(
                contact,
                session,
                msg,
                relatedId,
                taskTypeEnum
            )
        }, 300)

    }

    /**
     * 按关键字分页搜索笔记
     */
    private fun loadMoreNotes(isRefresh: Boolean) {
        // Searches notes through the API, 20 per page. true asks for the page after the last
        // loaded note. Without network, the load-more footer shows a failure.
        if (!isCheckNetworkToast(true)) {
            mAdapterNotes.loadMoreModule.loadMoreFail()
            return
        }
        val requestParams = mutableMapOf<String, Any>()
        requestParams["pageSize"] = 20
        // The next page starts at the updateTime of the last note shown; the first page sends 0L.
        requestParams["dateTime"] =
            if (!isRefresh) 0L
            else mAdapterNotes.data.last().updateTime
        requestParams["keyword"] = keyword


        // Any earlier API request and its timer are dropped before this one starts.
        cancelSearchApi()
        val resultCallback = object : ApiCallback<BaseListBean<Message>>() {
            override fun onFailed(e: Throwable) {
                setSearchStatus(SearchStatusEnum.SEARCH_FAILED, true)
                mAdapterNotes.loadMoreModule.loadMoreFail()
                searchView?.visibility = setGone(!(contactSearchOnly || mAdapterNotes.data.isEmpty()))
            }

            override fun onSuccess(bean: BaseListBean<Message>) {
                setSearchStatus(SearchStatusEnum.SEARCH_LOADING, false)
                val data = bean.data
                if (isRefresh) {
                    // For example, 20 returned items keep load-more on, while 13 mark the end.
                    if (data.size < 20) mAdapterNotes.loadMoreModule.loadMoreEnd(true)
                    else mAdapterNotes.loadMoreModule.loadMoreComplete()
                    mAdapterNotes.addData(data)
                } else {
                    binding!!.llMemos.setVisibility(View.VISIBLE)
                    binding!!.llMoreMemos.setVisibility(View.GONE)
                    setSearchStatus(SearchStatusEnum.SEARCH_EMPTY, data.isEmpty())
                    mAdapterNotes.setList(data)
                    // Load-more is enabled only when a full page of 20 came back (after setList, whose
                    // reset turns it on again).
                    mAdapterNotes.loadMoreModule.isEnableLoadMore = data.size >= 20
                    binding!!.rvGlobalSearchMemos.scrollToPosition(0)
                }
                // In the single-type scopes, the list shows only when there are notes and the
                // screen is not in select mode.
                searchView?.visibility = setGone(!(contactSearchOnly || mAdapterNotes.data.isEmpty()))
            }
        }.apply {
            mIsShowToastMsg = false
        }
        searchDisposable = ApiManager.INSTANCE.searchSpark(requestParams, resultCallback, this)
    }

    /**
     * 搜索结果收集器
     */
    private inner class SearchResultCollector(private val context: Context) : FlowCollector<List<DBMessage>?> {
        /**
         * Handles the results of a sender-based message search on the main thread. An empty result
         * hides the messages section and finishes the search. Otherwise all returned rows go into
         * the adapter.
         */
        override suspend fun emit(value: List<DBMessage>?) {
            withContext(Dispatchers.Main) { // 确保在主线程更新UI

                // 处理搜索结果为空的情况
                if (value.isNullOrEmpty()) {
                    Logger.log(logTag, "configureMemosUI, value is empty")
                    if (!contactSearchOnly) {
                        binding!!.llMessages.visibility = View.GONE
                        binding!!.llMoreMessages.visibility = View.GONE
                    }
                    isPerformingSearch = false
                    searchJob = null
                    return@withContext
                }

                // 更新搜索结果
                mAdapterMessages.setList(value)
                Logger.log(logTag, "configureMemosUI, value is not empty: ${value.size}")
                if (!contactSearchOnly) {
                    binding!!.llMessages.visibility = View.VISIBLE
                    // 根据搜索结果调整显示
                    binding!!.llMoreMessages.visibility = setGone(value.size > searchLimit)
                    binding!!.rvGlobalSearchMessages.scrollToPosition(0)
                }
                AppScrollKeyListener.setRecyclerViewHeightState(context, binding!!.rvGlobalSearchMessages, searchLimit)
            }
        }
    }

    /**
     * Searches reminders by the current keyword, 20 per page; [isLoadMore] appends the next page
     * instead of replacing the list.
     */
    fun searchReminders(isLoadMore: Boolean) {
        if (!isCheckNetworkToast(true)) {
            mAdapterReminders.loadMoreModule.loadMoreFail()
            return
        }
        val req = PageReq()
        req.keyword = searchContent
        req.pageSize = 20
        // Cursor paging: the next page starts after the createTime of the last loaded reminder. A
        // fresh search or an empty list sends null, which asks for the first page.
        req.nextPageStartTime = if (isLoadMore && mAdapterReminders.data.isNotEmpty()) {
            mAdapterReminders.data.last().createTime
        } else {
            null
        }
        // The request is stored in searchDisposable, so cancelSearchApi and text changes can drop
        // it.
        searchDisposable = ApiManager.INSTANCE.searchReminderByMessage(req, object : ApiCallback<BaseListBean<Message>>() {
            override fun onFailed(e: Throwable) {
                updateSearchStatus(SearchStatusEnum.SEARCH_FAILED, true)
                mAdapterReminders.loadMoreModule.loadMoreFail()
                // The list shows only when reminders exist and the screen is not in select mode.
                searchView?.visibility = setGone(!contactSearchOnly && mAdapterReminders.data.isNotEmpty())
            }

            override fun onSuccess(t: BaseListBean<Message>) {
                updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, false)
                val data = t.data
                if (isLoadMore) {
                    if (data.size < 20) {
                        mAdapterReminders.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapterReminders.loadMoreModule.loadMoreComplete()
                    }
                    mAdapterReminders.addData(data)
                } else {
                    binding!!.llCalendars.visibility = View.VISIBLE
                    binding!!.llMoreCalendars.visibility = View.GONE
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, data.isEmpty())
                    mAdapterReminders.setList(data)
                    // On a fresh search, load-more is enabled only when the first page came back
                    // full (20 items); after setList, whose reset turns it on again.
                    mAdapterReminders.loadMoreModule.isEnableLoadMore = data.size >= 20
                    binding!!.rvGlobalSearchCalendars.scrollToPosition(0)
                }
                searchView?.visibility = setGone(!contactSearchOnly && mAdapterReminders.data.isNotEmpty())
            }
        }.apply { mIsShowToastMsg = false }, this)
    }

    /**
     * Starts this screen and reads its extras. Each getter here reads one key that start writes,
     * so the keys must stay the same on both sides.
     */
    object SearchIntentHelper {

        fun start(
            context: Context,
            searchTypeEnum: GlobalSearchTypeEnum = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL,
            searchContent: String = "",
            taskType: Int? = null,
            dataId: String? = null,
            isShowSenderName: Boolean = true,
            isOperatorContact: Boolean = false,
            isManagerContact: Boolean = false,
            subTaskType: Int? = null,
            tagId: String? = null,
            noteBookType: Int? = null,
            isSelectMode: Boolean = false,
            isResultSpark: Boolean = false,
            isSelectMultiple: Boolean = false,
            replyMsgId: String? = null,
            scene: String? = null,
            searchMsgSendId: List<String>? = null,
            requestCode: Int = -1,
            isFromContacts: Boolean = false, // callers from the contacts screens say so; the search itself reads no such flag
            isSingleType: Boolean = false
        ) {
            // Every launch goes through this one method, so it writes every extra, including
            // nulls, on each start.
            val intent = Intent(context, GlobalSearchActivity::class.java)
            intent.putExtra("searchType", searchTypeEnum.typeCode)
            intent.putExtra("searchContent", searchContent)
            intent.putExtra("searchTaskType", taskType)
            intent.putExtra("searchSubTaskType", subTaskType)
            intent.putExtra("searchDataId", dataId)
            intent.putExtra("isShowSenderName", isShowSenderName)
            intent.putExtra("is_operator_contact", isOperatorContact)
            intent.putExtra("is_manager_contact", isManagerContact)
            intent.putExtra("contact_tag_id", tagId)
            intent.putExtra("notebook_type", noteBookType)
            intent.putExtra("IS_SELECT_MODE", isSelectMode)
            intent.putExtra("EXTRAS_IS_RESULT_SPARK", isResultSpark)
            intent.putExtra("EXTRAS_REPLYMSG_ID", replyMsgId)
            intent.putExtra("EXTRAS_SELECT_MULTIPLE", isSelectMultiple)
            intent.putExtra("EXTRAS_SCENCE", scene)
            // Sender ids travel as a String array, which getSearchMsgSendIds turns back into a
            // list.
            intent.putExtra("EXTRAS_MSG_SEND_IDS", searchMsgSendId?.toTypedArray())
            // A result is requested only from an Activity context with a real request code; -1
            // means a plain start.
            if (context is Activity && requestCode != -1) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * An absent extra falls back to GLOBAL_SEARCH_ALL.
         */
        fun getSearchType(intent: Intent?): GlobalSearchTypeEnum {
            return GlobalSearchTypeEnum.getGlobalSearchTypeEnum(
                intent?.getIntExtra(
                    "searchType",
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL.typeCode
                ) ?: GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL.typeCode
            )
        }

        /**
         * Gives -1 when the extra is absent and null only when there is no intent. getSubTaskType
         * and getNotebookType work the same way.
         */
        fun getTaskType(intent: Intent?): Int? {
            return intent?.getIntExtra("searchTaskType", -1)
        }

        fun getSubTaskType(intent: Intent?): Int? {
            return intent?.getIntExtra("searchSubTaskType", -1)
        }

        /**
         * The content is trimmed, and a missing value becomes an empty string.
         */
        fun getSearchContent(intent: Intent?): String {
            return (intent?.getStringExtra("searchContent") ?: "").trim()
        }

        fun getDataId(intent: Intent?): String? {
            return intent?.getStringExtra("searchDataId")
        }

        fun isShowSenderName(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("isShowSenderName", true) ?: true
        }

        fun isOperatorContact(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("is_operator_contact", false) ?: false
        }

        fun isManagerContact(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("is_manager_contact", false) ?: false
        }

        fun getTagId(intent: Intent?): String? {
            return intent?.getStringExtra("contact_tag_id")
        }

        fun getNotebookType(intent: Intent?): Int? {
            return intent?.getIntExtra("notebook_type", -1)
        }


        fun isSelectMode(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("IS_SELECT_MODE", false) ?: false
        }

        fun isResultSpark(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("EXTRAS_IS_RESULT_SPARK", false) ?: false
        }

        fun isSelectMultiple(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("EXTRAS_SELECT_MULTIPLE", false) ?: false
        }

        fun getReplyMsgId(intent: Intent?): String? {
            return intent?.getStringExtra("EXTRAS_REPLYMSG_ID")
        }

        fun getScene(intent: Intent?): String? {
            return intent?.getStringExtra("EXTRAS_SCENCE")
        }

        fun getSearchMsgSendIds(intent: Intent?): List<String>? {
            return intent?.getStringArrayExtra("EXTRAS_MSG_SEND_IDS")?.toList()
        }

    }

    /**
     * Binds note and reminder rows. The row layout depends on the piece type, and both types share
     * the select icon, the thumbnail and the highlighted body.
     */
    inner class PieceSearchAdapter(private val pieceType: PieceTypeEnum) : BaseModuleAdapter<Message>(R.layout.item_global_search_app) {
        override fun mConvert(holder: BaseViewHolder, item: Message, position: Int) {
            when (pieceType) {
                PieceTypeEnum.PIECE_TYPE_REMINDER -> {
                    holder.setGone(R.id.tv_date, true)
                    // Reminder rows hide the date and use the name line for the relative start and
                    // end time.
                    val timeReminder = RelativeTimeText.formatTimeSpan(this@GlobalSearchActivity,item.startTime, item.endTime)
                    holder.setText(R.id.tv_name,timeReminder)
                }

                PieceTypeEnum.PIECE_TYPE_NOTE -> {
                    holder.setGone(R.id.tv_date, false)
                    holder.setText(
                        R.id.tv_date,
                        TimeFormatUtil.formatRelativeDateTime(context, item.createTime)
                    )
                    val title = item.title ?: ""
                    val recyclerView = holder.getView<RecyclerView>(R.id.rv_label)
                    // Note titles are highlighted with the split keyword, without pinyin matching.
                    val titleKeywords = SearchUtil.splitKeywords(searchContent)
                    holder.setText(R.id.tv_name, highlightContent(title, titleKeywords, false))
                    bindLabels(recyclerView, position, item)
                }

                else -> {
                    holder.setGone(R.id.tv_date, false)
                    holder.setText(
                        R.id.tv_date,
                        TimeFormatUtil.formatDateTimeNumeric(item.createTime)
                    )
                    MessageTextUtils.getMessageTitle(this@GlobalSearchActivity,item)
                }
            }
            // The select icon shows only in multi-select mode. Its state is read from
            // DorlaDorCache on every bind, so notifyItemChanged refreshes it.
            holder.setGone(R.id.iv_select, searchDone.not())
            holder.getView<ImageView>(R.id.iv_select)?.isSelected  = DorlaDorCache.create().hasSpark(sparkId = item.id)
            val hasImg = (item.images?.size ?: 0) > 0
            // The image card shows only when the item has images, and it loads the first one.
            holder.getViewOrNull<CardView>(R.id.cv_search_app_img)?.visibility = setGone(hasImg)
            if (hasImg){
                holder.getViewOrNull<ImageView>(R.id.iv_search_app_img)?.let {
                    ImageLoader.loadImage(context,item.images?.firstOrNull(),it)
                }
            }
            // Reminders use their body directly. Other items use MessageTextUtils' summary,
            // trimmed around the match.
            val msgBody = if (pieceType == PieceTypeEnum.PIECE_TYPE_REMINDER) {
                item.body
            } else {
                MessageTextUtils.getMessageSummaryText(item,this@GlobalSearchActivity)
            }
            val body = msgBody.formatSearchResultContent(searchContent)
            val keywords = SearchUtil.splitKeywords(searchContent)


            // The name line is always made visible again here.
            holder.setGone(R.id.tv_name, false).setText(
                R.id.tv_msg_content, highlightContent(body, keywords, false)
                )
        }

    }
}
