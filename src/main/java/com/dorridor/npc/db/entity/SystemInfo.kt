package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class SystemInfo() : RealmObject(), ISystemInfo {
    var appActionType: Int = 0
    var appId: String? = null
    var appType: Int = 0
    var btnName: String? = null
    var description: String? = null
    var image: String? = null
    var imageCount: Int = 0
    var link: String? = null
    var relatedIds: RealmList<String> = RealmList()
    var subtitle: String? = null
    var title: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        appActionType = obj.optInt("appActionType", appActionType)
        appId = obj.optString("appId").takeUnless { obj.isNull("appId") }
        appType = obj.optInt("appType", appType)
        btnName = obj.optString("btnName").takeUnless { obj.isNull("btnName") }
        description = obj.optString("description").takeUnless { obj.isNull("description") }
        image = obj.optString("image").takeUnless { obj.isNull("image") }
        imageCount = obj.optInt("imageCount", imageCount)
        link = obj.optString("link").takeUnless { obj.isNull("link") }
        obj.optJSONArray("relatedIds")?.let { a -> relatedIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        subtitle = obj.optString("subtitle").takeUnless { obj.isNull("subtitle") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
    }

    /** The JSON form (as the server sends it). */
    fun toJson(): String = JSONObject().apply {
        put("appActionType", appActionType)
        put("appId", appId)
        put("appType", appType)
        put("btnName", btnName)
        put("description", description)
        put("image", image)
        put("imageCount", imageCount)
        put("link", link)
        relatedIds?.let { put("relatedIds", org.json.JSONArray(it)) }
        put("subtitle", subtitle)
        put("title", title)
    }.toString()
}
