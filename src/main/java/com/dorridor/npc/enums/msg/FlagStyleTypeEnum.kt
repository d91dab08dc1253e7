package com.dorridor.npc.enums.msg

import com.dorridor.npc.R

/**
 * Flag colours of a flagged message or follow-up (UN_FLAG: not flagged). The codes are this
 * build's (the server's own numbering is not known here).
 */
enum class FlagStyleTypeEnum(val typeCode: Int, val iconResId: Int, val aiIconResId: Int, val nameResId: Int) {
    UN_FLAG(0, R.drawable.icon_im_c_flag_none, R.drawable.icon_im_c_flag_none, R.string.flag_style_none),
    RED_FLAG(1, R.drawable.icon_im_c_flag_union_red, R.drawable.ic_flag_star_red, R.string.flag_style_red),
    YELLOW_FLAG(2, R.drawable.icon_im_c_flag_union_yellow, R.drawable.ic_flag_star_yellow, R.string.flag_style_yellow),
    BLUE_FLAG(3, R.drawable.icon_im_c_flag_union_blue, R.drawable.ic_flag_star_blue, R.string.flag_style_blue);

    companion object {
        fun getFlagStyleTypeEnum(typeCode: Int?): FlagStyleTypeEnum = entries.firstOrNull { it.typeCode == typeCode } ?: UN_FLAG

        /** The icon of a flag style; AI-set flags show the star variant. */
        fun getIconResId(typeCode: Int?, isAiFlag: Boolean = false): Int =
            getFlagStyleTypeEnum(typeCode).let { if (isAiFlag) it.aiIconResId else it.iconResId }
    }
}
