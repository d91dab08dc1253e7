/*
 * Bundles optional paging and filter values for a request; every field defaults to null except
 * pageSize, which is non-null and starts at 20.
 */
package com.dorridor.npc.api.bean.req

data class WorkBenchReq(
    var page: BasePageReq? = null,
    var relatedId: String? = null,
    var taskType: Int? = null,
    var roomIdInfo: RoomIdInfo? = null,
    var channelType: Int? = null,
    var dateTime: Long? = null,
    var type: Int? = null,
    var scope: Int? = null,
    var pageSize:Int=20,

    var verifyMsgType: Int? = null,
)
