/*
 * Wraps a single nullable url string, which stays null unless set.
 */
package com.dorridor.npc.api.bean.model.msg

data class TitaSso(
    var url: String? = null
)
