/*
 * A BaseEvent subclass; content, stage and both meta objects are nullable and default to null.
 */
package com.dorridor.npc.entity.onboard

import com.dorridor.npc.api.bean.event.BaseEvent

data class SSEEvent(
    var content: String? = null,
    var stage: String? = null,
    var msgMetaInfo: MsgMetaInfo? = null,
    var metaInfo: MetaInfoDto? = null
) : BaseEvent() {
}
