package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.view.View
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.extension.setGone
import app.binding.GlobalSearchBinding2

/**
 * 全局搜索
 */
    class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>() {
    private val logTag = "GlobalSearchActivity"

    private lateinit var mAdapterContacts: BaseModuleAdapter<DBContact>
    private lateinit var groupAdapter: BaseModuleAdapter<DBContact>
    private var aiSearchHeader: View? = null

    private var excludedContacts = listOf<DBContact>()
    private var contactResults = listOf<DBContact>()
    /** =========================== 搜索状态相关变量 ========================== */
    //关键字
    private var keyword = ""
    private var lastQuery: String? = null
    //网络搜索接口请求中
    private var hasNoteFilter = false
    //联系人搜索进行中
    private var contactSearchRunning = false
    //群成员列表
    private var allGroupUsers: List<DBGroupUser>? = null
    private var contactsLoading = false
    // 仅联系人搜索标志
    private var contactSearchOnly = false

    /**
     * 网络搜索接口超时处理
     */
    private fun onSearchTimeout() {
        // Returns early unless hasNoteFilter is set and the activity is still alive, so a timeout
        // arriving after it finishes does nothing.
        if (!hasNoteFilter || isFinishing) return
        Logger.d(logTag, "startSearchApi timeout")
        cancelSearchApi()
        // Clearing the flag makes any repeated timeout call return early.
        hasNoteFilter = false
        showSearchResults(true)
    }

    /**
     * 处理通讯录结果（实时展示）
     */
    private fun handleContactResults(contactResults: List<DBContact>?) {
        // A null list leaves contactSearchRunning set; only a delivered list, even an empty one,
        // ends the search.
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
        // Emptiness is read from the adapter after the update, so an empty result reports
        // SEARCH_EMPTY.
        updateSearchStatus(
            SearchStatusEnum.SEARCH_EMPTY,
            mAdapterContacts.data.isNullOrEmpty()
        )
        // The header is shown only for non-empty results outside contact-only mode.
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
}
