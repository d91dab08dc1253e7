package com.dorridor.npc.api.bean.model.ai

import o6.BottomDialogHost
import com.dorridor.npc.core.ClickGuard as FastClickHelper

/**
 * Overrides the interfaces' itemHover, defaulting true, and itemPosition, defaulting zero.
 */
data class ArenaRoomDate(
    var dateTime: Long,
    override var itemHover: Boolean = true,
    override var itemPosition: Int = 0
) : FastClickHelper,BottomDialogHost
