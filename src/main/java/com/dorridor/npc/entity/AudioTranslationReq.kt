package com.dorridor.npc.entity

/** Asks for the transcript of a voice message. */
data class AudioTranslationReq(
    var msgId: String? = null,
    var localId: String? = null,
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var language: String? = null,
    var msgIds: MutableList<String> = mutableListOf()
)
