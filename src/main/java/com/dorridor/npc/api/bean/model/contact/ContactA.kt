/*
 * Holds one contact row with its type codes, sort key, timestamps, status flags, tags and an
 * untyped attached model.
 */
package com.dorridor.npc.api.bean.model.contact

import io.realm.RealmList

/**
 * Every field is mutable and has a default, so an instance can be built empty and filled in field
 * by field.
 */
data class ContactA(
    var contactId: String? = null,
    var type: Int = 0,
    var systemType: Int = 0,
    var pinyinSort: String? = null,
    var recentUseTime: Long = 0,
    var joinTime: Long = 0,
    var onlineTime: Long = 0,
    var isUnAddTag: Int = 0,
    var sortUserType: Int = 0,
    var columnName: String? = null,
    var onlineStatus: Int = 0,
    var isUnRegister: Int = 0,
    var tagList: RealmList<String>? = null,
    var model: Any? = null
)
