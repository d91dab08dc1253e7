// Replaces RxUI's RxDialogSure (com.tamsiree.rxui, not served here): a dialog with a logo, a title, a message and one
// confirm button.
package com.tamsiree.rxui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class RxDialogSure(context: Context) : Dialog(context) {

    val logoView = ImageView(context).apply { setImageResource(android.R.drawable.ic_dialog_info) }
    val titleView = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    val contentView = TextView(context).apply { textSize = 15f }
    val sureView = TextView(context).apply {
        setText(android.R.string.ok)
        textSize = 16f
        gravity = Gravity.CENTER
        setOnClickListener { dismiss() }
    }

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            listOf(logoView, titleView, contentView, sureView).forEach { addView(it) }
            (sureView.layoutParams as LinearLayout.LayoutParams).topMargin = pad
        })
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun setSureListener(listener: View.OnClickListener?) {
        sureView.setOnClickListener(listener)
    }
}
