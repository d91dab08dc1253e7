package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** One reaction to a message: who gave which emoji. */
open class MsgCommentInfos() : RealmObject(), IMsgCommentInfo {
    override var userId: String? = null
    override var fullName: String? = null
    override var headImgUrl: String? = null
    override var emoji: String? = null
    var createTime: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
        emoji = obj.optString("emoji").takeUnless { obj.isNull("emoji") }
        createTime = obj.optLong("createTime", createTime)
    }
}
