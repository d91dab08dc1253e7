/*
 * Pairs CurrentChatMoreFiles with OtherChatsMoreFiles; both fields are non-null and have no
 * defaults.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchFileLoadMoreResp(
    val currentChatFiles: CurrentChatMoreFiles,
    val otherChatsFiles: OtherChatsMoreFiles
)
