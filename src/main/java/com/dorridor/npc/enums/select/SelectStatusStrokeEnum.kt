package com.dorridor.npc.enums.select

import com.dorridor.npc.R

/** Check states of a selectable row (outlined check box) and the icon each shows. */
enum class SelectStatusStrokeEnum(val iconId: Int) {
    SELECTED(R.drawable.ic_sel_single_stroke_selected),
    UNSELECTED(R.drawable.ic_select_kong_bai),
    SELECTED_FIXED(R.drawable.ic_sel_square_selected),
    SELECTED_PART_SECTION(R.drawable.select_part_selection),
    CHECKBOX_UN(R.drawable.icon_select_fang_0);
}
