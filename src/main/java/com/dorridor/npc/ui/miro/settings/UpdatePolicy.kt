package com.dorridor.npc.ui.miro.settings

/** The server's update policy of a version check: none, a suggested update, or a forced one. */
enum class UpdatePolicy(val typeCode: Int) {
    NONE(0),
    SUGGESTION(1),
    FORCE(2);

    companion object {
        fun hasUpdate(typeCode: Int?): Boolean = typeCode == SUGGESTION.typeCode || typeCode == FORCE.typeCode
    }
}
