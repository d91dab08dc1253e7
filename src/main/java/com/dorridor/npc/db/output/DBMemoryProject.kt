/*
 * Realm-stored memory project whose JSON parsing comes from the IDBMemoryProject default
 * initWithValue, with isEquals giving a field-by-field content comparison.
 */
package com.dorridor.npc.db.output

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import org.json.JSONObject

/**
 * memory project
 */
open class DBMemoryProject : RealmObject(), IDBMemoryProject {

    @PrimaryKey
    override var id: String? = null

    override var name: String? = null

    override var readStatus: Int = 0

    override var isLegacy: Boolean = false

    override var createTime: Long = 0

    override var updateTime: Long = 0

    override var lastReadTime: Long = 0

    /**
     * Unread count on the overview page
     */
    override var overviewUnreadCount: Int = 0

    /**
     * Realm skips this field, so it holds a value only on the in-memory object; Gson fills it from
     * the "orgId" key.
     */
    @Ignore
    @SerializedName("orgId")
    var serverOrgId: String? = null


    override var organizationId: String? = null

    override var isDefault: Boolean = false

    override fun initWithValue(obj: JSONObject?) {
        // Runs the interface's default parsing unchanged.
        super<IDBMemoryProject>.initWithValue(obj)

    }


    /**
     * Leaves out organizationId, isDefault and serverOrgId, so records differing only in those
     * compare equal.
     */
    fun isEquals(other: DBMemoryProject): Boolean {
        return id == other.id && name == other.name
                && readStatus == other.readStatus && isLegacy == other.isLegacy
                && createTime == other.createTime && updateTime == other.updateTime
                && lastReadTime == other.lastReadTime && overviewUnreadCount == other.overviewUnreadCount
    }

}
