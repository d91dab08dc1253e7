/*
 * Mutable, open record of a file entry, carrying a nested FileX and an optional
 * Message.UrlPreview. Every constructor parameter has a default, so an empty instance can be built
 * and filled field by field. It is not a data class, so equality is by identity.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.db.Message
import com.drake.brv.item.ItemPosition

open class FileInfo(
    var filesGroupTime: String? = null,
    var createBy: String? = null,
    var createTime: Long? = null,
    var deviceType: Int? = null,
    var describe: String? = null,
    var file: FileX? = null,
    var fullName: String? = null,
    var id: String? = null,
    var localId: String? = null,
    var headImgUrl: String? = null,
    var msgType: Int? = null,
    var notifyType: Int? = null,
    var receiverId: String? = null,
    var status: Int? = null,
    var taskType: Int? = null,
    var updateTime: Long? = null,
    var urlPreview: Message.UrlPreview? = null,
    var isSelected: Boolean = false,
    var showSelect: Boolean = false
) : ItemPosition {
    /**
     * Implements ItemPosition's itemPosition as a mutable field starting at 0; nothing in this
     * class updates it.
     */
    override var itemPosition: Int = 0
}
