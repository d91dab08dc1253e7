/*
 * Holds paging parameters for a contact query, plus a local query time that defaults to zero.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.ui.contacts.module.ContactsModule

/**
 * The pageSize default is read from ContactsModule each time an instance is built without one.
 */
data class ContactConfigRequest(
    var pageNum: Int = 1, // 查询的页数
    var pageSize: Int = ContactsModule.defaultPageSize(), // 每页的内容数量
    var dateTime: Long = 0L,// 本地查询的时间
)
