package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean

/** The answer to accepting (or declining) the terms: the block gets whether it was saved. */
class AcceptTermsCallback(private val result: (Boolean) -> Unit) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        result(false)
    }

    override fun onSuccess(t: BaseBean) {
        result(true)
    }
}
