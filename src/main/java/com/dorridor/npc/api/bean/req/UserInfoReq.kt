/*
 * Holds a user's profile fields as one mutable request object. Each property is nullable with a
 * null default, so callers fill in only the fields they want to change.
 */
package com.dorridor.npc.api.bean.req

/**
 * This is a plain class, not a data class, so two instances compare by reference and no copy or
 * toString is generated.
 */
class UserInfoReq(
    var cellphone: String? = null,
    var department: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var headImgUrl: String? = null,
    var headImgGif: String? = null,
    var headImgThumbnailUrl: String? = null,
    var manager: String? = null,
    var position: String? = null,
    var gender: Int? = null,
    var birthday: String? = null,
    var removeHeadImg: Boolean? = null,
    var urlPreviewEnabled: Boolean? = null,
    var about: String? = null
)
