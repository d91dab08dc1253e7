package com.dorridor.npc.im

/** State of the voice record view: still recording, or a recording is done (shown for sending). */
enum class AudioRecordEnum {
    RECORDING,
    RECORDED,
}
