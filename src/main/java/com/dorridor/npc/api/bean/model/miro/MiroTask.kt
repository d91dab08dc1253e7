/*
 * Sealed base class, so a when over its subtypes needs no else branch; every task has an id and a
 * timestamp.
 */
package com.dorridor.npc.api.bean.model.miro

sealed class MiroTask {
    abstract val id: String
    abstract val timestamp: Long
}
