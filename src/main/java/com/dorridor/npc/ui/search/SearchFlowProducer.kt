/*
 * Flow body that runs the activity's data initialisation to completion and only then emits true to
 * its collector.
 */
package com.dorridor.npc.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索页初始化流生产者，执行初始化后将 true 发送给收集器。
 */
class SearchFlowProducer(private val activity: GlobalSearchActivity) {
    suspend fun invoke(collector: FlowCollector<Boolean>) {
        activity.runInitData()
        collector.emit(true)
    }
}
