/*
 * Immutable chat room reference whose fields all default, allowing no-argument construction.
 */
package com.dorridor.npc.api.bean.model.msg

data class ChatRoomReference(
    val id: String? = null,
    val type: Int = 0,
    val name: String? = null,
    val avatar: List<String>? = null,
    val channelType: Int = 0
)
