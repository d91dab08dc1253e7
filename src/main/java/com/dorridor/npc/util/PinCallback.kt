package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean

/** The answer to pinning or unpinning messages: the loading ends and the block gets whether it worked. */
class PinCallback(private val activity: BaseActivity?, private val block: (Boolean) -> Unit, private val msgIds: List<String>?, private val isPin: Boolean) : ApiCallback<BaseDataBean<CoMemoryUpdateStatus>>() {

    override fun onFailed(e: Throwable) {
        activity?.dismissLoadingDialog()
        block(false)
    }

    override fun onSuccess(t: BaseDataBean<CoMemoryUpdateStatus>) {
        activity?.dismissLoadingDialog()
        block(true)
    }
}
