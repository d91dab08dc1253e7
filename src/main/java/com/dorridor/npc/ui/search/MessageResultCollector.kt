/*
 * Shows one batch of message search results by replacing the adapter's list, with no merging into
 * earlier results.
 */
package com.dorridor.npc.ui.search

import android.view.View
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.SearchStatusEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 消息搜索结果收集器，接收搜索结果后更新UI。
 */
class MessageResultCollector(private val activity: GlobalSearchActivity) : FlowCollector<List<DBMessage>?> {
    override suspend fun emit(value: List<DBMessage>?) {
        // Send ids and the searching flag are reset before the empty check, so they reset even for
        // a null or empty batch.
        activity.setSearchSendIds(null)
        activity.setSearchingMessages(false)
        activity.setStatus(SearchStatusEnum.SEARCH_EMPTY, value == null || value.isEmpty())
        // Null and empty both set the empty status and stop, leaving the message views as they
        // were.
        if (value == null || value.isEmpty()) return
        activity.binding!!.llMessages.visibility = View.VISIBLE
        activity.binding!!.llMoreMessages.visibility = View.GONE
        activity.mAdapterMessages.setList(value)
    }
}
