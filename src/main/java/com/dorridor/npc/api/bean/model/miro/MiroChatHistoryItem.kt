/*
 * One chat history entry; content is typed Any, so it can hold any value.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroChatHistoryItem(
    var id: String? = null,

    var role: String? = null,

    var content: Any? = null,
    var type: String? = null,
    var file_infos: List<MiroFileInfo>? = null,
)
