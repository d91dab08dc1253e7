package com.dorridor.npc.view.editor

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asks for a LaTeX formula for the memo editor; confirm hands the trimmed, non-empty text on.
 */
class FormulaInputDialog private constructor(builder: Builder) {

    private val dialog: AlertDialog

    init {
        val input = EditText(builder.activity)
        dialog = AlertDialog.Builder(builder.activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) builder.confirm?.invoke(text)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setCanceledOnTouchOutside(builder.cancelTouchOutside)
        dialog.setOnDismissListener { builder.dismiss?.invoke() }
        if (builder.keepKeyboard) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    fun show() = dialog.show()

    class Builder(val activity: Activity) {
        internal var cancelTouchOutside = false
        internal var keepKeyboard = false
        internal var confirm: ((String) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null

        fun cancelTouchout(cancel: Boolean) = apply { cancelTouchOutside = cancel }

        fun keepKeyboardState(keep: Boolean) = apply { keepKeyboard = keep }

        fun onConfirm(block: (textLaTex: String) -> Unit) = apply { confirm = block }

        fun onDismiss(block: () -> Unit) = apply { dismiss = block }

        fun build() = FormulaInputDialog(this)
    }
}
