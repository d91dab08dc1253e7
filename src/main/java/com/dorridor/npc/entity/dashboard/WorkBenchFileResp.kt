/*
 * Pairs current-chat files with other chats' files; both fields are non-null and have no defaults.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchFileResp(
    val currentChatFiles: CurrentChatFiles,
    val otherChatsFiles: OtherChatsFiles
)
