package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBMsgCommentInfo() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var msgId: String? = null
    var sum: Int = 0
    var commentInfos: RealmList<CommentInfo> = RealmList()
    var summary: RealmList<EmojiCount> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        sum = obj.optInt("sum", sum)
        obj.optJSONArray("commentInfos")?.let { a -> commentInfos = RealmList<CommentInfo>().apply { for (i in 0 until a.length()) add(CommentInfo(a.optJSONObject(i))) } }
        obj.optJSONArray("summary")?.let { a -> summary = RealmList<EmojiCount>().apply { for (i in 0 until a.length()) add(EmojiCount(a.optJSONObject(i))) } }
    }
}
