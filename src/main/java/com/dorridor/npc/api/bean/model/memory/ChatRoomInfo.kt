/*
 * Immutable title and image data for a related id; only taskType must be present.
 */
package com.dorridor.npc.api.bean.model.memory

data class ChatRoomInfo(
    val relatedId: String?,
    val titleName: String?,
    val titleImgUrl: String?,
    val titleImgList: List<String>?,
    val taskType: Int,
)
