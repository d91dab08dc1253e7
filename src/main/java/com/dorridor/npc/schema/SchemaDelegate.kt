package com.dorridor.npc.schema

/**
 * Handed to SchemaRouter by a screen that handles some links itself; true means handled.
 */
interface SchemaDelegate {
    fun onSchema(link: String): Boolean
}
