package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.resp.LoginResp

/** The answer to sending a verification code by SMS: the block gets whether it was sent. */
class SendCodeCallback(private val cellphone: String?, private val block: (Boolean) -> Unit) : ApiCallback<LoginResp?>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: LoginResp?) {
        block(true)
    }
}
