/*
 * A toast-like notice over a page: shows the text for two seconds, then runs the block (for instance to finish
 * the page or to go on editing).
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class SaveToastPopup(private val activity: Activity, private val parent: View) {

    fun show(content: String?, block: () -> Unit = {}) {
        if (activity.isFinishing) return
        val dp = activity.resources.displayMetrics.density
        val tv = TextView(activity).apply {
            text = content
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding((20 * dp).toInt(), (12 * dp).toInt(), (20 * dp).toInt(), (12 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 12 * dp
                setColor(Color.parseColor("#CC000000"))
            }
        }
        val window = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.showAtLocation(parent, Gravity.CENTER, 0, 0)
        parent.postDelayed({
            if (window.isShowing) window.dismiss()
            if (!activity.isFinishing) block()
        }, 2000)
    }
}
