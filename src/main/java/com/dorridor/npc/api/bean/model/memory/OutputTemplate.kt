/*
 * Holds a required integer code plus a name and icon URL, which default to empty strings but
 * accept null.
 */
package com.dorridor.npc.api.bean.model.memory

data class OutputTemplate(
    val code: Int, // code
    val name: String? = "", // name
    val iconUrl: String? = "" // iconUrl
)
