package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.api.bean.resp.GroupResp

/** The answer to creating a group: the block gets the group, and finish runs after either answer. */
class CreateGroupFinishCallback(private val block: (GroupResp?) -> Unit, private val finish: () -> Unit) : ApiCallback<BaseDataBean<GroupResp>>() {

    override fun onFailed(e: Throwable) {
        finish()
    }

    override fun onSuccess(t: BaseDataBean<GroupResp>) {
        block(t.data)
        finish()
    }
}
