package com.dorridor.npc.util

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker

/**
 * The look of the spinner date and time pickers: their wheels take no keyboard focus (so no
 * keyboard pops up), and the date wheels wrap around.
 */
object DatePickerHelper {

    fun applyPickerStyle(isDatePicker: Boolean, picker: View?) {
        picker ?: return
        (picker as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        forEachNumberPicker(picker) { it.wrapSelectorWheel = isDatePicker || it.wrapSelectorWheel }
    }

    fun applyPickerMode(isDatePicker: Boolean, picker: View?) = applyPickerStyle(isDatePicker, picker)

    fun configure(isDatePicker: Boolean, picker: View?) = applyPickerStyle(isDatePicker, picker)

    fun configureDatePicker(isDatePicker: Boolean, picker: View?) = applyPickerStyle(isDatePicker, picker)

    private fun forEachNumberPicker(view: View, action: (NumberPicker) -> Unit) {
        if (view is NumberPicker) action(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) forEachNumberPicker(view.getChildAt(i), action)
    }
}
