package com.dorridor.npc.api.bean.model.emails

import com.dorridor.npc.api.bean.model.contact.ContactSearchResult

/**
 * 通讯录的人。
 */
data class EmailContact(
    var id : String? = null,
    var name : String? = null,
    var address : String? = null,
    var avatar : String? = null,
    var pinyin : String? = null,
    var isShowTopLine: Boolean = false,
    var searchResult: ContactSearchResult? = null
)
