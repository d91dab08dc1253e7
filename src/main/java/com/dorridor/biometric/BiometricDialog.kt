package com.dorridor.biometric

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * The biometric tips dialog: a title, a content line, the touch icon (tapping it starts the
 * prompt; it turns to an error icon on failure) and an optional button.
 */
class BiometricDialog(context: Context) : AppCompatDialog(context) {

    fun interface OnButtonClickListener {
        fun onClick(dialog: BiometricDialog)
    }

    private val titleView = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    private val contentView = TextView(context).apply { gravity = Gravity.CENTER }
    private val iconView = ImageView(context).apply { setImageResource(android.R.drawable.ic_lock_lock) }
    private val buttonView = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }

    init {
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(iconView)
            addView(contentView)
            addView(buttonView)
        })
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun showFailedIcon(isShowFailed: Boolean) {
        iconView.setImageResource(if (isShowFailed) android.R.drawable.ic_dialog_alert else android.R.drawable.ic_lock_lock)
    }

    class Builder(private val context: Context) {
        private var cancelable = true
        private var title: String? = null
        private var content: String? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var buttonText: String? = null
        private var buttonListener: OnButtonClickListener? = null
        private var openTouchClickListener: View.OnClickListener? = null

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setContent(content: String?) = apply { this.content = content }
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { dismissListener = listener }
        fun setButton(text: String?, listener: OnButtonClickListener) = apply { buttonText = text; buttonListener = listener }
        fun setOpenTouchClickListener(listener: View.OnClickListener?) = apply { openTouchClickListener = listener }

        fun build(): BiometricDialog = BiometricDialog(context).also { dialog ->
            dialog.setCancelable(cancelable)
            dialog.titleView.text = title
            dialog.contentView.text = content
            dialog.setOnDismissListener(dismissListener)
            dialog.iconView.setOnClickListener(openTouchClickListener)
            buttonListener?.let { listener ->
                dialog.buttonView.text = buttonText
                dialog.buttonView.visibility = View.VISIBLE
                dialog.buttonView.setOnClickListener { listener.onClick(dialog) }
            }
        }
    }
}
