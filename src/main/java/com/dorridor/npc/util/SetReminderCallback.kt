package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean

/** The answer to turning message reminders on or off: the block gets whether it was saved. */
class SetReminderCallback(private val block: (Boolean) -> Unit) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        block(false)
    }

    override fun onSuccess(t: BaseBean) {
        block(true)
    }
}
