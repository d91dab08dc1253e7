/*
 * Holds one response record as a Kotlin data class, so equality, hashCode and copy cover every
 * constructor property, including the nested receivers, sender and note.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.User

/**
 * Only createTime, id and title have defaults, so callers must pass every other property; the
 * String? fields may be null.
 */
data class Extend(
    var content: String?,
    var noteId: String?,
    var createBy: String?,
    var createTime: Long =0,
  var deleteFlag: Int,
    var hideFlag: Boolean,
    var id: String? = "",
    var relationId: String?,
    var rootId: String?,
    var currId: String?,
    var isManual: Int,
    var localId: String?,
    var emailType: Int,
    var status: Int,
    var msgType: Int,
    var notifyType: Int,
    var taskType: Int,
    var timezone: String?,
    var title: String? = "",
    var updateTime: Long,
    var receivers: List<GroupUser>,
    var sender: User,
    var note: Note,
) {}
