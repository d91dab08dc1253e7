/*
 * Gives an implementer one loading dialog that it owns and can show, update and dismiss.
 * showLoading and both showLoadingDialogDefaults routes end in showLoadingDialog, which either
 * updates the text of a dialog already showing or configures and shows it, optionally arming a
 * 30-second auto-close timer under a fixed key. dismissLoadingDialog cancels that timer before
 * dismissing.
 */
package app.base

import android.content.DialogInterface
import com.dorridor.npc.R
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.dialog.LoadingDialog
import java.util.concurrent.TimeUnit

interface LoadingDialogHost {
    val loadingDialog: LoadingDialog

    companion object {
        /**
         * Static-style entry that delegates to the given host's showLoading.
         */
        fun showLoadingDialogDefaults(host: LoadingDialogHost, loadText: String? = null) = host.showLoading(loadText)
    }

    val isShowLoading: Boolean get() = loadingDialog.isShowing

    /**
     * 设置LoadingDialog dismiss 的 Listener
     */
    fun setLoadingDismissListener(dismissBlock: () -> Unit) {
        loadingDialog.setOnDismissListener { _: DialogInterface -> dismissBlock() }
    }

    /** 弹出LoadingDialog
     * @param loadText : 提示文本
     * @param isCancel : 是否可取消
     * @param isAutoTimeOutClose : 是否自动超时关闭
     */
    fun showLoadingDialog(loadText: String = loadingDialog.context.getString(R.string.toast_loading), isCancel: Boolean = false, isAutoTimeOutClose: Boolean = false) {
        // When the dialog is already showing, only the text changes; the cancel flag and timer
        // stay as they were, even if isAutoTimeOutClose is true.
        if (loadingDialog.isShowing) {
            loadingDialog.updateLoadText(loadText)
            return
        }
        loadingDialog.setCanceledOnTouchOutside(isCancel)
        loadingDialog.setLoadText(loadText)
        // Any exception from show() is caught and dropped; the timer below is still armed.
        try { loadingDialog.show() } catch (e: Exception) {}

        if (isAutoTimeOutClose) {
            TimerManager.cancel("LOADING_DIALOG_AUTO_TIMEOUT_CLOSE")
            // After 30 seconds the subscribe block dismisses the dialog only if it is still
            // showing; block itself does nothing.
            TimerManager.scheduleDelayed(
                    "LOADING_DIALOG_AUTO_TIMEOUT_CLOSE",
                    30,
                    block = { },
                    subscribe = { if (isShowLoading) { dismissLoadingDialog() } },
                    TimeUnit.SECONDS
            )
        }
    }

    /** Shows the loading dialog, with its default text unless one is given. */
    fun showLoadingDialogDefaults(loadText: String? = null) = showLoading(loadText)

    /** Shows the loading dialog, with text when given. */
    fun showLoading(text: String? = null) {
        // A null text calls with no argument, so showLoadingDialog supplies its default
        // toast_loading string instead of receiving null.
        if (text == null) showLoadingDialog() else showLoadingDialog(text)
    }

    /**
     * Dismiss LoadingDialog
     */
    fun dismissLoadingDialog() {
        // Cancelling first keeps a pending timeout from firing again after this dismiss.
        TimerManager.cancel("LOADING_DIALOG_AUTO_TIMEOUT_CLOSE")
        loadingDialog.dismiss()
    }
}
