package com.dorridor.npc.db.entity.chat

import io.realm.RealmList
import io.realm.RealmObject

open class DBDraftIntent : RealmObject() {
    var preGuideText: String? = null
    var postGuideText: String? = null
    var cacheKey: String? = null
    var intentList: RealmList<DBIntent>? = null
}
