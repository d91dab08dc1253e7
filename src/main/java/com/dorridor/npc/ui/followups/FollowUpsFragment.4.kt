package com.dorridor.npc.ui.followups

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.bean.model.flags.FollowUpsResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.util.TimeFormatUtil
import app.binding.FollowUpsFragmentBinding
import io.reactivex.disposables.Disposable
import app.adapter.BaseModuleAdapter
import nl.FollowUpFilterEnum

class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {

    companion object {
        /**
         * Tablets request 200 items per page and phones 50.
         */
        private val PAGE_SIZE: Int = if (!Global.isPad()) 50 else 200
    }

    private var filterType = FollowUpFilterEnum.ASSIGNED_TO_ME
    private var flagStyleType = FlagStyleTypeEnum.UN_FLAG.typeCode
    private var category: Int? = null
    private var taskType: Int? = null
    private var relatedId: String? = null
    private var positionId: String? = null

    private val selectedIds = mutableListOf<String>()
    private var lastLoadId: String? = null
    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>
    private var disposable: Disposable? = null
    private var isRefreshing = false
    private var requestTime: Long = 0
    private var loadedCount = 0
    private var endId: String? = null
    private var isEditMode = false
    private var firstLoad = true

    private fun setupScrollListener() {
        binding!!.commonShowData.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    //获取第一条可见item
                    mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - mAdapter.headerLayoutCount
                    Logger.d("MyFollowUpsFragment", "onScrolled: mFirstVisibleItemPosition=$mFirstVisibleItemPosition")
                    val item = mAdapter.data.getOrNull(mFirstVisibleItemPosition)
                    if (item != null) {
                        // The label update is posted and re-checks isDestroyed because the
                        // fragment may be gone when the runnable runs.
                        binding!!.commonShowData.layoutFloatDate.emptyViewAi.post {
                            if (!isDestroyed) {
                                val updateTime = if (item.isCompleted) {
                                    getString(R.string.followup_completed)
                                } else {
                                    TimeFormatUtil.formatRelativeTime(requireContext(), item.updateTime, withTime = false)
                                }
                                binding!!.commonShowData.layoutFloatDate.emptyViewAi.text = updateTime
                                // The guide shows only for an unfinished item with a positive
                                // updateTime that is more than one day old.
                                val isPaymentGuide = !item.isCompleted && (item.updateTime > 0) &&
                                        TimeFormatUtil.isBeforeDaysAgo(item.updateTime, 1)
                                binding!!.commonShowData.layoutFloatDate.layoutGroupDate.visibility = isPaymentGuide.setGone()
                                binding!!.commonShowData.layoutFloatDate.ivEmptyPayment.visibility = isPaymentGuide.setGone()
                                if (isPaymentGuide) {
                                    binding!!.commonShowData.layoutFloatDate.ivEmptyPayment.text = getString(R.string.followup_several_days_passed, TimeFormatUtil.getDaysAgo(item.updateTime).toString())
                                }
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    //服务器移除标记
    private fun removeFlag(item: FollowUpsModel) {
        ImHttpUtil.removeFlag(activity as BaseActivity, mutableListOf(item.msgId ?: ""), null) {
            if (it) {
                // Local state changes only when the server call succeeds and both conversationID
                // and msgId are non-null.
                item.conversationID?.let { it1 -> item.msgId?.let { it2 -> onReminderChanged(RemoveFlag(it1, it2), false) } }
            }
        }
    }

    private fun resetAdapter() {
        if (!isDestroyed) {
            // Selections are cleared and the list is redrawn only when there is data.
            if (mAdapter.data.isNotEmpty()) {
                selectedIds.clear()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun loadFollowUps() {
        // Without a network the error state is shown and no request is sent.
        if (!isCheckNetworkToast(false)) {
            setLoadState(true)
            return
        }
        binding!!.commonShowData.loadingView.show()
        binding!!.commonShowData.llEmpty.visibility = false.setGone()
        // The earlier request is disposed so a late reply cannot add rows from a stale query.
        disposable?.dispose()
        val params = mutableMapOf<String, Any>()
        requestTime = System.currentTimeMillis()
        // A loadedCount of 1 pages upward from lastLoadId. Any other value pages downward from
        // endId.
        var pageCursor: String? = when (loadedCount) {
            1 -> {
                lastLoadId
            }
            else -> {
                endId
            }
        }
        if (loadedCount > 0) {
            params["sort"] = loadedCount
        }
        params["pageSize"] = PAGE_SIZE
        if (pageCursor != null) {
            params["pageCursor"] = pageCursor
        }
        if (flagStyleType > FlagStyleTypeEnum.UN_FLAG.typeCode) {
            params["flagStyleType"] = flagStyleType
        }
        if (positionId != null) {
            params["positionId"] = positionId as Any
        }
        if (category != null) {
            params["category"] = category as Int
        }
        if (relatedId != null) {
            params["relatedId"] = relatedId as Any
        }
        if ((taskType ?: 0) > 0) {
            params["taskType"] = taskType!!
        }
        params["isIncludeCompleted"] = getFollowUpsExt()?.isMarked() == true
        disposable = ApiManager.INSTANCE.followUps(params, object : ApiCallback<JSONObjectRespBean> {
            override fun onFailed(e: Throwable) {
                requestTime = 0
                // If the item to locate was deleted, sourceId is cleared and the list reloads
                // without locating. Any other failure shows the error state.
                if ((sourceId?.length ?: 0) > 0 && e.getFailedCode() == WSRespTypeEnum.DATA_NOT_FOUND.typeCode) {
                    showToast(R.string.toast_jump_failure_by_deleted)
                    sourceId = null
                    onReload()
                } else {
                    e.showToastFailed()
                    setLoadState(true, e.message)
                }
            }

            override fun onSuccess(bean: JSONObjectRespBean) {
                isRefreshing = true
                requestTime = 0
                val response = FollowUpsResponse(bean.data)
                val prev = response.prev
                val next = response.next
                // This is read before the new page is added, so it reflects only rows already
                // shown.
                val hasMarkedId = mAdapter.data.any { it.isCompleted }
                // This is true if either returned page has at least one item that is not
                // completed.
                var hasMarked = prev?.content?.run { isNotEmpty() && any { !it.isCompleted } } ?: false
                if (!hasMarked && next?.content?.run { isNotEmpty() && any { !it.isCompleted } } == true) {
                    hasMarked = true
                }
                var sourceMessageId: String? = null
                val notLocated: Boolean
                // In locate mode both directions load at once. The prev page goes first and both
                // cursors are set.
                if ((sourceId?.length ?: 0) > 0) {
                    endId = next?.pageCursor
                    lastLoadId = prev?.pageCursor
                    if (prev != null && prev.content?.isNotEmpty() == true) {
                        sourceMessageId = prev.content?.firstOrNull()?.id
                        mAdapter.addData(prev.content!!)
                    }
                    if (next != null && next.content?.isNotEmpty() == true) {
                        mAdapter.addData(next.content!!)
                    }
                    // Here isSelectAll records whether more rows follow and isEditMode whether
                    // more rows precede. They drive load-more and pull-to-refresh.
                    isSelectAll = next?.hasNext == true
                    isEditMode = prev?.hasNext == true
                    binding!!.commonShowData.refreshLayout.setEnableRefresh(isEditMode)
                    binding!!.commonShowData.refreshLayout.setEnableLoadMore(isSelectAll)
                    selectedId = sourceId
                    // sourceId is consumed so later loads page normally.
                    sourceId = null
                    val selectedIndex = mAdapter.data.indexOfFirst { it.id == selectedId }
                    if (selectedIndex != -1) {
                        mAdapter.notifyItemChanged(selectedIndex)
                        // The list scrolls to the row above the target, then after 100 ms scrolls
                        // down by the date header's height. For index 5 it scrolls to 4, then by
                        // the header height.
                        if (selectedIndex > 0) {
                            binding!!.commonShowData.rvData.scrollToPosition(selectedIndex - 1)
                            binding!!.commonShowData.rvData.postDelayed(
                                {
                                    if (!isDestroyed) {
                                        binding?.commonShowData?.rvData
                                            ?.scrollBy(0, binding!!.commonShowData.layoutFloatDate.layoutDate.height)
                                    }
                                },
                                100
                            )
                        } else {
                            binding!!.commonShowData.rvData.scrollToPosition(selectedIndex)
                        }
                        // This is cleared so the re-sort below does not scroll a second time.
                        sourceMessageId = null
                        notLocated = false
                    } else {
                        notLocated = true
                    }
                } else {
                    // Upward pages are inserted at index 0 and downward pages are appended. Each
                    // direction updates only its own cursor and has-more flag.
                    if (loadedCount == 1) {
                        //向上加载
                        if (next != null && next.content?.isNotEmpty() == true) {
                            sourceMessageId = next.content?.firstOrNull()?.id
                            mAdapter.addData(0, next.content!!)
                        }
                        lastLoadId = next?.pageCursor
                        isEditMode = next?.hasNext == true
                        binding!!.commonShowData.refreshLayout.setEnableRefresh(isEditMode)
                    } else {
                        //向下加载
                        if (next != null && next.content?.isNotEmpty() == true) {
                            sourceMessageId = next.content?.firstOrNull()?.id
                            mAdapter.addData(next.content!!)
                        }
                        endId = next?.pageCursor
                        isSelectAll = next?.hasNext == true
                        binding!!.commonShowData.refreshLayout.setEnableLoadMore(isSelectAll)
                    }
                    // Without a sourceId there is no target row, so the result is always marked
                    // not located.
                    notLocated = true
                }
                //完成或者置顶位置变化了前端自动更新位置
                if (getFollowUpsExt()?.isMarked() == true && mAdapter.data.isNotEmpty() && hasMarkedId && hasMarked) {
                    // Both sorts are stable, so incomplete rows come first and each group stays in
                    // id order. For a(completed) and b, the result is b, a.
                    val sortData = mAdapter.data.sortedBy { i -> i.id }.sortedBy { i -> i.isCompleted }
                    mAdapter.setList(sortData)
                    sourceMessageId?.let { sourceMessageId ->
                        val selectedIndex = mAdapter.data.indexOfFirst { it.id == sourceMessageId }
                        if (selectedIndex != -1) {
                            // After setList, the scroll waits 300 ms and re-checks isDestroyed
                            // before touching the view.
                            binding!!.commonShowData.rvData.postDelayed(
                                {
                                    if (!isDestroyed) {
                                        binding?.commonShowData?.rvData?.scrollToPosition(selectedIndex)
                                        if (selectedIndex == 0) {
                                            binding?.commonShowData?.rvData?.post {
                                                if (!isDestroyed) {
                                                    binding?.commonShowData?.rvData?.scrollBy(0, 0)
                                                }
                                            }
                                        }
                                    }
                                }, 300
                            )
                        }
                    }
                }
                setLoadState(false, isEmpty = notLocated)
            }
        }, this)
    }

    fun isAdapterEmpty(): Boolean = mAdapter.data.isEmpty()
}
