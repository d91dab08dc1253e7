/*
 * Holds search filter criteria; null times and empty lists mean unset by default.
 */
package com.dorridor.npc.api.bean.req

data class Filters(
    var endTime: Long? = null,//结束时间
    var from: MutableList<String> = mutableListOf(), //发送者列表
    var sharedIn: MutableList<String> = mutableListOf(),//分享在
    var startTime: Long? = null,//开始时间
    var types: MutableList<String> = mutableListOf(),
)
