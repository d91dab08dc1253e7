package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean

/** The answer to sharing messages: the block gets whether it worked, and the error when not. */
class ShareMsgCallback(private val block: (Boolean, Throwable?) -> Unit) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block(false, e)
    }

    override fun onSuccess(t: BaseBean) {
        block(true, null)
    }
}
