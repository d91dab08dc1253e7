package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.content.Intent
import android.view.View
import app.binding.GlobalSearchBinding2
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.Receiver
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.im.helper.GlobalSendHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import io.reactivex.disposables.Disposable

// Members used here that are declared elsewhere in the class:
//   fun getSecurityDialog(activity: GlobalSearchActivity): ForwardPreviewDialog
//   fun showKeyboard(activity: GlobalSearchActivity)
//   fun applySearchType(value: GlobalSearchTypeEnum)
//   object SearchIntentHelper (nested in GlobalSearchActivity)
class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {
    private var navBarColor: Int

    override fun getNavBarColorRes(): Int = navBarColor

    protected val logTag: String

    private val pageSize: Int

    private lateinit var mAdapterContacts: BaseModuleAdapter<DBContact>

    private lateinit var mAdapterGroups: BaseModuleAdapter<DBContact>

    private lateinit var mAdapterMessages: BaseModuleAdapter<DBMessage>

    private lateinit var mAdapterNotes: BaseModuleAdapter<Message>

    private lateinit var mAdapterReminders: BaseModuleAdapter<Message>

    private var searchType: GlobalSearchTypeEnum

    private var keyword: String

    private var groupSearchActive: Boolean = false

    private val searchResponse: GlobalSearchResp

    private var contactSearchRunning: Boolean = false
    private var groupSearchRunning: Boolean = false
    private var hasMessageFilter: Boolean = false
    private var hasNoteFilter: Boolean = false
    private var isFiltering: Boolean = false
    private var isFromChat: Boolean = false
    private var searchKeyword: String? = null
    private var maxResultCount: Int? = null
    private var contactSearchOnly: Boolean = false
    private var messageCount: Int? = null
    private var endPosition: Int? = null
    private var lastQuery: String? = null
    private var contactsLoading: Boolean = false
    private var hasPendingSearch: Boolean = false
    private var currentTag: String? = null
    private var aiSearchHeader: View? = null
    private var searchDisposable: Disposable? = null

