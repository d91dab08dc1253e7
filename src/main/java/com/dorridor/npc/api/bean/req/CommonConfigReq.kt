/*
 * Holds CommonConfigModule entries; each instance gets its own empty mutable list.
 */
package com.dorridor.npc.api.bean.req

data class CommonConfigReq(
    var modules: MutableList<CommonConfigModule> = mutableListOf()
)
