package com.dorridor.npc.db.sticker

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/**
 * A sticker: of a store pack, one of the user's own (isMySticker) or the one a message carries
 * (stickerId is then the message's localId, so each message keeps its own copy).
 */
open class DBEmojiPack() : RealmObject(), IDBEmojiPack, IBaseDB {
    @PrimaryKey
    override var stickerId: String = ""
    override var realStickerId: String = ""
    override var packId: String = ""
    override var contentMd5: String = ""
    override var thumbnail: String = ""
    override var source: String = ""
    override var animation: String = ""
    override var name: String = ""
    override var type: String = ""
    override var isAdd: Boolean = false
    override var isMySticker: Boolean = false
    override var intents: RealmList<String>? = null
    override var emojiTags: RealmList<String>? = null
    override var searchRank: Long = 0
    override var size: Long = 0
    override var height: Int = 0
    override var width: Int = 0
    override var organizationId: String? = null

    /** A sticker still being made by the AI (a placeholder in the list). */
    @Ignore
    var isGenerating: Boolean = false

    /** A sticker the AI made is chosen to keep (GenerateStickerRespDialog's done) until it is unticked. */
    @Ignore
    var isSelected: Boolean = true

    constructor(obj: JSONObject?, isMySticker: Boolean = false, localId: String? = null) : this() {
        initWithObj(obj)
        this.isMySticker = isMySticker
        stickerId = localId ?: if (isMySticker) "my_$realStickerId" else realStickerId
        setOrgId()
    }
}
