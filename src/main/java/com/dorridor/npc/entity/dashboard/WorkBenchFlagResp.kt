/*
 * Holds four flag groups as one value; its fields are var, so any group can be replaced after
 * construction.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchFlagResp(
    var currentChatFlags: CurrentChatFlags,
    var relatedChatsFlags: RelatedChatsFlags,
    var otherFlags: OtherChatsFlags,
    var othersBesidesCurrentFlags: OthersBesidesCurrentFlags
)
