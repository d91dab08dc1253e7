/*
 * A list menu popped at a given height: one row per text, with its icon when given; a tap dismisses it and
 * hands the row's text to onItemClick. Without an anchor view it shows over the activity's window.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

open class EmailAddressFilterPop @JvmOverloads constructor(
    private val activity: Activity,
    private val anchorView: View? = null
) {

    private var popup: PopupWindow? = null

    protected fun showList(
        x: Int, y: Int, gravity: Int, items: List<String>, icons: List<Int>?, width: Int,
        selected: String?, parent: View?, onItemClick: (String) -> Unit
    ) {
        if (activity.isFinishing) return
        popup?.dismiss()
        val dp = activity.resources.displayMetrics.density
        val menu = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, (6 * dp).toInt(), 0, (6 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 12 * dp
                setColor(Color.WHITE)
            }
        }
        val window = PopupWindow(menu, if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { index, text ->
            menu.addView(TextView(activity).apply {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(activity, if (text == selected) R.color.base_color else R.color.token_Text_Primary))
                this.gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = (10 * dp).toInt()
                icons?.getOrNull(index)?.takeIf { it != 0 }?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
                setOnClickListener {
                    window.dismiss()
                    onItemClick(text)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        window.isOutsideTouchable = true
        popup = window
        window.showAtLocation(parent ?: anchorView ?: activity.window.decorView, gravity, x, y)
    }

    /** At screen height y, at the right; imgWidth: the menu's width. */
    fun show(
        y: Int,
        data: MutableList<String>,
        imgData: MutableList<Int>? = null,
        imgMinWidth: Boolean = false,
        imgWidth: Int = 0,
        onItemClick: (String) -> Unit
    ) = showList(
        (16 * activity.resources.displayMetrics.density).toInt(), y, Gravity.TOP or Gravity.END, data, imgData,
        if (imgMinWidth || imgWidth > 0) imgWidth else 0, null, null, onItemClick
    )

    /** At screen position (x, y) from the top left; isRight: measured from the right instead. */
    fun showPopup(
        y: Int,
        items: List<String>,
        isRight: Boolean = false,
        showBy: View? = null,
        iconResIds: List<Int>? = null,
        onItemClick: (String) -> Unit,
        popWidth: Int = 0,
        x: Int = 0
    ) = showList(x, y, Gravity.TOP or if (isRight) Gravity.END else Gravity.START, items, iconResIds, popWidth, null, showBy, onItemClick)

    fun isShowing(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
    }
}
