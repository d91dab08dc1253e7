/*
 * Holds an id and two nullable timestamps, all null by default.
 */
package com.dorridor.npc.api.bean.req

data class AcceptResp(
    var id: String? = null,
    // 创建时间
    var createTime: Long? = null,
    // 更新时间
    var updateTime: Long? = null,

    )
