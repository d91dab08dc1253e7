package com.dorridor.npc.db.entity.memo

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/** A memo tag: the system ones (isSystem) and the user's own, in sort order. */
open class DBMemoTag() : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var type: Int = 0
    var colorIndex: Int = 0
    var isSystem: Boolean = false
    var sort: Int = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    @io.realm.annotations.Ignore
    var isSelected: Boolean = false
    /** The name's pinyin, for the letter index of the tag filter. */
    @io.realm.annotations.Ignore
    var pinYinSort: String? = null
    /** Ids of the tags of the same name merged into this one in the tag filter. */
    @io.realm.annotations.Ignore
    var labelIds: MutableList<String> = mutableListOf()
    override var organizationId: String? = null

    /** A tag as the server sends it ("labels"). */
    constructor(obj: JSONObject) : this() {
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        type = obj.optInt("type")
        colorIndex = obj.optInt("colorIndex")
        isSystem = obj.optBoolean("isSystem") || obj.optInt("isSystem") == 1
        sort = obj.optInt("sort")
        createTime = obj.optLong("createTime")
        updateTime = obj.optLong("updateTime")
        setOrgId()
    }
}
