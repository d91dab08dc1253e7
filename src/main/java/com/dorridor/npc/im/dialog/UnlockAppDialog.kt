package com.dorridor.npc.im.dialog

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R

/**
 * A notice with one action: the text, and a confirm button (its label given, else OK) that runs
 * the action given (customAction, or the trailing block), or only closes when there is none.
 * isSubscribe false shows the notice alone, without the action.
 */
class UnlockAppDialog(private val activity: Activity) {
    private var mDialog: AlertDialog? = null

    fun show(
        content: String?,
        @StringRes confirmTextRes: Int? = null,
        isSubscribe: Boolean = true,
        customAction: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        if (activity.isFinishing) return
        mDialog?.dismiss()
        val action = if (isSubscribe) customAction ?: onConfirm else null
        val builder = AlertDialog.Builder(activity).setMessage(content)
        if (action != null) {
            builder.setPositiveButton(confirmTextRes ?: R.string.common_btn_confirm) { dialog, _ ->
                dialog.dismiss()
                action()
            }
            builder.setNegativeButton(R.string.common_btn_cancel) { dialog, _ -> dialog.dismiss() }
        } else {
            builder.setPositiveButton(R.string.common_btn_confirm) { dialog, _ -> dialog.dismiss() }
        }
        mDialog = builder.show()
    }

    fun dismiss() {
        mDialog?.dismiss()
    }
}
