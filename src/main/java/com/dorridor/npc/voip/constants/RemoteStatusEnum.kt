package com.dorridor.npc.voip.constants

/** Changes of a remote member's state in a call. */
enum class RemoteStatusEnum {
    REMOTE_STATUS_AUDIO,
    REMOTE_STATUS_VIDEO,
    REMOTE_STATUS_SPEAK,
    REMOTE_STATUS_LOADING,
    REMOTE_STATUS_INFO
}
