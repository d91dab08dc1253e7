/*
 * Holds one row of a multi-type adapter list, built like ItemChildrenData. It keeps the date as
 * both dateLong and dateStr, holds FriendsMsg messages, and adds termType and remindTime.
 */
package com.dorridor.npc.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorridor.npc.api.bean.resp.Creator
import com.dorridor.npc.api.bean.resp.Extend
import com.dorridor.npc.api.bean.resp.FriendsMsg

/**
 * Only type is in the primary constructor, so equality and copy ignore every body field.
 */
data class ItemChildrenDataNew(
    var type: Int
):MultiItemEntity {
    var mId: String? = null
    var keepType: Int = 0

    var title: String? = ""
    var dateLong: Long = 0
    var dateStr: String? = ""
    var msgList: MutableList<FriendsMsg> = mutableListOf()

    var content: String? = null
    var creator: Creator? = null
    var creatorName: String? = ""
    var attachmentList: MutableList<String> = mutableListOf()

    var extend: Extend? =null
    var applicationType: Int?=null
    var important: Int =0
    var createTime: Long=0
    var termType: Int =0
    var remindTime: Long=0

    var isDuoXuan: Boolean = false
    var isCheckedOn: Boolean = false

    /**
     * Fixed from type at construction, and it does not follow later changes to type.
     */
    override val itemType: Int = type

    var mItemType: Int = 0

    companion object {
        var EMAIL_CONTENT = 0
        var EMAIL_TITLE = 1
    }
}
