package com.dorridor.npc.entity

/** Saves a text (from a chat) as a memo. */
data class TextToSparkForwardBean(
    var content: String? = null,
    var title: String? = null,
    var sessionId: String? = null,
    var sessionType: Int? = null,
    var msgId: String? = null,
    var notebookId: String? = null
)
