/*
 * Reasoning item that adds a nullable file url and name to desc.
 */
package com.dorridor.npc.im.ai_flow.entity

data class ReasoningFile(
    override var desc: String?,
    var url: String?,
    var name: String?
) : IBaseReasoning
