package permission

import android.app.Activity

/** The permission dialog whose confirm button opens the app's settings (onConfirm). */
class PermissionSettingDialog(private val activity: Activity) {
    fun show(title: String?, content: String?, onConfirm: () -> Unit = {}) =
        PermissionDialog(activity).show(title, content, onConfirm)
}
