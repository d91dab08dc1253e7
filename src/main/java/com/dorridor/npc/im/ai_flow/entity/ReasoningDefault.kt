/*
 * Reasoning item that implements IBaseReasoning with only the shared desc text.
 */
package com.dorridor.npc.im.ai_flow.entity

data class ReasoningDefault(
    override var desc: String?,
) : IBaseReasoning
