/*
 * Mutable message record with nullable identifiers and content, where updateTime defaults to zero.
 */
package com.dorridor.npc.api.bean.model.msg

data class SimpleDBMessage(
    var sessionId: String? = null,
    var msgId: String? = null,
    var localId: String? = null,
    var updateTime: Long = 0,
    var content: String? = null,
    var momanReplyStatusGenerate: String? = null,
)
