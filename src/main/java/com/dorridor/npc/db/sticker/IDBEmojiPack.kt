/*
 * Holds the shared fields of an emoji pack and fills them from a JSON object. initWithObj sets the
 * fields from the server payload, and getStickerUrl picks which image field to use. Any
 * implementing type gets both as default methods.
 */
package com.dorridor.npc.db.sticker

import com.dorridor.npc.extension.orStr
import io.realm.RealmList
import org.json.JSONObject

interface IDBEmojiPack {
    var stickerId: String
    var realStickerId: String
    var packId: String
    var contentMd5: String
    var thumbnail: String
    var source: String
    var animation: String
    var name: String
    var type: String
    var isAdd: Boolean
    var isMySticker: Boolean
    var intents: RealmList<String>?
    var emojiTags: RealmList<String>?
    var searchRank: Long
    var size: Long
    var height: Int
    var width: Int

    /**
     * optString, optInt and optLong return an empty string or 0 for missing keys, so absent fields
     * overwrite older values with those defaults. stickerId, isAdd and isMySticker are never set
     * here.
     */
    fun initWithObj(obj: JSONObject?) {
        if (obj != null) {
            // The JSON key "stickerId" is stored in realStickerId, which is the field the manager
            // uses to detect duplicates and to delete.
            realStickerId = obj.optString("stickerId")
            packId = obj.optString("packId")
            contentMd5 = obj.optString("contentMd5")
            name = obj.optString("name")
            source = obj.optString("source")
            thumbnail = obj.optString("thumbnail")
            animation = obj.optString("animation")
            type = obj.optString("type")
            height = obj.optInt("height")
            width = obj.optInt("width")
            size = obj.optLong("size")
            searchRank = obj.optLong("searchRank")
            // Each list is replaced only when its JSON array is present. If the key is missing,
            // the existing list is kept.
            obj.optJSONArray("emojiTags")?.let { emojiTags ->
                this.emojiTags = RealmList()
                for (i in 0 until emojiTags.length()) {
                    this.emojiTags?.add(emojiTags.optString(i))
                }
            }
            obj.optJSONArray("intents")?.let { intents ->
                this.intents = RealmList()
                for (i in 0 until intents.length()) {
                    this.intents?.add(intents.optString(i))
                }
            }
        }
    }

    /**
     * For the full image, source comes first and thumbnail is passed to orStr as the alternative.
     * Otherwise the order is reversed.
     */
    fun getStickerUrl(isFull: Boolean = false): String {
        return if (isFull) {
            source.orStr(thumbnail).orEmpty()
        } else {
            thumbnail.orStr(source).orEmpty()
        }
    }
}
