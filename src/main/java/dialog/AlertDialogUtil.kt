/*
 * An alert with a message and positive / negative buttons, built the way CommonDialog.Builder builds its
 * dialogs (createView, then the texts and actions, then build) and shown by that CommonDialog.
 */
package dialog

import android.content.Context
import app.dialog2.CommonDialog

class AlertDialogUtil private constructor(private val dialog: CommonDialog) {

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing

    class AlertDialogBuilder(context: Context) {
        private val builder = CommonDialog.Builder(context)

        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }

        fun createView(layoutRes: Int) = apply { builder.createView(layoutRes) }

        fun setResStyle(style: Int) = apply { builder.setResStyle(style) }

        fun configure(
            title: String? = null,
            message: CharSequence? = null,
            positive: String? = null,
            negative: String? = null,
            onPositive: () -> Unit = {},
            onNegative: () -> Unit = {}
        ) = apply {
            builder.apply(
                titleStr = title, contentStr = message, okBtnStr = positive,
                cancelBtnStr = negative ?: builderCancelText(), isShowGotIt = false, isShowMiddle = false,
                okUnit = { onPositive() }, cancelUnit = { onNegative() }
            )
        }

        private fun builderCancelText(): String = builder.context.getString(com.dorridor.npc.R.string.common_btn_cancel)

        fun build(): AlertDialogUtil = AlertDialogUtil(builder.build())
    }
}
