package permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R

/**
 * Tells the user a permission was refused for good and offers to open the app's settings
 * (the confirm callback); one dialog shows at a time.
 */
class PermissionDialog(private val activity: Activity) {

    fun show(title: String?, desc: String?, onConfirmClick: () -> Unit = {}) {
        if (activity.isFinishing || activity.isDestroyed) return
        release()
        current = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(desc)
            .setNegativeButton(R.string.common_btn_cancel, null)
            .setPositiveButton(R.string.common_btn_confirm) { _, _ -> onConfirmClick() }
            .setOnDismissListener { if (current === it) current = null }
            .show()
    }

    fun showPermissionTip(title: String?, desc: String?, onConfirmClick: () -> Unit = {}) =
        show(title, desc, onConfirmClick)

    fun showDialog(title: String?, desc: String?, ensureCallback: () -> Unit = {}) =
        show(title, desc, ensureCallback)

    companion object {
        private var current: AlertDialog? = null

        /** Closes the dialog now showing, if any. */
        @JvmStatic
        fun release() {
            current?.takeIf { it.isShowing }?.dismiss()
            current = null
        }
    }
}
