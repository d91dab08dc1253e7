package com.dorridor.npc.voip.constants

/** Changes of the local user's state in a call. */
enum class LocalStatusEnum {
    LOCAL_STATUS_AUDIO,
    LOCAL_STATUS_VIDEO,
    LOCAL_STATUS_SPEAKER,
    LOCAL_STATUS_ACCEPT,
    LOCAL_STATUS_RTM_LOGIN_SUCCESS
}
