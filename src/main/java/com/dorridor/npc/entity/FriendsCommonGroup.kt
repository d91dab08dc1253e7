/*
 * Group record holding count, creation time, images, id and names; only name is reassignable.
 */
package com.dorridor.npc.entity

data class FriendsCommonGroup(
    val count: Int,
    val createTime: Long,
    val groupImgList: List<String>?,
    val id: String?,
    var name: String?,
    val tempName: String?,
    val groupAlias: String?,
    val memberAlias: String?
)
