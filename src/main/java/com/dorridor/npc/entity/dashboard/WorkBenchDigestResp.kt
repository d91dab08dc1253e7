/*
 * Pairs current-chat digests with other digests; both fields are non-null and have no defaults.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchDigestResp(
    val currentChatDigest: CurrentChatDigests,
    val otherDigest: OtherDigests
)
