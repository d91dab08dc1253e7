package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class SystemInfo : RealmObject() {
    var appActionType: Int = 0
    var appId: String? = null
    var appType: Int = 0
    var btnName: String? = null
    var description: String? = null
    var image: String? = null
    var imageCount: Int = 0
    var link: String? = null
    var relatedIds: RealmList<String>? = null
    var subtitle: String? = null
    var title: String? = null
}
