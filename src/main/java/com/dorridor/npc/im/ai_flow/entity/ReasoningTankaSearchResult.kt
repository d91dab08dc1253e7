/*
 * Reasoning item pairing desc with an optional uid, null by default.
 */
package com.dorridor.npc.im.ai_flow.entity

data class ReasoningTankaSearchResult(
    override var desc: String?,
    var uid: String? = null
) : IBaseReasoning
