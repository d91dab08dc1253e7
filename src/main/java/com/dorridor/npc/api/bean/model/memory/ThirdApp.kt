/*
 * A single reassignable, nullable status that starts as null; the class holds no other data.
 */
package com.dorridor.npc.api.bean.model.memory

data class ThirdApp(
    var status: Int? = null
)
