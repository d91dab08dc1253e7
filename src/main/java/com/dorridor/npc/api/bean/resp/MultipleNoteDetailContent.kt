package com.dorridor.npc.api.bean.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every parameter has a default, so an instance can be built with no arguments; most nullable
 * strings start as empty strings rather than null, and each instance gets its own empty
 * attachmentList.
 */
data class MultipleNoteDetailContent(
    var mItemType: Int = 0,
    var createBy: String? = "",
    var content: String? = "",
    var sourceMsgId: String? = "",
    var localId: String? = "",
    var title: String? = "",
    var creatorName: String? = "",
    var createTime: Long = 0,
    var dateTime: Long = 0,
    var deleteFlag: Int = 0,
    var notifyType: Int = 0,
    var applicationType: Int = 0,
    var receiveStatus: Int = 0,
    var id: String? = "",
    var extend: Extend? = null,
    var page: Boolean? = false,
    var receiverId: String? = "",
    var rootId: String? = "",
    var msgType: String? = "",
    val msgList: List<FriendsMsg>? = null,
    var relationId: String? = "",
    var relatedId: String? = "",
    var remark: String? = "",
    var taskType: Int = 0,
    var attachmentList: List<String>? = arrayListOf(),
    var timezone: String? = null
) : MultiItemEntity {
    /**
     * The value is copied from mItemType once, at construction, so assigning mItemType later
     * leaves the type the multi-item adapter sees unchanged.
     */
    override val itemType: Int = mItemType
}
