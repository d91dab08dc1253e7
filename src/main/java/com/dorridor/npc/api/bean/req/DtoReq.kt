/*
 * Every field defaults to null; only userId cannot be reassigned after construction.
 */
package com.dorridor.npc.api.bean.req

class DtoReq(
    var dataId: String? = null,
    var flag: Boolean?= null,
    var remark : String? = null,
    var status : Int? = null,
    var type: Int? = null,
    val userId: String? = null
)
