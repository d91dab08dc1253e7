package com.dorridor.npc.db.entity.chat

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class DBDraftIntent() : RealmObject() {
    var preGuideText: String? = null
    var postGuideText: String? = null
    var cacheKey: String? = null
    var intentList: RealmList<DBIntent> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        preGuideText = obj.optString("preGuideText").takeUnless { obj.isNull("preGuideText") }
        postGuideText = obj.optString("postGuideText").takeUnless { obj.isNull("postGuideText") }
        cacheKey = obj.optString("cacheKey").takeUnless { obj.isNull("cacheKey") }
        obj.optJSONArray("intentList")?.let { a -> intentList = RealmList<DBIntent>().apply { for (i in 0 until a.length()) add(DBIntent(a.optJSONObject(i))) } }
    }
}
