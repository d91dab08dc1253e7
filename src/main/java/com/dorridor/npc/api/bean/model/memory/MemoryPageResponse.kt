/*
 * Read-only page payload pairing three counts with three nullable lists, and no field has a
 * default.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryPageResponse(
    val chatRoomCount: Int,
    val linkCount: Int,
    val memoCount: Int,
    val chatRoomInfos: List<ChatRoomInfo>?,
    val linkInfos: List<LinkInfo>?,
    val memoInfos: List<MemoInfo>?
)
