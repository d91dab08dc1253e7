package com.dorridor.npc.api.bean.model.pay

/**
 * 积分使用记录
 */
data class PayCreditsLog(
    var scene: String? = null,
    var dateTime: Long = 0L,
    var credits: Long = 0L,
)
