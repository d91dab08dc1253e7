package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class MsgEmojiInfos : RealmObject() {
    var emoji: String? = null
    var count: Int = 0
    var commentInfos: RealmList<MsgCommentInfos>? = null
}
