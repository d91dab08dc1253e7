package com.dorridor.npc.ui.search

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.GlobalSearchBinding2
import app.share.ShareController
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSearchManager
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.organization.dialog.TeamAddMemberDialog
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.util.search.SearchGroupTask
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2?>() {

    private var isFiltering = false
    private val handleEnterDialog: HandleEnterDialog by lazy {
        val callback: HandleEnterCallback = object : HandleEnterCallback {
            override fun onEnterSuccess(data: Any?) {
                // Both contact engines are flagged as cancelled before the dialog callback runs,
                // so contact searches still in flight don't deliver results after entry succeeds.
                getContactSearchEngine().isCancel = true
                getGroupSearchEngine().isCancel = true
                emptyDialogCallback()
            }
        }
        HandleEnterDialog(callback)
    }

    private var hasPendingSearch = false

    private var navBarColorRes: Int = 0

    private val organizationDialog: TeamAddMemberDialog by lazy {
        val callback: SearchOrganizationCallback = object : SearchOrganizationCallback {
            override fun onInvitation(finalUserIds: ArrayList<String?>?) {
                this@GlobalSearchActivity.finish()
            }

            override fun onDismiss() {

            }
        }
        TeamAddMemberDialog(callback, true, null, null)
    }

    override fun initBinding() {
        binding = GlobalSearchBinding2.inflate(layoutInflater)
    }

    private val extensionDialog by lazy {
        ExtensionDialog(this, null) { _, _, _, _ ->

        }
    }

    private val emptyResultView by lazy {
        val engine = SearchGroupTask()
        engine
    }

    private var sessions: List<DBSession>? = null
    private var allContacts: List<DBContact>? = null
    private var contactResults = mutableListOf<DBContact?>()
    private var searchDisposable: Disposable? = null
    private var groupUsers: List<DBGroupUser>? = null

    private var hasMessageFilter = false

    private val logTag: String

    /**
     * Marks the search API as started and starts its timer.
     */
    private fun startTimedSearch() {
        Logger.info(logTag, "startSearchApi")
        // This flag is set before the timer starts, so the timer callbacks already see a pending
        // search.
        hasPendingSearch = true
        TimerManager.startTimer(
            accountId,
            timeoutMillis,
            { emptyDialogCallback() },
            { onSearchTimeout(this@GlobalSearchActivity) },
            TimeUnit.SECONDS
        )
    }

    private val timeoutMillis: Long

    private var sessions2: List<DBSession>? = null
    private var groupContacts: List<DBContact>? = null

    private var intentKeywords: List<String>? = null

    private val accountId: String

    var excludedContacts: MutableList<DBContact?> = mutableListOf()

    private fun getHandleEnterDialog(): HandleEnterDialog {
        return handleEnterDialog
    }


    private fun getExtensionDialog(): ExtensionDialog {
        return extensionDialog
    }

    private fun searchContacts() {
        Logger.warn(logTag, "searchContacts start")
        // Sessions are passed as a hint only when no filter is active and the list is non-empty; a
        // null list counts as empty.
        val hasSessions = !isFiltering && sessions?.isNotEmpty() == true
        getContactSearchEngine().startSearchContact(
            allContacts,
            sessions,
            keyword,
            hasSessions,
            true
        ) { dbContactList2: List<DBContact?>? ->
            handleContactResults(this, dbContactList2)
        }
    }

    private val contactSearchEngine2 by lazy { SearchContactTask() }
    private fun getContactSearchEngine(): SearchContactTask {
        return contactSearchEngine2
    }


    private fun getMessageSearchEngine(): SearchGroupTask {
        return emptyResultView
    }

    private var searchJob: Job? = null

    private fun searchGroups() {
        Logger.info(logTag, "searchGroup start")
        // Exclusions from the previous group search are cleared so they don't carry over into this
        // run.
        excludedContacts.clear()
        val hasSessions = !isFiltering && sessions2?.isNotEmpty() == true
        getMessageSearchEngine().startSearchGroup(
            groupContacts,
            allGroups,
            sessions2,
            groupUsers,
            keyword,
            hasSessions,
            true
        ) { result: List<Any?>? ->
            handleGroupResults(this, result)
        }
    }

    /**
     * Stops the message engine and both contact engines, then the search API.
     */
    private fun cancelSearches() {
        getMessageSearchEngine().cancelSearch()
        getContactSearchEngine().stopSearch()
        getGroupSearchEngine().stopSearch()
        cancelSearchApi()
    }

    private val groupSearchEngine2 by lazy { SearchContactTask() }
    private fun getGroupSearchEngine(): SearchContactTask {
        return groupSearchEngine2
    }

    private var messageSearchJob: Job? = null

    private var allGroups: List<DBContact>? = null


    private val forwardDialog by lazy {
        ShareController(this, getAppState().user_id)
    }

    private var keyword = ""
    private val searchResponse: GlobalSearchResp

    private fun updateSearchTypeVisibility(searchType: GlobalSearchTypeEnum) {

        // These search types hide the inner back button and the divider. Every other type shows
        // them. The outer back button and the icon are hidden in both branches.
        if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_MEMORY ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_NOTE ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS ||
            searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS
        ) {
            // binding is only set in initBinding, so this throws if called before it.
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

    private fun performSearch() {
        searchResponse.msg.clear()
        // Keywords passed in through the intent are used once. They are copied and the field is
        // nulled before the two-argument overload runs, so later calls take the keyword path
        // below.
        if (intentKeywords != null) {
            val values = ArrayList<String>()
            values.addAll(intentKeywords!!)
            intentKeywords = null
            performSearch(null, values)
            return
        }
        // Earlier contact results are dropped before the message search and contact search start
        // again.
        contactResults.clear()
        searchMessagesByContent()
        val hasSessions = !isFiltering && sessions?.isNotEmpty() == true
        // This is the same call as in searchContacts, but with the last flag false and a different
        // engine instance.
        getGroupSearchEngine().startSearchContact(
            allContacts,
            sessions,
            keyword,
            hasSessions,
            false
        ) { result: List<DBContact?>? ->
            handleContactIds(this, result)
        }
    }

    private fun getSearchHelper(): ShareController {
        return forwardDialog
    }

    private fun getOrganizationDialog(): TeamAddMemberDialog {
        return organizationDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("GlobalSearch", "onDestroy")
        // The timer is cancelled by a fixed name, separate from the accountId timer started in
        // startTimedSearch.
        TimerManager.cancelTimer("time_TeamAddMemberDialog")
        searchDisposable?.let {
            it.dispose()
            searchDisposable = null
        }
        cancelSearches()

        // Both jobs were launched on their own CoroutineScope, so they are cancelled by hand here.
        searchJob?.cancel()
        searchJob = null
        messageSearchJob?.cancel()
        messageSearchJob = null
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever the activity leaves the foreground.
        SoftKeyBoardListener.hideSoftKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun highlightContent(
        content: String?, searchContentList: MutableList<String?>?,
        isMatchChineseToPinyin: Boolean
    ): SpannableString {
        // Null or empty content gives an empty span. With no search terms, the content is returned
        // unhighlighted.
        if (content.isNullOrEmpty()) {
            return SpannableString("")
        }
        return if (!searchContentList.isNullOrEmpty()) {
            KeywordHighlighter.highlightAll(
                ContextCompat.getColor(
                    this@GlobalSearchActivity, com.dorridor.npc.R.color.base_color
                ), content, searchContentList, false, isMatchChineseToPinyin
            )
        } else {
            SpannableString(content)
        }
    }

    private fun searchMessagesByContent() {
        Logger.info(logTag, "searchMessageByContent start")
        val startTime = System.currentTimeMillis()
        hasMessageFilter = true
        // Any earlier message search is cancelled first, so only the latest keyword's results
        // reach the collector.
        messageSearchJob?.cancel()
        messageSearchJob = null
        // The scope is standalone and not tied to the activity lifecycle, so this job runs until
        // it is cancelled here on a new search or in onDestroy.
        messageSearchJob = CoroutineScope(Dispatchers.Main).launch {
            createMessageByContentFlow(
                null,
                getSearchLimit(this@GlobalSearchActivity) + 1L
            ).collect(
                SearchTimedResultCollector(this@GlobalSearchActivity, startTime)
            )
        }
    }


    private fun highlightSearchKeyword(content: String, isMatchChineseToPinyin: Boolean): SpannableString {
        if (TextUtils.isEmpty(content)) {
            return SpannableString("")
        }
        // The keyword is split into separate terms and each one is highlighted.
        val stringList = SearchUtil.splitKeywords(keyword)
        return KeywordHighlighter.highlightAll(
            ContextCompat.getColor(this, com.dorridor.npc.R.color.base_color),
            content, stringList, false, isMatchChineseToPinyin
        )
    }

    private fun createMessageByContentFlow(sessionId: String?, limitCount: Long?): Flow<MutableList<DBMessage>?> {
        return flow {
            // flowOn moves the database read to the IO dispatcher, while collection stays on the
            // main thread.
            emit(loadSessionMessages(this@GlobalSearchActivity, sessionId, limitCount))
        }.flowOn(Dispatchers.IO)
    }

    private fun searchMessagesBySendIds(sessionId: String?, sendIds: List<String?>?, limitCount: Long?): List<DBMessage>? {
        // A blank keyword returns null without querying. A query exception is logged and also
        // yields null.
        if (keyword.isNotBlank()) {
            Logger.info(logTag, "getSearchMessage mSearchContent:$keyword sendIds:${sendIds?.size}")
            val startTime = System.currentTimeMillis()
            var searchMessage: List<DBMessage>? = null
            try {
                // If no contact matches the flags, the contact id is passed as null.
                val myContactId = DBContactsManage.getDBContactByFlags()?.contactId
                searchMessage = DBSearchManager.searchDBMessage(
                    keyword, sessionId, sendIds, limitCount, contactId = myContactId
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
            emit(loadMessagesBySessions(this@GlobalSearchActivity, sessionId, sendIds, limitCount))
        }.flowOn(Dispatchers.IO)
    }

    override fun setNavBarColorRes(colorRes: Int) {
        navBarColorRes = colorRes
    }

    private fun searchMessagesByContentInSession(sessionId: String?, limitCount: Long?): List<DBMessage>? {
        if (keyword.isNotBlank()) {
            Logger.info(logTag, "getSearchMessageByContent sessionId:$sessionId mSearchContent:$keyword")
            val startTime = System.currentTimeMillis()
            var searchMessage: List<DBMessage>? = null
            try {
                // No sender filter is applied; matches come from the keyword within the session
                // alone.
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
     * Unlike the keyword searches, this passes a null keyword and filters only by session and
     * sender ids, even when the keyword is blank.
     */
    private fun searchMessagesBySender(sessionId: String?, sendIds: List<String?>?, limitCount: Long?): List<DBMessage>? {
        Logger.info(logTag, "getSearchMessage  sendIds:${sendIds?.size}")
        val startTime = System.currentTimeMillis()
        var searchMessage: List<DBMessage>? = null
        try {
            searchMessage = DBSearchManager.searchDBMessage(null, sessionId, sendIds, limitCount)
        } catch (e: Exception) {
            Logger.warn(logTag, "getSearchMessage:${e.message}")
        }
        Logger.info(logTag, "getSearchMessage count:${searchMessage?.size} runTime:${System.currentTimeMillis() - startTime}ms")
        return searchMessage
    }
}
