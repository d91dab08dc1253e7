package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import java.lang.ref.WeakReference

/** The answer to marking an e-mail read: the block (if still wanted) gets whether it worked, with the e-mail id or the error text. */
class EmailMarkReadCallback(private val emailId: String, private val isRemoveEmailCache: Boolean, private val reference: WeakReference<((Boolean, String?) -> Unit)?>) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        reference.get()?.invoke(false, e.message)
    }

    override fun onSuccess(t: BaseBean) {
        reference.get()?.invoke(true, emailId)
    }
}
