package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class MsgEmojiInfos() : RealmObject() {
    var emoji: String? = null
    var count: Int = 0
    var commentInfos: RealmList<MsgCommentInfos> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        emoji = obj.optString("emoji").takeUnless { obj.isNull("emoji") }
        count = obj.optInt("count", count)
        obj.optJSONArray("commentInfos")?.let { a -> commentInfos = RealmList<MsgCommentInfos>().apply { for (i in 0 until a.length()) add(MsgCommentInfos(a.optJSONObject(i))) } }
    }
}
