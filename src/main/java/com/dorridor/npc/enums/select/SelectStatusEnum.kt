package com.dorridor.npc.enums.select

import com.dorridor.npc.R

/** Check states of a selectable row (round check box) and the icon each shows. */
enum class SelectStatusEnum(val iconId: Int) {
    SELECTED(R.drawable.ic_sel_selected_no_stroke),
    UNSELECTED(R.drawable.ic_sel_unselect_no_stroke),
    SELECTED_PART(R.drawable.select_part_selection),
    SELECTED_PART_GREEN(R.drawable.common_select_green),
    SELECTED_NO(R.drawable.ic_select0_no_bg),
    SELECTED_NO_BG(R.drawable.ic_sel_selected_no_stroke),
    UNSELECTED_NO_BG(R.drawable.ic_common_select0_no_bg);

    @JvmName("iconIdOf")
    fun getIconId(): Int = iconId
}
