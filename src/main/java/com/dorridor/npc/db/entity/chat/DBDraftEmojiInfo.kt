package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.sticker.DBEmojiPack
import io.realm.RealmObject
import org.json.JSONObject

/** An AI sticker kept in a draft. */
open class DBDraftEmojiInfo() : RealmObject(), IDBDraftEmojiInfo {
    override var emojiId: String? = null
    override var emojiName: String? = null
    var type: String? = null
    var originalUrl: String? = null
    var s3Url: String? = null
    var queryKey: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
    var size: Long = 0
    var stickerPayload: DBEmojiPack? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        emojiId = obj.optString("emojiId").takeUnless { obj.isNull("emojiId") }
        emojiName = obj.optString("emojiName").takeUnless { obj.isNull("emojiName") }
        type = obj.optString("type").takeUnless { obj.isNull("type") }
        originalUrl = obj.optString("originalUrl").takeUnless { obj.isNull("originalUrl") }
        s3Url = obj.optString("s3Url").takeUnless { obj.isNull("s3Url") }
        queryKey = obj.optString("queryKey").takeUnless { obj.isNull("queryKey") }
        width = obj.optInt("width", width)
        height = obj.optInt("height", height)
        duration = obj.optLong("duration", duration)
        size = obj.optLong("size", size)
        stickerPayload = obj.optJSONObject("stickerPayload")?.let { DBEmojiPack(it) }
    }
}
