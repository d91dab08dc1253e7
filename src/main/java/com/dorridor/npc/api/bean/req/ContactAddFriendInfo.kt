/*
 * Holds a contact's basic profile; every field is nullable and defaults to null.
 */
package com.dorridor.npc.api.bean.req

data class ContactAddFriendInfo(
    val fullName: String? = null,
    val userId: String? = null, //联系人的UID
    val headImgUrl: String? = null,
    val headImgThumbnailUrl: String? = null,
    val cellphone: String? = null,
    val email: String? = null,
    val about: String? = null,
)
