/*
 * Holds one search hit, which points to a chat turn by chat id, turn id and turn index; every
 * field may be absent.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroSearchResult(
    var chat_id: String? = null,
    var turn_id: String? = null,
    var turn_index: Int = 0,
    var chat_title: String? = null,
    var user_query: String? = null,
    var file_names: String? = null,
    var created_at: Long = 0,
    var highlight: MiroSearchHighlight? = null
)
