/*
 * Stores one contact tag as a Realm record built from a server JSON object, through the JSONObject
 * constructor or by calling initWithValue on an existing instance. Parsing copies each key into a
 * field, defaults to 0 or false, and marks the record as synced. Fields marked @Ignore hold
 * transient values that Realm never saves.
 */
package com.dorridor.npc.db.entity

import app.language.LanguageUtils
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBContactTag() : RealmObject(), IBaseDB {

    @PrimaryKey
    var tagId: String? = null

    var parentId: String? = null

    // zhName takes precedence when the Chinese language is active and it is not empty
    var name: String? = null
        get() = if (LanguageUtils.isChinese() && !zhName.isNullOrEmpty()) zhName else field

    var type = 0

    var icon: String? = null

    var alt: String? = null

    var color: String? = null

    var officialGroupStatus = 0

    var officialGroupId: String? = null

    // sort value
    var order = 0

    /**
     * Receives the JSON "order" value in initWithValue. The order field above is never set by
     * parsing.
     */
    var orderNew: Long = 0

    var style = 0

    var isSystem = 0

    // 0 cannot be deleted; 1 can be deleted
    var deletable = false

    var createTime: Long = 0

    var updateTime: Long = 0

    @Ignore
    var customerType = 0

    var contacts: RealmList<DBContact> = RealmList()

    @Ignore
    var subTagList: MutableList<String>? = null

    @Ignore
    var tempAllContactList: MutableList<DBContact>? = null

    @Ignore
    var memberCount = 0

    @Ignore
    var level: Int = 0

    @Ignore
    var selected: Boolean = false

    // local storage of synchronization status: true: already synchronized to the server; false: not synchronized to the server
    var syncStatus = false

    var zhName: String? = null

    override var organizationId: String? = null

    /**
     * A null object leaves every field at its default and syncStatus false, because initWithValue
     * returns before setting anything.
     */
    constructor(meInfo: JSONObject?) : this() {
        initWithValue(meInfo)
    }

    /**
     * True only when isSystem is exactly 3. A missing "isSystem" key parses to 0, so this then
     * returns false.
     */
    fun isEnterpriseTag() = isSystem == 3

    /** The organization's root tag (parentId "empty"), or the breadcrumbs' root crumb, which has no id. */
    fun isRoot() = tagId.isNullOrEmpty() || parentId == "empty"

    override fun initWithValue(meInfo: JSONObject?) {
        if (meInfo == null) return
        // Runs the interface's own parsing first, so the assignments below win for any field both
        // touch.
        super.initWithValue(meInfo)
        tagId = meInfo.checkValue("id", String::class.java)
        name = meInfo.checkValue("name", String::class.java)
        icon = meInfo.checkValue("icon", String::class.java)
        alt = meInfo.checkValue("alt", String::class.java)
        color = meInfo.checkValue("color", String::class.java)
        type = meInfo.checkValue("type", Int::class.java) ?: 0
        officialGroupStatus =
            meInfo.checkValue("officialGroupStatus", Int::class.java) ?: 0
        officialGroupId = meInfo.checkValue("officialGroupId", String::class.java)
        orderNew = meInfo.checkValue("order", Long::class.java) ?: 0
        isSystem = meInfo.checkValue("isSystem", Int::class.java) ?: 0
        // Any value other than 1, including a missing key, gives false.
        deletable = meInfo.checkValue("deletable", Int::class.java) == 1
        createTime = meInfo.checkValue("createTime", Long::class.java) ?: 0
        parentId = meInfo.checkValue("parentId", String::class.java)
        style = if (meInfo.has("style")) {
            meInfo.optInt("style")
        } else 0
        // Falls back to createTime, which is why createTime must be parsed first. With no
        // "updateTime" key and createTime 500, updateTime becomes 500.
        updateTime =
            if (meInfo.has("updateTime")) meInfo.optLong("updateTime") else createTime
        zhName = meInfo.checkValue("zhName", String::class.java)
        syncStatus = true
    }
}
