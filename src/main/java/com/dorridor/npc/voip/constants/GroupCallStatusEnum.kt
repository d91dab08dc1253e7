package com.dorridor.npc.voip.constants

/** States of the call screen: the member grid, one member full screen, or the incoming call. */
enum class GroupCallStatusEnum {
    GROUP_CALL_NORMAL,
    GROUP_CALL_SINGLE,
    GROUP_CALL_INCOMING
}
