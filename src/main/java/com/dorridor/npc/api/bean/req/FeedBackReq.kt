/*
 * Feedback payload: strings default to empty, images to an empty list; every field still accepts
 * null.
 */
package com.dorridor.npc.api.bean.req

data class FeedBackReq(
    var contactInfo: String? = "",
    var description: String? = "",
    var images: MutableList<String>? = mutableListOf(),
    var tankaId: String? = "",
    var model: String? = "",//手机型号
    var systemVersion: String? = "",//系统版本
    var issueType: String? = ""
)
