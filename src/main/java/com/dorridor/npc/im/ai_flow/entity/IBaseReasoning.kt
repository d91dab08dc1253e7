package com.dorridor.npc.im.ai_flow.entity

/** A reasoning item of an AI answer's tool step (search result, link, file …): its text. */
interface IBaseReasoning {
    var desc: String?
}
