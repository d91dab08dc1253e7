/*
 * Wraps a list of app states, which is empty by default.
 */
package com.dorridor.npc.entity.mindthread

data class ConnectedApps(
    val state: List<StateApp> = ArrayList()
)
