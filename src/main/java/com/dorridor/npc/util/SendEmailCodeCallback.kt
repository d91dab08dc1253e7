package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.resp.LoginResp

/** The answer to sending a verification code by e-mail: the block gets whether it was sent. */
class SendEmailCodeCallback(private val email: String?, private val block: (Boolean) -> Unit) : ApiCallback<LoginResp?>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: LoginResp?) {
        block(true)
    }
}
