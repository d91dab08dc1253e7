/*
 * Carries a date timestamp as a BRV list item whose itemHover defaults to true, so it hovers
 * unless set otherwise.
 */
package com.dorridor.npc.api.bean.model.ai

import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemHover

data class ArenaRoomDate(
    var dateTime: Long,
    override var itemHover: Boolean = true,
    override var itemPosition: Int = 0
) : ItemHover,ItemPosition
