package com.dorridor.npc.voip.constants

import androidx.annotation.StringRes

/** Call commands: ids of the socket/push commands and of the signalling commands sent in a call. */
enum class CallCommandTypeEnum(val typeCode: Int, @StringRes val toastResId: Int? = null) {
    NONE(0),
    CALL_LAUNCH(1001),
    CALL_INTERRUPT(1002),
    CALL_PONG_INTERRUPT(1003),
    GROUP_CALL_MEMBER_CHANGED(1004),
    CALL_INVITE_MEMBER(1005),
    CALL_VIDEO_APPLY(1010),
    CALL_VIDEO_APPROVE(1011),
    CALL_VIDEO_REJECT(1012),
    CALL_VIDEO_CANCEL(1013),
    CALL_VIDEO_SWITCH(1014),
    CALL_VIDEO_APPROVE_INVALID(1015);

    companion object {
        fun getCommandTypeEnum(typeCode: Int?): CallCommandTypeEnum =
            entries.firstOrNull { it.typeCode == typeCode } ?: NONE
    }
}
