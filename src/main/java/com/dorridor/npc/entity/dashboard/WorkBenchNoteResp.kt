/*
 * Holds four read-only note groups; data class equality compares all four fields.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchNoteResp(
    val currentChatNotes: CurrentChatNotes,
    val privateNotes: PrivateNotes,
    val relatedChatsNotes: RelatedChatsNotes,
    val otherNotes: OtherChatsNotes
)
