/*
 * Handles the invite request result for TeamAddMemberDialog. Both paths first dismiss the loading
 * dialog. Failure shows an error toast. Success dims the sheet with viewBg and shows a
 * non-cancelable popup anchored to the toolbar.
 */
package com.dorridor.npc.organization.dialog

import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.pop.PopupDialog

class InviteCallback(private val dialog: TeamAddMemberDialog) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        dialog.dismissLoadingDialog()
        showToastFailed(e)
    }

    override fun onSuccess(t: BaseBean) {
        dialog.dismissLoadingDialog()
        dialog.viewBg.visibility = View.VISIBLE
        //弹窗提示
        val activity = dialog.activity
        val toolBar = dialog.toolBar
        dialog.popupWindow = PopupDialog(activity, toolBar)
        // Only a confirm button is shown, since cancelText is null. Confirming hides the dim layer
        // and closes the whole sheet, while any other dismissal only hides the dim layer and
        // leaves the sheet open.
        dialog.popupWindow?.showDialog(
            activity.getString(R.string.join_org_invitated_title),
            R.drawable.icon_invite_org_phone,
            content = activity.getString(R.string.join_org_invitated_content),
            confirmText = activity.getString(R.string.broadcast_got_it),
            cancelText = null,
            cancelable = false,
            onConfirm = { hideBgAndDismiss(dialog) },
            onDismiss = { hideBg(dialog) }
        )
    }

    private fun hideBgAndDismiss(dialog: TeamAddMemberDialog) {
        dialog.viewBg.visibility = View.GONE
        dialog.mBottomSheetDialog.dismiss()
    }

    private fun hideBg(dialog: TeamAddMemberDialog) {
        dialog.viewBg.visibility = View.GONE
    }

}
