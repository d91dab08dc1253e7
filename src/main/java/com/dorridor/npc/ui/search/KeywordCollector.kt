/*
 * Collector that, whatever Boolean arrives, copies the activity's current search content back into
 * the search field.
 */
package com.dorridor.npc.ui.search

import com.dorridor.npc.extension.setGone
import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索页初始化信号收集器，收到信号后用当前搜索内容更新搜索栏UI。
 */
class KeywordCollector(private val activity: GlobalSearchActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Empty search content leaves the field and the inner back icon untouched.
        if (activity.getSearchContent().isNotEmpty()) {
            // binding is asserted non-null, while the field itself is optional and skipped when
            // absent.
            activity.binding!!.etGlobalSearchContent?.setText(activity.getSearchContent())
            // Caret moves to the end of the restored text, e.g. content "abc" puts it at 3.
            activity.binding!!.etGlobalSearchContent?.setSelection(activity.getSearchContent().length)
            activity.binding!!.ivGlobalSearchBackInside?.visibility = setGone(true)
        }
    }
}
