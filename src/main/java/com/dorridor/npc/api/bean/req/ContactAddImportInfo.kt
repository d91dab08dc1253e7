package com.dorridor.npc.api.bean.req

/**
 * mails list 导入邮箱列表
 * phones list 导入手机号列表
 */
data class ContactAddImportInfo(
    val mails: List<String>? = null,
    val phones: List<String>? = null
)
