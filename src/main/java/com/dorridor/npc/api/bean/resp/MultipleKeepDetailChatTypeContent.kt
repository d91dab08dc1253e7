/*
 * Holds one chat record for a multi-type list: the adapter reads itemType, copied once from
 * mItemType, to choose how the record is shown, and the companion values 1 to 5 name the kinds.
 */
package com.dorridor.npc.api.bean.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * String fields default to empty text but still accept null, so readers must handle both.
 */
data class MultipleKeepDetailChatTypeContent (
        var mItemType: Int,
        val content:String?="",
        val createBy:String?="",
        val createTime:Long,
        val deviceType:Int,
        val fullName:String?="",
        val id:String?="",
        val msgType:Int,
        val duration:Int,
        val notifyType:Int,
        val receiveStatus:Int,
        val receiverId:String?="",
        val relationId:String?="",
        val status:Int,
        val taskType:Int,
        val timezone:String?="",
        val updateTime:Long,
        var source:String?="",
        var thumbnail:String?="",
        var extend: Extend?=null
): MultiItemEntity {
    // Item type is fixed at construction; later changes to mItemType do not affect it
    override val itemType: Int = mItemType
    companion object {
        val KEEP_CHAT_TEXT = 1
        val KEEP_CHAT_PICTURE = 2
        val KEEP_CHAT_VIDEO = 3
        val KEEP_CHAT_AUDIO = 4
        val KEEP_CHAT_NOTE = 5

    }

}
