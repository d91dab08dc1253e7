/*
 * Collects content-search message results. It logs their count and the time elapsed since
 * startTime, merges them into searchResult.msg sorted newest first, and then updates the screen.
 * startTime is read once at construction, so the logged runTime is measured from whenever the
 * caller took that clock value.
 */
package com.dorridor.npc.ui.search

import android.view.View
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按内容搜索消息的结果收集器，记录耗时并合并展示结果。
 */
class SearchTimedResultCollector(
    private val activity: GlobalSearchActivity,
    private val startTime: Long
) : FlowCollector<List<DBMessage>?> {
    override suspend fun emit(value: List<DBMessage>?) {
        // A null batch logs its count as null; runTime is now minus startTime, e.g. a start at
        // 1000 ms and an end at 1450 ms logs 450ms.
        Logger.log(activity.LOG_TAG, "searchMessageByContent end count:" + value?.size + " runTime:" + (System.currentTimeMillis() - startTime) + "ms")
        // The groups-searching flag is cleared before merging, whatever the batch holds.
        activity.setSearchingGroups(false)
        if (value != null && value.isNotEmpty()) {
            activity.searchResult.msg.addAll(value)
            // The merged list is re-sorted newest first and stored back as a new mutable list,
            // keeping it appendable.
            activity.searchResult.msg = activity.searchResult.msg.sortedWith(MessageTimeComparator()).toMutableList()
        }
        if (GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL == activity.searchType) {
            // In the all-types search the empty state is updated only once contacts are no longer
            // being searched; until then the batch is merged but the screen does not change.
            if (!activity.getSearchingContacts()) {
                activity.updateEmptyState(activity.searchResult.msg == null || activity.searchResult.msg.isEmpty())
                return
            }
        } else {
            // Other types work like SearchResultCollector: they set the empty status and show the
            // merged list when it is non-empty.
            activity.setStatus(SearchStatusEnum.SEARCH_EMPTY, activity.searchResult.msg == null || activity.searchResult.msg.isEmpty())
            if (activity.searchResult.msg.isNotEmpty()) {
                activity.binding!!.llMessages.visibility = View.VISIBLE
                activity.binding!!.llMoreMessages.visibility = View.GONE
                activity.mAdapterMessages.setList(activity.searchResult.msg)
            }
        }
    }
}
