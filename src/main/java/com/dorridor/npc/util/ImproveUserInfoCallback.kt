package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean

/** The answer to completing the profile: the block gets whether it was saved. */
class ImproveUserInfoCallback(private val block: (Boolean) -> Unit) : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        block(true)
    }
}
