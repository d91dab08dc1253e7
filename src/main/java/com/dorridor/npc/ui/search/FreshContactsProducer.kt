/*
 * Flow body that resets the activity's search state first and only then emits true to its
 * collector.
 */
package com.dorridor.npc.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * 联系人刷新流生产者，执行刷新逻辑后将触发信号发送给收集器。
 */
class FreshContactsProducer(private val activity: GlobalSearchActivity) {
    suspend fun invoke(collector: FlowCollector<Boolean>) {
        activity.clearSearchState()
        collector.emit(true)
    }
}
