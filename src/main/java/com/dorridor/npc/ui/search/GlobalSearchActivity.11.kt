package com.dorridor.npc.ui.search

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.view.View
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.TimerManager
import app.binding.GlobalSearchBinding2
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalSearchActivity : BaseActivityBinding<GlobalSearchBinding2>(
    GlobalSearchBinding2::inflate) {

    private var isPerformingSearch = false  // 标记正在执行消息搜索
    private var allContacts: List<DBContact>? = null
    private var searchDisposable: Disposable? = null
    private lateinit var mAdapterNotes: BaseModuleAdapter<Message>
    private var searchJob: Job? = null
    private var keyword: String = ""
    private var searchResponse: GlobalSearchResp = GlobalSearchResp()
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
        val result = queryMessages(sessionId, sendIds, limitCount)
        emit(result)
    }.flowOn(Dispatchers.IO)  // 指定在 IO 线程执行查询

    /**
     * 经过筛选后保留的通讯录搜索联系人
     */
    private val contactResults = mutableListOf<DBContact>()

    /**
     * 筛选通讯录搜索结果，返回保留的联系人ID
     */
    private fun collectMatchedContactIds(contacts: List<DBContact>?): List<String>? {
        // On null or empty input this returns null and leaves contactResults as it was.
        if (contacts.isNullOrEmpty()) return null  // 如果联系人为空，返回空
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
            // The filter has already removed null and empty ids, so every id returned here is
            // non-empty.
            it.contactId ?: ""
        }.toList()
    }

    /**
     * 开始搜索
     */
    private fun requestGlobalSearch() {
        // Old results are cleared and any pending request is disposed first, so a late response
        // from an earlier keyword cannot write into this search.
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
                    searchResult2.note = result.note
                    searchResult2.reminder = result.calendar
                }
                Logger.log(logTag, "ApiGlobalSearch onSuccess")
                // The empty state is shown when data is null, or when both note and calendar are
                // null or empty.
                updateEmptyState(bean.data?.note.isNullOrEmpty() && bean.data?.calendar.isNullOrEmpty())
            }
        }.apply {
            // The callback's own toast is turned off. A failure is shown through updateEmptyState
            // instead.
            mIsShowToastMsg = false
        }
        // The disposable is kept so cancelSearchApi can drop this request before the next one.
        searchDisposable = ApiManager.INSTANCE.globalSearch(requestParams, disposable, this)
    }

    /**
     * 根据消息ID搜索消息
     */
    private fun searchMessagesBySendIds(searchSendIds: List<String>?) {
        if (searchSendIds.isNullOrEmpty()) return// 如果消息ID为空，直接返回

        isPerformingSearch = true  // 设置为执行状态

        // 整个搜索任务都在主线程作用域中执行
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            // The ids are de-duplicated with order kept. The query asks for one row more than
            // searchLimit, so the collector can tell whether more results exist than are shown.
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
        SoftKeyBoardListener.hideSoftKeyboard(this@GlobalSearchActivity)
        // The chat opens 300 ms after the soft keyboard is asked to hide.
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
        // loadMoreFail takes the load-more footer out of its loading state when there is no
        // network.
        if (!isCheckNetworkToast(true)) {
            mAdapterNotes.loadMoreModule.loadMoreFail()
            return
        }
        val requestParams = mutableMapOf<String, Any>()
        requestParams["pageSize"] = 20
        // This is the paging cursor. It is 0 when isRefresh is false, otherwise the updateTime of
        // the last loaded note. With isRefresh true the adapter must hold at least one note, or
        // last() throws.
        requestParams["dateTime"] =
            if (!isRefresh) 0L
            else mAdapterNotes.data.last().updateTime
        requestParams["keyword"] = keyword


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
                    // The page size sent is 20, so fewer than 20 rows marks the last page. For
                    // example, 13 rows ends load-more.
                    if (data.size < 20) mAdapterNotes.loadMoreModule.loadMoreEnd(true)
                    else mAdapterNotes.loadMoreModule.loadMoreComplete()
                    // The refresh branch appends the page, while the other branch replaces the
                    // whole list.
                    mAdapterNotes.addData(data)
                } else {
                    // Load-more is enabled only when a full page of 20 came back.
                    mAdapterNotes.loadMoreModule.isEnableLoadMore = data.size >= 20
                    binding!!.llMemos.setVisibility(View.VISIBLE)
                    binding!!.llMoreMemos.setVisibility(View.GONE)
                    setSearchStatus(SearchStatusEnum.SEARCH_EMPTY, data.isEmpty())
                    mAdapterNotes.setList(data)
                    binding!!.rvGlobalSearchMemos.scrollToPosition(0)
                }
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
        override suspend fun emit(value: List<DBMessage>?) {
            // flowOn moves only the query upstream to IO. emit runs in the Main scope that
            // launched the collection, and withContext keeps the view updates on Main.
            withContext(Dispatchers.Main) { // 确保在主线程更新UI

                // 处理搜索结果为空的情况
                if (value.isNullOrEmpty()) {
                    Logger.log(logTag, "configureMemosUI, value is empty")
                    if (!contactSearchOnly) {
                        binding!!.llContacts.visibility = View.GONE
                        binding!!.llMoreContacts.visibility = View.GONE
                        binding!!.rvContacts.visibility = View.GONE
                    }

                    if ((value?.size ?: 0) > searchLimit && !contactSearchOnly) {
                        binding!!.llMoreMemos.visibility = View.VISIBLE
                    }
                    isPerformingSearch = false
                    searchJob = null
                    return@withContext
                }

                // 更新搜索结果
                adapterMemos.setList(value)
                Logger.log(logTag, "configureMemosUI, value is not empty: ${value.size}")
                if (!contactSearchOnly) {
                    binding!!.llContacts.visibility = View.VISIBLE
                    // 根据搜索结果调整显示
                    if ((value.size) > searchLimit) {
                        binding!!.llMoreMemos.visibility = View.VISIBLE
                        binding!!.llMoreMessages.visibility = View.GONE
                        binding!!.rvMessages.scrollToPosition(0)
                    } else {
                        binding!!.rvMessages.scrollToPosition(0)
                    }
                }
                AppScrollKeyListener.setRecyclerViewHeightState(context, binding!!.rvMemos, searchLimit)
            }
        }
    }
}