    fun showSearchResults(newDataIsEmpty: Boolean) {
        // Any of these flags means another search is still feeding results, so an empty batch
        // returns early and keeps what is already shown instead of flipping to the empty state.
        val hasAiData = contactSearchRunning || groupSearchRunning || hasMessageFilter || hasNoteFilter
        if (newDataIsEmpty && hasAiData) {
            return
        }
        // Passing false hides the loading, empty and failed views at once, because each one needs
        // its own status and a true flag.
        updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, false)
        // The empty view is shown only when no other search is running and all five lists are null
        // or empty.
        updateSearchStatus(
            SearchStatusEnum.SEARCH_EMPTY,
            !hasAiData && searchResponse.contacts.isNullOrEmpty() && searchResponse.groups.isNullOrEmpty() && searchResponse.msg.isNullOrEmpty() && searchResponse.note.isNullOrEmpty() && searchResponse.reminder.isNullOrEmpty()
        )
        val contacts = searchResponse.contacts
        if (!contacts.isNullOrEmpty()) {
            binding!!.llContacts.visibility = View.VISIBLE
            // The "more" row is hidden once any contact is a vague match, even when there are more
            // than pageSize contacts.
            binding!!.llMoreContacts.visibility = setGone(contacts.size > pageSize && !contacts.any { it.searchResult?.isVagueSearch == true })
            mAdapterContacts.setList(contacts.subListLength(pageSize))
            // The spacer under a section is shown only when some later section has data.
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
        // Messages, memos and reminders are refreshed only for the ALL and MEMORY types. For other
        // types these sections keep their last visibility.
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
                // Reminders are the last section, so their spacer is always hidden.
                binding!!.vCalendarsBottomSpace.visibility = setGone(false)
            } else {
                binding!!.llCalendars.visibility = View.GONE
            }
        }
        // This checks all five lists whatever the search type. Message data therefore still shows
        // the header in a contacts-only type, unless contactSearchOnly is set or the keyword is
        // empty.
        val showHeader = !contactSearchOnly && keyword.length > 0 && !(searchResponse.contacts.isEmpty() && searchResponse.groups.isEmpty() && searchResponse.msg.isEmpty() && searchResponse.note.isEmpty() && searchResponse.reminder.isEmpty())
        binding!!.layoutAiSearchHead.root.visibility = setGone(showHeader)
        aiSearchHeader?.visibility = setGone(showHeader)
    }

    /**
     * Built on first access and reused after that. It is already in loading state when first
     * shown.
     */
    val loadingDialog: ForwardPreviewDialog by lazy {
        ForwardPreviewDialog(this).apply {
            setLoading(true)
            setupWindow(this@GlobalSearchActivity)
        }
    }

    fun forwardMessage(user: ForwardBean, resultMap: Map<String, Any?>?) {
        // Without chat info from GlobalSendHelper there is no receiver, so nothing is sent and no
        // feedback is shown.
        val chatInfo = GlobalSendHelper.INSTANCE.chatInfoData ?: return
        // A missing key or a value of another type leaves the field null rather than throwing.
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
            // The only receiver is the current chat. taskType and currType both carry its task
            // type code.
            this.receiverList.add(Receiver(chatInfo.relatedId, chatInfo.taskTypeEnum.taskTypeCode))
            this.replyId = currentTag
            this.concatFlag = 1
        }
        ApiManager.INSTANCE.shareApplication("", forwardBean, object : ApiCallback<BaseListBean<Message>>() {
            override fun onSuccess(t: BaseListBean<Message>) {
                dismissLoadingDialog()
                showToast(getString(R.string.toast_sent), R.drawable.icon_toast_success)
                getSecurityDialog(this@GlobalSearchActivity).dismissDialog()
                // The event is logged only for replies, that is when the intent carried a reply
                // message id.
                if (!forwardBean.replyId.isNullOrEmpty()) {
                    EventTracker.logError(10159, forwardBean.replyId)
                }
                // Only a successful send returns RESULT_OK and closes the screen. On failure the
                // screen stays open with a toast.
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
     * Each status view needs both a matching status and showEmpty set to true. The empty view also
     * needs a non-empty keyword and non-blank text in the input.
     */
    fun updateSearchStatus(searchStatusEnum: SearchStatusEnum, showEmpty: Boolean) {
        val shouldShowAiEmpty = searchStatusEnum == SearchStatusEnum.SEARCH_EMPTY && showEmpty && keyword.length > 0 && binding!!.etGlobalSearchContent.text.toString().trim().length > 0
        binding!!.searchResultEmptyView.visibility = setGone(shouldShowAiEmpty)
        if (shouldShowAiEmpty) {
            // When the intent brought no search content, the empty view also gets true and a
            // source code derived from the search type.
            if (SearchIntentHelper.getSearchContent(intent).isEmpty()) {
                binding!!.searchResultEmptyView.showKeyword(keyword, true, AiSearchHelper.getSearchSourceCode(searchType))
            } else {
                binding!!.searchResultEmptyView.showKeyword(keyword, false)
            }
        }
        binding!!.layoutSearchLoading.root.visibility = setGone(searchStatusEnum == SearchStatusEnum.SEARCH_LOADING && showEmpty)
        binding!!.layoutSearchFailed.root.visibility = setGone(searchStatusEnum == SearchStatusEnum.SEARCH_FAILED && showEmpty)
    }

    fun handleIntent() {
        SearchIntentHelper.apply {
            lastQuery = getDataId(intent)
            keyword = getSearchContent(intent)
            groupSearchActive = isShowSenderName(intent)
            messageCount = getTaskType(intent)
            endPosition = getSubTaskType(intent)
            isFiltering = isOperatorContact(intent)
            isFromChat = isManagerContact(intent)
            // -1 stands in when the intent has no value.
            maxResultCount = getNotebookType(intent) ?: -1
            contactSearchOnly = isSelectMode(intent)
            contactsLoading = isSelectMultiple(intent)
            hasPendingSearch = isResultSpark(intent)
            currentTag = getReplyMsgId(intent)
            // This must run before the code below, which reads searchType for titles, hints and
            // the log line.
            applySearchType(getSearchType(intent))
            searchKeyword = getTagId(intent)
            if (keyword.isNullOrEmpty()) {
                binding!!.etGlobalSearchContent.requestFocus()
                // Inside apply, plain this is SearchIntentHelper, so the activity is named
                // explicitly. The keyboard opens 200 ms after the field takes focus.
                binding!!.etGlobalSearchContent.postDelayed({ showKeyboard(this@GlobalSearchActivity) }, 200L)
            }
            // The loading view appears only when the intent already carried a keyword.
            updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, keyword.isNotEmpty())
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
            // In ALL mode the hint and recommendations show only while the input is empty.
            if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL) {
                binding!!.tvGlobalSearchHint.visibility = setGone(binding!!.etGlobalSearchContent.text.isNullOrEmpty())
                binding!!.groupRecommend.visibility = setGone(binding!!.etGlobalSearchContent.text.isNullOrEmpty())
            }
        }
    }
}
