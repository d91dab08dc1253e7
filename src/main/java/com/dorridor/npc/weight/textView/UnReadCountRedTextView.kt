/*
 * Red unread badge: shows the count in white on a red round background, "99+" above 99, hidden at 0.
 */
package com.dorridor.npc.weight.textView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class UnReadCountRedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        if (background == null) background = GradientDrawable().apply {
            cornerRadius = 100 * resources.displayMetrics.density
            setColor(Color.parseColor("#FFFF3B30"))
        }
    }

    fun setUnReadCount(count: Int) {
        text = if (count > 99) "99+" else count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }
}
