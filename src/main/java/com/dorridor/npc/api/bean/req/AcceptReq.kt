/*
 * Holds mutable, nullable fields that default to null, except generateTags, which defaults to
 * false.
 */
package com.dorridor.npc.api.bean.req

data class AcceptReq(
    var applicationId: String? = null,
    var applicationType: Int? = null,
    var currType: Int? = null,
    var currId: String? = null,
    var fullName: String? = null,
    var headImgUrl: String? = null,
    var generateTags: Boolean = false
)
