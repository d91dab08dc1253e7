/*
 * Holds one row of a multi-type list: the constructor type becomes itemType, which a
 * BaseRecyclerViewAdapterHelper adapter reads to choose a row layout. The mutable body fields
 * carry title, date, messages, creator, attachments and check state, and are filled after
 * construction.
 */
package com.dorridor.npc.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorridor.npc.api.bean.resp.Creator
import com.dorridor.npc.api.bean.resp.Extend
import com.dorridor.npc.api.bean.resp.MultipleKeepDetailChatTypeContent

/**
 * Only type is in the primary constructor, so equals, hashCode, toString and copy use type alone,
 * and a copy starts with default body fields.
 */
data class ItemChildrenData(
    var type: Int
) : MultiItemEntity {

    var mId: String? = null
    var keepType: Int = 0

    var title: String? = ""
    var date: Long = 0
    var msgList: MutableList<MultipleKeepDetailChatTypeContent> = mutableListOf()

    var content: String? = null
    var creator: Creator? = null
    var creatorName: String? = ""
    var attachmentList: MutableList<String> = mutableListOf()
    var extend: Extend? =null
    var applicationType: Int?=null
    var important: Int=0
    var createTime: Long=0

    var isDuoXuan: Boolean = false
    var isCheckedOn: Boolean = false

    /**
     * Copied once at construction, so reassigning type later does not change itemType.
     */
    override val itemType: Int = type

    var mItemType: Int = 0

    companion object {
        var EMAIL_CONTENT = 0
        var EMAIL_TITLE = 1
    }

}
