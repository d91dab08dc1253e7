/*
 * Read-only user id, full name and thumbnail URL, each nullable.
 */
package com.dorridor.npc.api.bean.req

data class SimpleUserInfo(
    val userId: String?,
    val fullName: String?,
    val headImgThumbnailUrl: String?
)
