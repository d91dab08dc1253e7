/*
 * Pairs a module name with a version number that defaults to 1.
 */
package com.dorridor.npc.api.bean.req

data class CommonConfigModule(
    var name: String? = null,
    var version: Int = 1
)
