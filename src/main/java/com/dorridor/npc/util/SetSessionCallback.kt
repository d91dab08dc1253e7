package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.base.BaseBean

/** The answer to changing a chat setting: the block gets whether it was saved. */
class SetSessionCallback(private val sessionSetReq: SessionSetReq, private val block: ((Boolean) -> Unit)?, private val isShowToast: Boolean) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block?.invoke(false)
    }

    override fun onSuccess(t: BaseBean) {
        block?.invoke(true)
    }
}
