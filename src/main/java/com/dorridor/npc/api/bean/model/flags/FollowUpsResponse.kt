package com.dorridor.npc.api.bean.model.flags

import org.json.JSONObject

/** A page of follow-ups around a position: the items before it (prev) and after it (next). */
class FollowUpsResponse(obj: JSONObject?) {
    val prev: Page? = obj?.optJSONObject("prev")?.let { Page(it) }
    val next: Page? = obj?.optJSONObject("next")?.let { Page(it) }

    /** Items of one direction and the cursor to load more. */
    class Page(obj: JSONObject) {
        val pageCursor: String? = obj.optString("pageCursor").takeUnless { obj.isNull("pageCursor") }
        val hasNext: Boolean = obj.optBoolean("hasNext")
        val content: MutableList<FollowUpsModel>? = obj.optJSONArray("content")?.let { a ->
            MutableList(a.length()) { FollowUpsModel(a.optJSONObject(it)) }
        }
    }
}
