package com.dorridor.npc.voip.constants

/** Call actions posted on the event bus and reported to analytics. */
enum class CallActionEnum {
    ACTION_CALLING_DIALING,
    ACTION_CALLING_TIMING,
    ACTION_CALLING_END,
    ACTION_SHOW_DIALOG,
    ACTION_APPROVAL_VIDEO_FAILED,
    ACTION_CANCEL_SWITCH_VIDEO_FAILED
}
