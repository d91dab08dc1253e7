package com.dorridor.npc.api.bean.resp

/**
 * 兴趣的设置
 */
data class SettingInterest(
    var interestName: String? = null,
    var seqId: Int? = null,
    var type: Int? = null,
    var assistantId: String? = null,
    var interestId: Int? = null,
    var delFlag: Int? = null,
    var reg_time: Long? = null
)
