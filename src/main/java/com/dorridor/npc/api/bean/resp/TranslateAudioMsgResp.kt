package com.dorridor.npc.api.bean.resp

/** The transcript of a voice message (status: AudioTranslateStatusEnum); replaceFrom is where new text replaces the old. */
data class TranslateAudioMsgResp(
    var msgId: String? = null,
    var content: String? = null,
    var status: Int = 0,
    var replaceFrom: Int? = null,
    var timestamp: Long? = null
)
