/*
 * Records a question's local id and its send time, which defaults to zero.
 */
package com.dorridor.npc.api.bean.model.msg

data class AiAskMessage(
    var sendTime: Long = 0,
    var localId: String? = null
)
