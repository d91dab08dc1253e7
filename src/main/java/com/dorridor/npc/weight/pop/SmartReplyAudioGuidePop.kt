/*
 * A one-line tip bubble shown above a view (the smart-reply record button) until dismissed or tapped.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

open class SmartReplyAudioGuidePop(private val activity: Activity, private val text: CharSequence) {

    private var popup: PopupWindow? = null

    /** Above anchor, raised yOffset more. */
    fun show(anchor: View, yOffset: Int = 0) {
        if (activity.isFinishing) return
        popup?.dismiss()
        val dp = activity.resources.displayMetrics.density
        val tv = TextView(activity).apply {
            this.text = this@SmartReplyAudioGuidePop.text
            movementMethod = com.dorridor.npc.weight.textView.LinkMovementHelper.getInstance()
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 8 * dp
                setColor(Color.parseColor("#E6141212"))
            }
        }
        val window = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        tv.setOnClickListener { window.dismiss() }
        window.isOutsideTouchable = true
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup = window
        window.showAsDropDown(anchor, (anchor.width - tv.measuredWidth) / 2, -(anchor.height + tv.measuredHeight + yOffset))
    }

    fun isShowing(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
    }
}
