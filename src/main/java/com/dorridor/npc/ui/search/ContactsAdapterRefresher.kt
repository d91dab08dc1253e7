/*
 * Flow collector that ignores the emitted Boolean and, on every emission, redraws the whole
 * contacts adapter of the search activity.
 */
package com.dorridor.npc.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * 联系人适配器刷新收集器，联系人变更时刷新RecyclerView适配器。
 */
class ContactsAdapterRefresher(private val activity: GlobalSearchActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mAdapterContacts.notifyDataSetChanged()
    }
}
