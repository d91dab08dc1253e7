package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.api.bean.resp.TaskResp

/** The answer to saving messages as notes: the block gets whether it worked and the notes made. */
class SaveTankasCallback(private val block: (Boolean, MutableList<TaskResp>?) -> Unit) : ApiCallback<BaseListBean<TaskResp>>() {

    override fun onFailed(e: Throwable) {
        block(false, null)
    }

    override fun onSuccess(t: BaseListBean<TaskResp>) {
        block(true, t.data.toMutableList())
    }
}
