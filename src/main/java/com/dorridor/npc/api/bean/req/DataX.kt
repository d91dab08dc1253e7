/*
 * Immutable holder; every field, including the group image list, is non-null.
 */
package com.dorridor.npc.api.bean.req

data class DataX(
    val groupImgList: List<String>,
    val id: String,
    val headImgThumbnailUrl: String,
    val userId: String
)
