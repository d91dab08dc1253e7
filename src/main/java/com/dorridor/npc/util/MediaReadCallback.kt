package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean

/** The answer to marking a media message read: the block gets whether it was marked. */
class MediaReadCallback(private val block: (Boolean) -> Unit) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: BaseBean) {
        block(true)
    }
}
