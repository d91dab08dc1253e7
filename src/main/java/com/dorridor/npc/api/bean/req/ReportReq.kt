/*
 * Fields default to empty strings and to a new empty list for each instance, rather than null.
 */
package com.dorridor.npc.api.bean.req

data class ReportReq (
    var description: String? = "",
    var images: MutableList<String>? = ArrayList(),
    var msgIds: MutableList<String>? = ArrayList(),
    var tankaId: String? = "",
    var relationId: String? = ""
)
