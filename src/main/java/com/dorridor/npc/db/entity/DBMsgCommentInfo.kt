package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBMsgCommentInfo : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var msgId: String? = null
    var sum: Int = 0
    var summary: RealmList<EmojiCount>? = null
    var commentInfos: RealmList<CommentInfo>? = null
}
