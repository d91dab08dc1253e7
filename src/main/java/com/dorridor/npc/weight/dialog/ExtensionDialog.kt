/*
 * Action sheet: an optional title, one row per ExtensionDialogBean (its text in its colour, its icon) and a
 * cancel row. A tap runs the bean's block on this dialog; the block dismisses it. showItems, showMenu and
 * showDialog are the callers' names for the same call.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.entity.ExtensionDialogBean
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExtensionDialog(context: Context) : BottomSheetDialog(context) {

    private val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    init {
        setContentView(root)
    }

    private fun row(text: CharSequence, color: Int, sizeSp: Float): TextView {
        val dp = context.resources.displayMetrics.density
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            compoundDrawablePadding = (8 * dp).toInt()
            setPadding((16 * dp).toInt(), (14 * dp).toInt(), (16 * dp).toInt(), (14 * dp).toInt())
        }
    }

    fun showItems(vararg items: ExtensionDialogBean, @StringRes titleId: Int = 0) {
        root.removeAllViews()
        if (titleId != 0) {
            root.addView(row(context.getString(titleId), ContextCompat.getColor(context, R.color.token_Text_Secondary), 14f))
        }
        for (item in items) {
            val tv = row(context.getString(item.textStrRes), ContextCompat.getColor(context, item.textColorRes), 17f)
            item.iconRes?.let { tv.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
            tv.setOnClickListener { item.block(this) }
            root.addView(tv)
        }
        val cancel = row(context.getString(R.string.common_btn_cancel), ContextCompat.getColor(context, R.color.token_Text_Primary), 17f)
        cancel.setOnClickListener { cancel() }
        root.addView(View(context).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.token_Divide_Primary)) },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (8 * context.resources.displayMetrics.density).toInt()))
        root.addView(cancel)
        show()
    }

    @JvmName("showItemArray")
    fun showItems(items: Array<ExtensionDialogBean>, @StringRes titleId: Int = 0) = showItems(*items, titleId = titleId)

    fun showMenu(vararg items: ExtensionDialogBean) = showItems(*items)

    fun show(vararg items: ExtensionDialogBean) = showItems(*items)

    fun showDialog(vararg items: ExtensionDialogBean, @StringRes titleRes: Int = 0) = showItems(*items, titleId = titleRes)
}
