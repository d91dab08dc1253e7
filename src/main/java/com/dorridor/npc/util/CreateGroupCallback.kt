package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.api.bean.resp.GroupResp

/** The answer to creating a group: the block gets whether it was made, and the group. */
class CreateGroupCallback(private val block: (Boolean, GroupResp?) -> Unit) : ApiCallback<BaseDataBean<GroupResp>>() {

    override fun onFailed(e: Throwable) {
        block(false, null)
    }

    override fun onSuccess(t: BaseDataBean<GroupResp>) {
        block(t.data != null, t.data)
    }
}
