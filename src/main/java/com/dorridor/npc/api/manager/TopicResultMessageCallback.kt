package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import io.reactivex.observers.DisposableObserver
import kotlin.jvm.internal.Ref

/** Observer of one reversed page of topic-result messages; it stands in the ref and hands the page on to the listener. */
class TopicResultMessageCallback(
    val previous: BasePageBean.DataBean<TopicResultMessage>?,
    ref: Ref.ObjectRef<TopicResultMessageCallback>,
    private val listener: ApiCallback<*>
) : DisposableObserver<BasePageBean<TopicResultMessage>>() {
    init {
        ref.element = this
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: BasePageBean<TopicResultMessage>) = (listener as ApiCallback<BasePageBean<TopicResultMessage>>).onNext(t)

    override fun onError(e: Throwable) = listener.onError(e)

    override fun onComplete() {}
}
