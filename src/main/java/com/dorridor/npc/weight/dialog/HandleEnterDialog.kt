/*
 * Confirmation sheet: a message, one action button in the given colour and a cancel button. The action runs the
 * caller's block with this dialog, which the block dismisses (cancel) when it is done. The callers name the same
 * call show, showDialog, showConfirm and showConfirmDialog.
 */
package com.dorridor.npc.weight.dialog

import android.app.Activity
import android.app.Dialog
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.google.android.material.bottomsheet.BottomSheetDialog

class HandleEnterDialog(activity: Activity, cancelable: Boolean = true) : BottomSheetDialog(activity) {

    private val messageTv = TextView(activity)
    private val actionTv = TextView(activity)
    private val cancelTv = TextView(activity)
    private var onAction: (Dialog) -> Unit = {}
    private var onCancelAction: () -> Unit = {}

    init {
        val dp = activity.resources.displayMetrics.density
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(0, (8 * dp).toInt(), 0, (16 * dp).toInt())
        }
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageTv.setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Secondary))
        actionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        cancelTv.setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Primary))
        cancelTv.setText(R.string.common_btn_cancel)
        for (tv in listOf(messageTv, actionTv, cancelTv)) {
            tv.gravity = Gravity.CENTER
            tv.setPadding((16 * dp).toInt(), (14 * dp).toInt(), (16 * dp).toInt(), (14 * dp).toInt())
            root.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        actionTv.setOnClickListener { onAction(this) }
        cancelTv.setOnClickListener { cancel() }
        setOnCancelListener { onCancelAction() }
        setContentView(root)
        // Not cancelable: only the sheet's own buttons close it (back and outside taps do not)
        setCancelable(cancelable)
    }

    fun show(
        message: String?,
        btnText: String?,
        @ColorRes btnColor: Int = R.color.next_count_bg_color,
        primaryClickListener: (Dialog) -> Unit
    ) {
        messageTv.text = message
        messageTv.visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        actionTv.text = btnText
        actionTv.setTextColor(ContextCompat.getColor(context, btnColor))
        onAction = primaryClickListener
        onCancelAction = {}
        show()
    }

    fun showConfirmDialog(
        message: String?,
        btnText: String?,
        @ColorRes btnColor: Int = R.color.next_count_bg_color,
        positiveClick: (Dialog) -> Unit
    ) = show(message, btnText, btnColor, positiveClick)

    fun showDialog(
        title: String?,
        confirm: String?,
        @ColorRes btnColor: Int = R.color.next_count_bg_color,
        onEnsureClick: (Dialog) -> Unit
    ) = show(title, confirm, btnColor, onEnsureClick)

    fun showConfirm(message: String?, btnText: String?, onConfirm: (Dialog) -> Unit) =
        show(message, btnText, R.color.next_count_bg_color, onConfirm)

    /** As show, and cancelclick runs when the dialog is cancelled (its cancel button or back). */
    fun showConfirm(
        message: String?,
        btnText: String?,
        @ColorRes btnColor: Int,
        enterclick: (Dialog) -> Unit,
        cancelclick: () -> Unit = {}
    ) {
        show(message, btnText, btnColor, enterclick)
        onCancelAction = cancelclick
    }

    /** The long-press menu's "handle enter" on a message: the sheet shows the message's text and closes on its action. */
    fun onClickHandleEnterForLongPress(msg: DBMessage) =
        show(msg.content, context.getString(R.string.menu_chat_handle_enter)) { it.dismiss() }
}
