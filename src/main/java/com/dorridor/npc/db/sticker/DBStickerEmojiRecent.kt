package com.dorridor.npc.db.sticker

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** An emoji the user sent lately (the newest first in the emoji panel). */
open class DBStickerEmojiRecent : RealmObject(), IBaseDB {
    @PrimaryKey
    var emojiStr: String? = null
    var updateTime: Long = 0
    override var organizationId: String? = null
}
