package com.dorridor.npc.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.FocusStyleHelper
import app.adapter.BaseModuleAdapter
import app.binding.GlobalSearchBinding2
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {

    companion object {
        @JvmStatic
        fun openMessageChat(
            activity: GlobalSearchActivity,
            contact: DBContact,
            session: DBSession,
            message: DBMessage,
            relatedId: String,
            taskType: TaskTypeEnum
        ) {
            // A finishing activity neither sends the event nor opens a chat.
            if (activity.isFinishing) return
            val fromSessionId: CharSequence? = activity.fromSessionId
            // With a source session set, only the matched message position is handed back
            if (!fromSessionId.isNullOrEmpty()) {
                // Only msgId and createTime are copied into a fresh DBMessage, so the rest of the
                // matched message is not sent with the event.
                EventTracker.send(10157, DBMessage().apply {
                    msgId = message.msgId
                    createTime = message.createTime
                })
                // With a source session set, the chat screen is never opened from here.
                return
            }
            // The title comes from the contact's group name, with the session name given to orStr
            // as the alternative. A null msgId is passed as an empty string.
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

        @JvmStatic
        fun showKeyboard(activity: GlobalSearchActivity) {
            // Only the finishing state is checked; the binding!! below still throws if the binding
            // is null.
            if (activity.isFinishing) return
            SoftKeyBoardListener.showSoftKeyBoard(activity.binding!!.etGlobalSearchContent)
        }
    }

    lateinit var mAdapterReminders: BaseModuleAdapter<Message>
    var allContacts: List<DBContact>? = null
    var groupContacts: List<DBContact>? = null
    var sessions: List<DBSession>? = null
    var groupUsers: List<DBGroupUser>? = null
    var allGroupUsers: List<DBGroupUser>? = null
    var isFiltering: Boolean = false
    var searchKeyword: String? = null
    var pageIndex: Int? = null
    var endPosition: Int? = null
    var maxResultCount: Int? = null
    var fromSessionId: String? = null
    var hasPendingSearch: Boolean = false
    var isSearching: Boolean = false
    var currentTag: String? = null
    var aiSearchHeader: View? = null
    var searchDisposable: Disposable? = null
    lateinit var mAdapterContacts: BaseModuleAdapter<DBContact>
    lateinit var mAdapterGroups: BaseModuleAdapter<DBContact>
    lateinit var mAdapterMessages: BaseModuleAdapter<DBMessage>
    lateinit var mAdapterNotes: BaseModuleAdapter<Message>
    var searchJob: Job? = null
    val logTag: String
    val timeoutMillis: Long
    val pageSize: Int
    val pageSize2: Int
    val maxResults: Int
    val accountId: String
    var searchType2: GlobalSearchTypeEnum
    var searchType: GlobalSearchTypeEnum
    var groupSearchActive: Boolean = false

    private fun setListener() {
        setupSearchInput()
        FocusStyleHelper.bindSelectionFocus(binding!!.etGlobalSearchContent, binding!!.llSearchInputContainer)
        binding!!.layoutNetworkError.tvRetry.setOnClickListener { onRetryClick(this@GlobalSearchActivity, it) }
        binding!!.llEvent.setOnClickListener { onEventClick(it) }
        binding!!.ivBack.setOnClickListener { onBackClick(this@GlobalSearchActivity, it) }
        binding!!.ivClose.setOnClickListener { onCloseClick(this@GlobalSearchActivity, it) }
        binding!!.tvTabContacts.setOnClickListener { onContactsTabClick(this@GlobalSearchActivity, it) }
        binding!!.tvTabGroups.setOnClickListener { onGroupsTabClick(this@GlobalSearchActivity, it) }
        binding!!.tvTabMessages.setOnClickListener { onMessagesTabClick(this@GlobalSearchActivity, it) }
        binding!!.tvTabNotes.setOnClickListener { onNotesTabClick(this@GlobalSearchActivity, it) }
        binding!!.tvTabReminders.setOnClickListener { onRemindersTabClick(this@GlobalSearchActivity, it) }

        binding!!.etGlobalSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any running search subscription is disposed before the results are cleared, so a
            // reply for the old text cannot fill the list for the new text.
            override fun afterTextChanged(s: Editable?) {
                if (searchDisposable != null) {
                    searchDisposable?.dispose()
                    searchDisposable = null
                }
                clearSearchResults()
                // Text that is only whitespace counts as empty, so every result section and the AI
                // entry are hidden. Other text only sets the loading status here; the search
                // itself is not started.
                if (s.isNullOrBlank()) {
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, false)

                    binding!!.llSearchResult?.visibility = View.GONE
                    binding!!.llContactsResult?.visibility = View.GONE
                    binding!!.llGroupsResult?.visibility = View.GONE
                    binding!!.llMessagesResult?.visibility = View.GONE
                    binding!!.llNotesResult?.visibility = View.GONE
                    binding!!.llRemindersResult?.visibility = View.GONE
                    binding!!.layoutAiSearch.llAiSearch.visibility = View.GONE
                    aiSearchHeader?.visibility = View.GONE
                } else {
                    updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, true)
                }

                // The type chips and their title change only on the all-types screen, where their
                // visibility follows whether the text is blank.
                if (searchType2 == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL) {
                    binding!!.llSearchTypes.visibility = s.isNullOrBlank().setGone()
                    binding!!.tvSearchTypesTitle.visibility = s.isNullOrBlank().setGone()
                }
            }
        })

        mAdapterMessages.setOnItemClickListener { adapter, view, position ->
            onMessageItemClick(this@GlobalSearchActivity, adapter, view, position)
        }

        mAdapterNotes.run {
            // Registering iv_select as a child view sends taps on it to onNoteChildClick, not to
            // the item click.
            addChildClickViewIds(R.id.iv_select)
            setOnItemChildClickListener { adapter, view, position ->
                onNoteChildClick(this@GlobalSearchActivity, adapter, view, position)
            }
            setOnItemClickListener { adapter, view, position ->
                onNoteItemClick(this@GlobalSearchActivity, adapter, view, position)
            }
        }

        mAdapterReminders.run {
            setOnItemClickListener { adapter, view, position ->
                onReminderItemClick(this@GlobalSearchActivity, adapter, view, position)
            }
        }

        // Touches on the scroll area and on the result list go to handlers that hide the keyboard.
        binding!!.svSearchContent.setOnTouchListener { view, event ->
            onSearchTouchHideKeyboard(this@GlobalSearchActivity, view, event)
        }

        binding!!.llSearchResult.setOnTouchListener { view, event ->
            onRootTouchHideKeyboard(this@GlobalSearchActivity, view, event)
        }
    }

    fun setupNoteLoadMore() {
        // Load-more is wired only in note-search mode; other search types get no listener.
        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE) {
            mAdapterNotes.loadMoreModule.setOnLoadMoreListener {
                loadMoreNotes(this@GlobalSearchActivity)
            }
        }
    }

    fun forwardNote(noteItem: FriendsResp) {
        // The target comes from GlobalSendHelper; when no chat target is held, nothing is
        // forwarded.
        val chatInfoData = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        // Group chats share the note directly. Any other target opens the forward picker with a
        // single-select note bean.
        if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_CHAT_GROUP) {
            getSearchHelper().startShareDefaults(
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
            getSearchHelper2().showForward(forwardBean, isMultiSelect = false, onCallback = {
                onForwardResult(this@GlobalSearchActivity, forwardBean, it)
            })
        }
    }

    fun loadGroupUsers() {
        // A contacts-only search never loads group users.
        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS) return
        // allGroupUsers is loaded once and kept on later calls, while groupUsers is reloaded on
        // every call.
        if (allGroupUsers == null) {
            allGroupUsers = DBManager.getDBGroupUserAllList(true)
        }
        groupUsers = DBManager.getDBGroupUserAllList(true)
    }

    /**
     * Replaces allContacts with the contacts matching searchKeyword. If the lookup returns null,
     * allContacts becomes null and nothing is logged.
     */
    fun logContacts() {
        allContacts = DBContactsManage.getSearchContacts(
            contactType = true,
            searchKey = searchKeyword,
            filterOrg = true,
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

    fun bindLabels(rvLabel: RecyclerView, position: Int, item: Message) {
        // The labels sit in a Ref holder so that the layout-change listener reads the same list
        // that was bound.
        val labelsData = Ref.ObjectRef<List<String>?>()
        labelsData.element = item.labels
        val colors = resources.getStringArray(R.array.memo_label_color_string_array)
        // Each bind creates a new label adapter and FlexboxLayoutManager for the row's
        // RecyclerView.
        val labelAdapter = MemoTagConverter(colors, this, R.layout.item_memo_label)
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.W(1)
        layoutManager.V(0)
        layoutManager.X(0)
        layoutManager.U(0)
        rvLabel.layoutManager = layoutManager
        rvLabel.adapter = labelAdapter
        labelAdapter.setList(labelsData.element)
        rvLabel.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            logFirstRowCount(
                layoutManager, labelsData, view,
                left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            )
        }
        // Visibility follows whether there is at least one label. Null labels count as zero.
        rvLabel.visibility = ((labelsData.element?.size ?: 0) > 0).setGone()
    }

    fun showAiSearchEntry() {
        binding!!.layoutAiSearch.llAiSearch.visibility = false.setGone()
        AiMessageUiHelper.setAiAvatar(binding!!.layoutAiSearch.ivAi)

        // The assistant name is null when no assistant record exists, and it is formatted into
        // both strings anyway.
        val aiAssistantName = DBContactsManage.getDBAiAssistant()?.getAiAssistantName(this)

        binding!!.layoutAiSearch.tvAiSearchMessage.text = getString(R.string.ai_search_message, aiAssistantName)
        binding!!.layoutAiSearch.tvAiSearchAsk.text = getString(R.string.ai_search_ask, aiAssistantName)
        binding!!.layoutAiSearch.llAiAsk.setOnClickListener {
            onAiSearchClick(this@GlobalSearchActivity, it)
        }
    }

    fun restartSearch() {
        // The previous job is cancelled and cleared before the message, contact and timed searches
        // start again.
        searchJob?.cancel()
        searchJob = null
        searchMessagesByContent()
        localSearchByContacts()
        startTimedSearch()
    }
}
