package com.dorridor.npc.api.bean.model.emails

/**
 * mailType - 邮箱类型
 * address - 邮箱地址
 * name - 用户名称
 * oauthId - OAuth 账户 Id，绑定在哪个 OAuth 账户下
 * */
data class EmailAccount(
    val mailType: Int = 0,
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val oauthId: String? = null,
    var unreadCount: Int = 0
)
