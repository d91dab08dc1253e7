/*
 * Handles a group info request through two outlets. block receives an error or a null result, and
 * weakBlock receives the group through groupInfoSaveTask on an IO thread. Error and empty-data
 * outcomes reach block only when isNeedForceResult is set; otherwise they are just logged or
 * dropped.
 */
package com.dorridor.npc.util

import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.extension.runIOThread
import java.lang.ref.WeakReference

class GroupInfoCallback(
    private val isNeedForceResult: Boolean,
    private val torgId: String?,
    private val dataId: String,
    private val weakBlock: WeakReference<(GroupResp) -> Unit>,
    private val isSaveDb: Boolean,
    private val block: (Throwable?) -> Unit
) : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(throwable: Throwable) {
        Logger.log("getGroupInfo", throwable.message.toString())
        if (isNeedForceResult) {
            block(throwable)
        }
    }

    override fun onSuccess(bean: JSONObjectRespBean) {
        bean.data?.let { data ->
            runIOThread {
                groupInfoSaveTask(
                    data,
                    isNeedForceResult,
                    torgId,
                    dataId,
                    weakBlock,
                    isSaveDb
                )
            }
        } ?: run {
            // An empty response yields block(null), so a caller forcing a result still gets an
            // answer.
            notifyIfNeeded { block.invoke(null) }
        }
    }

    private inline fun notifyIfNeeded(function: () -> Unit) {
        if (isNeedForceResult) {
            function.invoke()
        }
    }
}
