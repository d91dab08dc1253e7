/*
 * Holds five nullable strings, all defaulting to null, so a caller may set any subset.
 */
package com.dorridor.npc.api.bean.model.msg

data class MomanReplyStatus(
    var think: String? = null,
    var search: String? = null,
    var web: String? = null,
    var generate: String? = null,
    var step: String? = null
)
