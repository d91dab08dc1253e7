package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

/** The system part of a team message: its articles (children). */
open class TankaTeamSystemInfo() : RealmObject() {
    var title: String? = null
    var description: String? = null
    var appType: Int = 0
    var appActionType: Int = 0
    var relatedIds: RealmList<String> = RealmList()
    var deleted: Boolean = false
    var children: RealmList<TankaTeamArticle> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        description = obj.optString("description").takeUnless { obj.isNull("description") }
        appType = obj.optInt("appType", appType)
        appActionType = obj.optInt("appActionType", appActionType)
        obj.optJSONArray("relatedIds")?.let { a -> relatedIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        deleted = obj.optBoolean("deleted", deleted)
        obj.optJSONArray("children")?.let { a -> children = RealmList<TankaTeamArticle>().apply { for (i in 0 until a.length()) add(TankaTeamArticle(a.optJSONObject(i))) } }
    }

    /** The JSON form (as the server sends it). */
    fun toJson(): String = JSONObject().apply {
        put("title", title)
        put("description", description)
        put("appType", appType)
        put("appActionType", appActionType)
        relatedIds?.let { put("relatedIds", org.json.JSONArray(it)) }
        put("deleted", deleted)
        put("children", org.json.JSONArray(children.map {
            JSONObject().put("title", it.title).put("description", it.description).put("link", it.link).put("image", it.image)
        }))
    }.toString()
}
