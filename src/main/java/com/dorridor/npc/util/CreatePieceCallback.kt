package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean

/** The answer to creating a piece: the block gets whether it was created. */
class CreatePieceCallback(private val block: (Boolean) -> Unit) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: BaseBean) {
        block(true)
    }
}
