/*
 * Holds one share recipient's profile fields plus acceptance and share status codes, both
 * defaulting to zero.
 */
package com.dorridor.npc.api.bean.req

data class NoteShareOthers(
    var fullName: String ="",
    var email: String ="",
    var headImgUrl: String = "",
    var headImgThumbnailUrl: String ="",
    val userId: String = "",
    val tankaId: String   = "",
    var acceptStatus: Int  = 0, //接受状态
    var status: Int  = 0//分享状态


)
