/*
 * On removal success it toasts, closes the sheet after 300 ms and deletes the contact from the
 * local database; on failure it only shows an error toast.
 */
package com.dorridor.npc.organization.dialog

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess

class RemoveContactCallback(private val dialog: TeamAddMemberDialog) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        dialog.dismissLoadingDialog()
        showToastFailed(e)
    }

    override fun onSuccess(t: BaseBean) {
        dialog.dismissLoadingDialog()
        //关闭弹窗
        val strRemoved = dialog.activity.resources.getString(R.string.shared_removed)
        showToastSuccess(strRemoved)
        // The dismissal is posted with a delay on tvRemove, so the local delete below runs before
        // the sheet closes.
        dialog.tvRemove.postDelayed({ dismissSheet(dialog) }, 300)
        DBManager.deleteContactByReal(dialog.contact?.contactId)
    }

    private fun dismissSheet(dialog: TeamAddMemberDialog) {
        dialog.mBottomSheetDialog.dismiss()
    }

}
