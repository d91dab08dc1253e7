/*
 * Title bar of the activities: the dialog bar's parts, read from the act_ attributes of
 * R.styleable.CommonActivityBar, without the drag handle unless asked; act_is_transparent2 drops the background.
 */
package com.dorridor.npc.weight.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.dorridor.npc.R

class CommonActivityBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonDialogBar(context, attrs, defStyleAttr) {

    init {
        setShowSheetBar(false)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CommonActivityBar)
            applyAttributes(
                a, R.styleable.CommonActivityBar_act_title_text, R.styleable.CommonActivityBar_act_title_sub_text,
                R.styleable.CommonActivityBar_act_is_show_title, R.styleable.CommonActivityBar_act_is_show_title_sub,
                R.styleable.CommonActivityBar_act_is_show_back, R.styleable.CommonActivityBar_act_is_show_back_text,
                R.styleable.CommonActivityBar_act_back_text, R.styleable.CommonActivityBar_act_back_show_mode,
                R.styleable.CommonActivityBar_act_is_show_right, R.styleable.CommonActivityBar_act_right_text,
                R.styleable.CommonActivityBar_act_right_text_color, R.styleable.CommonActivityBar_act_right_img,
                R.styleable.CommonActivityBar_act_right_show_mode, R.styleable.CommonActivityBar_act_is_show_sheet_bar,
                R.styleable.CommonActivityBar_act_is_show_bottom_line, sheetBarDefault = false
            )
            if (a.getBoolean(R.styleable.CommonActivityBar_act_is_transparent2, false)) setBackgroundColor(Color.TRANSPARENT)
            a.recycle()
        }
    }
}
