/*
 * Mutable holder for a reply's local and message ids, a finished flag, raw command JSON, reference
 * sources, stream info and event content.
 */
package com.dorridor.npc.im.ai_flow.entity

import com.dorridor.npc.db.entity.DBReferenceSource

data class AiFlowCompleteInfo(
    var localId: String? = null,
    var msgId: String? = null,
    var finished: Boolean = false,
    var cmdDataJSON: String? = null,
    var referenceSources: MutableList<DBReferenceSource>? = null,
    var streamInfoDto: StreamInfoDto = StreamInfoDto(),
    var eventContent: String? = null
)
