/*
 * Finishes the group-invite request sent from ReasonInputDialog. On success or failure it first
 * hides the loading dialog on the dialog's activity, then shows either the sent toast or the
 * error's failure toast.
 */
package com.dorridor.npc.weight.dialog

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess

class InviteResultCallback(private val dialog: ReasonInputDialog) :
    ApiCallback<BaseBean>() {
    override fun onSuccess(bean: BaseBean) {
        dialog.activity.dismissLoadingDialog()
        R.string.toast_sent.showToastSuccess()
    }

    override fun onFailed(e: Throwable) {
        dialog.activity.dismissLoadingDialog()
        e.showToastFailed()
    }
}
