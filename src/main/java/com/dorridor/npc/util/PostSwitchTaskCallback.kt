package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import app.base.OnSuccessListener
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.base.BaseDataBean

/** The answer to opening a chat on the server (switch task): the listener gets the chat state, or null. */
class PostSwitchTaskCallback(private val listener: OnSuccessListener<PostSwitchResp?>?) : ApiCallback<BaseDataBean<PostSwitchResp?>>() {

    override fun onFailed(e: Throwable) {
        listener?.onSuccessListener(null)
    }

    override fun onSuccess(t: BaseDataBean<PostSwitchResp?>) {
        listener?.onSuccessListener(t.data)
    }
}
