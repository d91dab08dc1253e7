/*
 * Describes a contact tag with its metadata, a selection flag and its GroupUser members; every
 * field has a default, so it builds with no arguments.
 */
package com.dorridor.npc.entity

import androidx.annotation.Keep
import com.dorridor.npc.db.GroupUser
import java.io.Serializable

/**
 * Each instance gets its own new friendList; tagMemberCount is a separate field, not computed from
 * that list.
 */
@Keep
data class ContactsTagsBean(
        var createBy: String? = null,
        var createTime: Long? = null,
        var updateTime: Long? = null,
        var deletable: Int? = 0,
        var id: String? = null,
        var name: String? = null,
        var zhName: String? = null,
        var alt: String? = null,
        var icon: String? = null,
        var type: Int? = null,
        var order: Long? = 0,
        var isSystem: Int? = null,

        var selected: Boolean? = false,

        var friendList: MutableList<GroupUser> = mutableListOf(),
        var tagMemberCount: Int = 0,
        var style: Int = 0,
        var color: String? = null
 ) : Serializable
