/*
 * Holds one history entry's type, role and content, all nullable.
 */
package com.dorridor.npc.api.bean.model.miro

data class AiRoomHistory(
    var type: String? = null,
    var role: String? = null,
    var content: String? = null
) {
    /**
     * Null fields print as null.
     */
    override fun toString(): String {
        return "AiRoomHistory(type=$type, role=$role, content=$content)"
    }
}
