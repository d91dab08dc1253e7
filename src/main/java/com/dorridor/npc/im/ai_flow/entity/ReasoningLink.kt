/*
 * Reasoning item that adds a nullable link and localId to desc.
 */
package com.dorridor.npc.im.ai_flow.entity

data class ReasoningLink(
    override var desc: String?,
    var link: String?,
    var localId: String?,
) : IBaseReasoning
