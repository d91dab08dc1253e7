/*
 * Holds one required integer under the property boldtrue, which has no default.
 */
package com.dorridor.npc.api.bean.model.spark

data class AttribToNum(
    val boldtrue: Int
)
