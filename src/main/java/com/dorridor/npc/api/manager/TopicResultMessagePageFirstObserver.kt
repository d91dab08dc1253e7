/*
 * Handles each later page of a paged load. It prepends the messages gathered so far (pageData) to
 * the new page. If more pages remain, it hands the combined data to the shared continuation;
 * otherwise it passes it to disposableObserver. Failures are forwarded unchanged.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import kotlin.jvm.internal.Ref

class TopicResultMessagePageFirstObserver(
    private val pageData: BasePageBean.DataBean<TopicResultMessage>?,
    private val continueToLoadCompletedData: Ref.ObjectRef<(BasePageBean.DataBean<TopicResultMessage>?) -> Unit>,
    private val disposableObserver: ApiCallback<BasePageBean<TopicResultMessage>>
) : ApiCallback<BasePageBean<TopicResultMessage>>() {

    override fun onFailed(e: Throwable) {
        disposableObserver.onFailed(e)
    }

    override fun onSuccess(t: BasePageBean<TopicResultMessage>) {
        // A missing data block counts as the last page.
        val hasNext = t.data?.hasNext ?: false
        // Put the messages loaded so far in front of the new page
        t.data?.content?.addAll(0, pageData?.content ?: mutableListOf())
        if (hasNext) {
            continueToLoadCompletedData.element.invoke(t.data)
        } else {
            disposableObserver.onSuccess(t)
        }
    }
}
