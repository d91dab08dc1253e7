package com.dorridor.npc.db.output

import org.json.JSONObject

/** A memory project's stored fields, filled from the server's JSON. */
interface IDBMemoryProject {
    var id: String?
    var name: String?
    var readStatus: Int
    var isLegacy: Boolean
    var createTime: Long
    var updateTime: Long
    var lastReadTime: Long
    var overviewUnreadCount: Int
    var organizationId: String?
    var isDefault: Boolean

    /** Reads each field from obj under its own name ("orgId" for organizationId); a null object changes nothing. */
    fun initWithValue(obj: JSONObject?) {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        readStatus = obj.optInt("readStatus", readStatus)
        isLegacy = obj.optBoolean("isLegacy", isLegacy)
        createTime = obj.optLong("createTime", createTime)
        updateTime = obj.optLong("updateTime", updateTime)
        lastReadTime = obj.optLong("lastReadTime", lastReadTime)
        overviewUnreadCount = obj.optInt("overviewUnreadCount", overviewUnreadCount)
        organizationId = obj.optString("orgId").takeUnless { obj.isNull("orgId") }
        isDefault = obj.optBoolean("isDefault", isDefault)
    }
}
