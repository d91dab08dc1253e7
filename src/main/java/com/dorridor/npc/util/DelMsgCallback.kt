package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.base.BaseBean

/** The answer to deleting messages: the block gets whether they were deleted. */
class DelMsgCallback(private val delReq: RecallReq, private val block: ((Boolean) -> Unit)?) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block?.invoke(false)
    }

    override fun onSuccess(t: BaseBean) {
        block?.invoke(true)
    }
}
