/*
 * Starts at page 1 with dateTime 0; pageSize comes from ContactsModule.defaultPageSize() on each
 * construction.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.ui.contacts.module.ContactsModule

data class ContactARequest(
        var pageNum: Int = 1,
        var pageSize: Int = ContactsModule.defaultPageSize(),
        var dateTime: Long = 0)
