/*
 * Embedded Realm record describing a file attachment, built from a JSON object whose fields are
 * copied one by one, using zero or null when a value is absent. Only the file name is rewritten on
 * the way in, and a nested emoji object becomes a DBDraftEmojiInfo.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.util.MessageTextUtils
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class FileInfo() : RealmObject() {
    var source: String? = null
    var thumbnail: String? = null
    var duration: Long = 0L
    var size: Long = 0L
    var name: String? = null
    var type: String? = null
    var width: Int = 0
    var height: Int = 0
    var fileId: String? = null
    var expireTime: Long = 0L
    var videoOriginPath: String? = null
    var videoUriString: String? = null
    var aiEmojiInfo: DBDraftEmojiInfo? = null

    /**
     * Kept on the object only in memory, because Realm does not persist a field marked this way.
     */
    @Ignore
    var localPath: String? = null

    constructor(obj: JSONObject) : this() {
        initWithValue(obj)
    }

    private fun initWithValue(obj: JSONObject?) {
        if (obj == null) return
        val source = obj.checkValue("source") as String?
        this.source = source
        val thumbnail = obj.checkValue("thumbnail") as String?
        this.thumbnail = thumbnail
        val duration = obj.checkValue("duration", Long::class.java)
        // A null from checkValue falls back to 0, as it does for size, width, height and
        // expireTime below.
        this.duration = duration ?: 0L
        val size = obj.checkValue("size", Long::class.java)
        this.size = size ?: 0L
        var name = obj.checkValue("name", String::class.java)
        // Separator characters are stripped, then the name is trimmed and one trailing dot is
        // dropped: "a|b/c.txt. " becomes "abc.txt", while "x.." loses only its last dot.
        if (name != null) {
            name = name.replace("|", "")
            name = name.replace("/", "")
            name = name.replace("\\", "")
            this.name = name.trim()
            if (!this.name.isNullOrEmpty() && this.name?.last() == '.') {
                this.name = this.name?.substring(0, this.name?.length!! - 1)
            }
            val nameSuffix = MessageTextUtils.getFileSuffixWithDot(this.name)
            // When the value from getFileSuffixWithDot is longer than 80 characters, the name
            // becomes its first 80 characters followed by what getFileSuffix returns with true.
            if (nameSuffix.length > 80) {
                val suffixWithDot = MessageTextUtils.getFileSuffix(this.name, true)
                this.name = nameSuffix.substring(0, 80) + suffixWithDot
            }
        }
        val type = obj.checkValue("type") as String?
        this.type = type
        val width = obj.checkValue("width", Int::class.java)
        this.width = width ?: 0
        val height = obj.checkValue("height", Int::class.java)
        this.height = height ?: 0
        val fileId = obj.checkValue("fileId") as String?
        this.fileId = fileId
        val expireTime = obj.checkValue("expireTime", Long::class.java)
        this.expireTime = expireTime ?: 0
        videoOriginPath = obj.checkValue("videoOriginPath") as String?
        videoUriString = obj.checkValue("videoUriString") as String?
        val emojiInfo = obj.optJSONObject("aiEmojiInfo")
        // A missing or non-object aiEmojiInfo leaves the field null.
        this.aiEmojiInfo = if (emojiInfo != null) {
            DBDraftEmojiInfo(emojiInfo)
        } else {
            null
        }
    }
}
