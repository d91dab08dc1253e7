package com.dorridor.npc.api.bean.req

/**
 * 创建联系人
 * @param firstName First Name 名
 * @param lastName  Last Name 姓
 * @param contactType 必填参数，添加好友形式，0-通过邮箱 ，1-通过电话号码
 * @param contact 邮箱或者电话号码（不带地区码）
 */
data class ContactAddReq(
    val firstName: String? = null,
    val lastName: String? = null,
    val contactType: Int,
    val contact: String? = null,
)
