package com.dorridor.npc.db.entity

import org.json.JSONObject

/** An article card's title, description, link and image. */
interface ITankaTeamArticle {
    var title: String?
    var description: String?
    var link: String?
    var image: String?

    /** Reads each field under its own name; a missing key leaves it null. */
    fun initWithValue(obj: JSONObject?) {
        obj ?: return
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        description = obj.optString("description").takeUnless { obj.isNull("description") }
        link = obj.optString("link").takeUnless { obj.isNull("link") }
        image = obj.optString("image").takeUnless { obj.isNull("image") }
    }
}
