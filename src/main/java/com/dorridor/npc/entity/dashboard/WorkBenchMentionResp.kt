/*
 * Pairs two read-only mention groups in one data class, compared by value.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchMentionResp(
    val currentChatMentions: CurrentChatMentions,
    val otherChatsMentions: OtherChatsMentions
)
