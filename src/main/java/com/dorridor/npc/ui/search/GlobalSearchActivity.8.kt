package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.annotation.ColorRes
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.dialog.DeleteGroupDialog
import app.binding.GlobalSearchBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {


    private var keyword: String = ""

    private var searchType: GlobalSearchTypeEnum = GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL

    private val searchResponse = GlobalSearchResp()
    private lateinit var mAdapterContacts: BaseModuleAdapter<DBContact>
    private lateinit var mAdapterMessages: BaseModuleAdapter<DBMessage>
    private lateinit var mAdapterNotes: BaseModuleAdapter<Message>
    private lateinit var mAdapterReminders: BaseModuleAdapter<Message>
    private lateinit var mAdapterGroups: BaseModuleAdapter<DBContact>
    private var imgLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    val deleteGroupDialog by lazy(LazyThreadSafetyMode.NONE) { DeleteGroupDialog(this) }
    private val mSelectParticipantsDialog by lazy(LazyThreadSafetyMode.NONE) { ContactViewModel(this) }
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveDeltaX = 0f
    private var moveDeltaY = 0f
    private var isPerformingSearch = false
    private var phoneContactsCache: MutableList<DBContact>? = null
    private var phoneContactsLoadToken: Any? = null

    @ColorRes
    private var navBarColorRes = R.color.colorPrimary

    private var contactSearchOnly = false

    /**
     * Returns false while finishing, so no touch reaches the views. Otherwise this only adjusts
     * dragging and the keyboard before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isFinishing) return false
        // Every new gesture hides the soft keyboard and resets the deltas, so values from the
        // previous gesture never carry over.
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

            // Dragging is allowed only for a clearly horizontal swipe. dx 150, dy 40 enables it;
            // dx 90 or dx 120 with dy 130 disables it so inner lists can scroll.
            if (moveDeltaX > moveDeltaY && moveDeltaX > 100f) {
                binding!!.rootLayout.setEnabledDragging(true)
            } else {
                binding!!.rootLayout.setEnabledDragging(false)
            }
        } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            // Re-enabled on release or cancel so the next gesture starts with dragging allowed.
            binding!!.rootLayout.setEnabledDragging(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    private var searchJob: Job? = null

    fun performSearchMessage(sessionId: String, sendIds: List<String>?) {
        isPerformingSearch = true
        // cancel the previous search
        searchJob?.cancel()
        searchJob = null
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            searchFlow(sessionId, sendIds).collect(MessageResultCollector())
        }
    }


    private var aiSearchHeader: View? = null

    /**
     * Multi-section types show results in the section lists under refreshLayout. Single types use
     * rvGlobalSearch alone. The two containers get opposite flags.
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

            // Unlike GLOBAL_SEARCH_ALL, this type leaves the messages section without an adapter.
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
                // The AI search header is added only while the keyword is empty. setList(null)
                // then clears any earlier items from the adapter.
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
        // Stored last. quitGroup and quitGroup2 read it to choose between refreshing and clearing.
        this.searchType = type
    }

    /**
     * Runs listener once phone contacts are available. Calls made while a load is in progress are
     * queued and flushed together by notifyContactsReady.
     */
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
                    // Each load gets a fresh token. A callback whose token is no longer current is
                    // ignored, so only the latest query fills the cache.
                    val token = Any()
                    phoneContactsLoadToken = token
                    // The cache is non-null from here on. Any later call invokes its listener at
                    // once, even before this query returns.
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
                    // With permission denied the cache stays null and the flag is reset, so the
                    // next call asks for permission again.
                    contactsLoading = false
                    updateSearchStatus(SearchStatusEnum.TYPE_NO_CONTENT, true)
                    // notify anyway to avoid hanging waits
                    notifyContactsReady(listener)
                }
            }
        }
        requestPermissions(PermissionArray.PERMISSIONS_CONTANCT, permissionResultListener, DEFAULT_PERMISSION_MSG)
    }

    private var contactsLoading = false
    private val loadingContactsListeners = mutableListOf<() -> Unit>()

    /**
     * A null list becomes an empty cache. The data is copied into a new ArrayList rather than kept
     * by reference.
     */
    private fun applyPhoneContactsToCache(list: List<DBContact>?) {
        val all = list ?: emptyList()
        phoneContactsCache = ArrayList<DBContact>(all)
    }

    /**
     * The caller's listener runs after the queued ones, and the queue is emptied so no listener
     * runs twice.
     */
    private fun notifyContactsReady(listener: (() -> Unit)?) {
        if (listener == null && loadingContactsListeners.isEmpty()) return
        if (listener != null) loadingContactsListeners.add(listener)

        loadingContactsListeners.forEach { it() }
        loadingContactsListeners.clear()
    }
    /**
     * Passes every emitted MessageResult straight to showSearchResults on the collecting
     * coroutine.
     */
    private inner class MessageResultCollector : FlowCollector<MessageResult> {
        override suspend fun emit(value: MessageResult) {
            showSearchResults(value)
        }
    }

    /**
     * Each setter already calls showSearchResults. The final call makes sure the empty state is
     * shown last.
     */
    private fun onSearchCleared() {
        setContactsResults(emptyList())
        setGroupResults(emptyList())
        setNoteResults(emptyList())
        setReminderResults(emptyList())
        setMessageResults(emptyList())
        showSearchResults(true)
    }

    private fun onRefreshList() {
        keyword?.let { searchContent ->
            performSearchMessage(searchContent, null)
        }
    }

    /**
     * An empty result clears only the adapter, and searchResponse keeps its previous contacts. A
     * non-empty result is stored in searchResponse but not pushed to the adapter here.
     */
    fun setContactsResults(results: List<DBContact>) {
        if (results.isNullOrEmpty()) {
            mAdapterContacts.data.clear()
            mAdapterContacts.notifyDataSetChanged()
        } else {
            searchResponse.contacts = results
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setGroupResults(results: List<DBContact>) {
        if (results.isNullOrEmpty()) {
            mAdapterGroups.data.clear()
            mAdapterGroups.notifyDataSetChanged()
        } else {
            searchResponse.groups = results
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    /**
     * Removes only the current user from the group. A null sessionId is sent as an empty string.
     */
    fun quitGroup(chat: DBContact) {
        if (!isCheckNetworkToast()) return

        showLoadingDialogDefaults()
        getHandleEnterDialog().cancel()
        val sessionId = chat.sessionId ?: ""
        val leaveGroupRequest = GroupReq(
            groupSessionId = sessionId,
            deleteGroupMemberIds = setOf(DBUser.getSelfId())
        )
        ApiManager.INSTANCE.quitGroup(leaveGroupRequest, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                DBManager.updateQuitGroupForSession(chat.sessionId, true)
                // On the groups screen the list is re-queried. In every other type all result
                // sections are emptied.
                if (searchType == GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS) {
                    onRefreshList()
                } else {
                    onSearchCleared()
                }
                onEventNotifyChanged(RefreshBean(FriendAction.FRIEND_DELETE_CHAT))
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // A toast appears only when the network is still available and the error carries a
                // message.
                if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, this)
    }


    /**
     * With ownerId set, the participants dialog is dismissed and that id is the member removed.
     * Without it, the enter dialog is cancelled and deleteGroupMemberIds is sent as null.
     */
    fun quitGroup2(room: GroupMembersResp, ownerId: String?) {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()
        ownerId?.let {
            mSelectParticipantsDialog.dismissDialog()
        } ?: getHandleEnterDialog().cancel()
        val sessionId = room.sessionId ?: ""
        val deleteMemberIds = ownerId?.let { setOf(it) }
        val leaveGroupRequest = GroupReq(
            groupSessionId = sessionId,
            deleteGroupMemberIds = deleteMemberIds
        )
        ApiManager.INSTANCE.quitGroup(leaveGroupRequest, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                DBManager.updateQuitGroupForSession(room.sessionId, true)
                // The cached member list is dropped after leaving so it is not reused for this
                // group.
                groupMembers = null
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
            searchResponse.notes = results
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setReminderResults(results: List<Message>) {
        if (results.isNullOrEmpty()) {
            mAdapterReminders.data.clear()
            mAdapterReminders.notifyDataSetChanged()
        } else {
            searchResponse.reminders = results
        }

        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    fun setMessageResults(results: List<DBMessage>) {
        if (results.isNullOrEmpty()) {
            mAdapterMessages.data.clear()
            mAdapterMessages.notifyDataSetChanged()
        } else {
            searchResponse.messages = results
        }
        val isEmpty = results.isNullOrEmpty()
        showSearchResults(isEmpty)
    }

    /**
     * Non-empty results reveal the contacts section and hide its "more" row. Empty results only
     * clear the adapter and leave section visibility unchanged.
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
}
