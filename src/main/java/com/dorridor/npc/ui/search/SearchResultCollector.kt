/*
 * Merges each batch of message results into the activity's shared searchResult.msg list and
 * re-sorts it newest first. Because it appends rather than replaces, results from several
 * emissions accumulate there. For the all-types search it only reports whether the merged list is
 * empty. For other types it also shows the list itself.
 */
package com.dorridor.npc.ui.search

import android.view.View
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 消息搜索结果收集器，合并消息结果后刷新UI。
 */
class SearchResultCollector(private val activity: GlobalSearchActivity) : FlowCollector<List<DBMessage>?> {
    override suspend fun emit(value: List<DBMessage>?) {
        // The searching flag is cleared before anything else, so it resets even for a null or
        // empty batch.
        activity.setSearchingMessages(false)
        if (value != null && value.isNotEmpty()) {
            activity.searchResult.msg.addAll(value)
            // sortedWith returns a new list, which is copied to a mutable one and stored back so
            // later batches can still append, e.g. [100] plus [300, 200] becomes [300, 200, 100].
            activity.searchResult.msg = activity.searchResult.msg.sortedWith(MessageTimeDescComparator()).toMutableList()
        }
        // In the all-types search only the empty state is updated here; the message views are left
        // alone.
        if (GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL == activity.searchType) {
            activity.updateEmptyState(activity.searchResult.msg == null || activity.searchResult.msg.isEmpty())
            return
        }
        // Other types set the empty status and, when messages exist, show the whole merged list.
        activity.setStatus(SearchStatusEnum.SEARCH_EMPTY, activity.searchResult.msg == null || activity.searchResult.msg.isEmpty())
        if (activity.searchResult.msg.isNotEmpty()) {
            activity.binding!!.llMessages.visibility = View.VISIBLE
            activity.binding!!.llMoreMessages.visibility = View.GONE
            activity.mAdapterMessages.setList(activity.searchResult.msg)
        }
    }
}
