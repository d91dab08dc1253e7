/*
 * App flags for files and tips both default to off; tap_delay defaults to 0.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigApp (
    var enable_file : Boolean = false,
    var enable_tip : Boolean = false,
    var tap_delay : Long = 0,
)
