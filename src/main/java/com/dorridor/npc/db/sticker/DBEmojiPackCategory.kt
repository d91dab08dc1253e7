package com.dorridor.npc.db.sticker

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.im.sticker.StickerTypeEnum
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/** A sticker category: the user's favorites, the AI stickers or a store pack (type: StickerTypeEnum). */
open class DBEmojiPackCategory() : RealmObject(), IBaseDB {
    @PrimaryKey
    var packId: String? = null
    var name: String? = null
    var thumbnail: String? = null
    var type: String? = null
    var emojiList: RealmList<DBEmojiPack>? = null
    override var organizationId: String? = null

    constructor(obj: JSONObject?, type: String = StickerTypeEnum.STICKER_EMOJI_PACK.type) : this() {
        this.type = type
        packId = obj?.optString("packId")?.takeIf { it.isNotEmpty() } ?: type
        name = obj?.optString("name")
        thumbnail = obj?.optString("thumbnail")
        obj?.optJSONArray("stickers")?.let { a ->
            emojiList = RealmList<DBEmojiPack>().apply {
                for (i in 0 until a.length()) add(DBEmojiPack(a.optJSONObject(i), type != StickerTypeEnum.STICKER_EMOJI_PACK.type))
            }
        }
        setOrgId()
    }
}
