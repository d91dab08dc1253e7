/*
 * Holds one kept entry's text, timestamps, flags and an optional list of chat messages, and
 * reports a view type through MultiItemEntity so a multi-type list adapter can choose a layout per
 * item.
 */
package com.dorridor.npc.api.bean.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultipleKeepDetailContent(
    var mItemType: Int = 0,
    var content: String? = null,
    var createTime: Long = 0,
    var creatorName: String? = null,
    var status: Int = 0,
    var id: String? = null,
    var remindTime: Long = 0,
    var important: Int = 0,
    var keepType: Int = 0,
    var threadGroupId: String? = null,
    var msgList: List<MultipleKeepDetailChatTypeContent>? = null,
    var notifyType: Int = 0,
    var receiveStatus: Int = 0,
    var createBy: String? = null,
    var deleteFlag: Int = 0,
    var page: Boolean? = null,
    var receiverId: String? = null,
    var rootId: String? = null,
    var msgType: String? = null,
    var relationId: String? = null,
    var relatedId: String? = null,
    var remark: String? = null,

    var taskType: Int = 0,
    var timezone: String? = null
):MultiItemEntity{

    /**
     * Read from mItemType once, when the object is built, so setting mItemType afterwards leaves
     * itemType unchanged; copy(mItemType = 3) makes a new object whose itemType is 3.
     */
    override val itemType = mItemType

    /**
     * Four distinct type codes, 1 to 4, that nothing in this class compares against.
     */
    companion object {
        val KEEP_TEXT = 1
        val KEEP_NOTE = 2
        val KEEP_CHAT = 3
        val KEEP_MIXTURE = 4
    }
}
