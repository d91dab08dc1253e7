/*
 * Preview request; msgIdList defaults to an empty mutable list, so it is never null.
 */
package com.dorridor.npc.api.bean.req

data class AppPreviewReq(
    var content: String? = null,
    var taskType: Int? = null,
    var dateTimeFormat:String? = null,//日期时间格式
    var msgIdList :List<String> = mutableListOf()
)
