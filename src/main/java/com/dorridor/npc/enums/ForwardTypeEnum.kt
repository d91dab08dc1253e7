/*
 * Defines the one-by-one and combined forwarding modes, each with a code and label.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class ForwardTypeEnum(val typecode: Int, val typeStrRes: Int, desc: String) {
    ONE_BY_ONE(0, R.string.forward_view_one_by_one, "逐条转发"),
    COMBINE(1, R.string.forward_view_combine, "合并转发"),
}
