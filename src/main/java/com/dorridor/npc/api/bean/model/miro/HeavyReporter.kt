/*
 * Holds a mutable method count and an optional report string.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyReporter(
    var nMethods: Int = 0,
    var report: String? = null
)
