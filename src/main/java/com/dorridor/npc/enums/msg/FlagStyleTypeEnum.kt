package com.dorridor.npc.enums.msg

import com.dorridor.npc.R

/**
 * Flag colours of a flagged message or follow-up (UN_FLAG: not flagged, offered as "complete").
 * The codes are this build's (the server's own numbering is not known here). count is the number
 * of follow-ups with the style, as the flag filter last loaded it.
 */
enum class FlagStyleTypeEnum(val typeCode: Int, val iconResId: Int, val iconStarResId: Int, val nameResId: Int) {
    UN_FLAG(0, R.drawable.icon_im_c_flag_none, R.drawable.icon_im_c_flag_none, R.string.followup_complete),
    RED_FLAG(1, R.drawable.icon_im_c_flag_union_red, R.drawable.ic_flag_star_red, R.string.flag_style_red),
    YELLOW_FLAG(2, R.drawable.icon_im_c_flag_union_yellow, R.drawable.ic_flag_star_yellow, R.string.flag_style_yellow),
    BLUE_FLAG(3, R.drawable.icon_im_c_flag_union_blue, R.drawable.ic_flag_star_blue, R.string.flag_style_blue);

    var count: Int? = null

    companion object {
        fun getFlagStyleTypeEnum(typeCode: Int?): FlagStyleTypeEnum = entries.firstOrNull { it.typeCode == typeCode } ?: UN_FLAG

        /** The icon of a flag style; AI-set flags show the star variant. */
        fun getIconResId(typeCode: Int?, isAiFlag: Boolean = false): Int =
            getFlagStyleTypeEnum(typeCode).let { if (isAiFlag) it.iconStarResId else it.iconResId }
    }
}
