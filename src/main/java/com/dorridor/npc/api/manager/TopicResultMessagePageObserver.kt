/*
 * Handles the first response, which carries both a prev and a next page. Their messages are merged
 * into next. Then next either goes on to the shared continuation or, once hasNext is false, is
 * wrapped in a BasePageBean for disposableObserver.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.MemoryChatPageBean
import com.dorridor.npc.core.ApiCallback
import kotlin.jvm.internal.Ref

class TopicResultMessagePageObserver(
    private val continueToLoadCompletedData: Ref.ObjectRef<(BasePageBean.DataBean<TopicResultMessage>?) -> Unit>,
    private val disposableObserver: ApiCallback<BasePageBean<TopicResultMessage>>
) : ApiCallback<MemoryChatPageBean<TopicResultMessage>>() {

    override fun onFailed(e: Throwable) {
        disposableObserver.onFailed(e)
    }

    override fun onSuccess(t: MemoryChatPageBean<TopicResultMessage>) {
        val prev = t.data?.prev
        val next = t.data?.next

        // Merge the previous and next pages into the next page
        val mergedContent = mutableListOf<TopicResultMessage>()
        mergedContent.addAll(prev?.content ?: mutableListOf())
        mergedContent.addAll(next?.content ?: mutableListOf())

        // If next is null, the merged list is kept nowhere and the result carries null data.
        next?.content = mergedContent
        if (next != null && next.hasNext) {
            // element is read at call time, so the continuation can be assigned to the Ref after
            // this observer is built.
            continueToLoadCompletedData.element.invoke(next)
        } else {
            val result = BasePageBean<TopicResultMessage>()
            result.data = next
            disposableObserver.onSuccess(result)
        }
    }
}
