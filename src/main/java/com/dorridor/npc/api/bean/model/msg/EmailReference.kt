package com.dorridor.npc.api.bean.model.msg

/**
 * 邮件消息必须字段 第三方APP类型
 *
 * @constructor Create empty Email reference
 */
data class EmailReference(
    val thirdAppType: Int = 0,
)
