package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBGroupNotice() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var groupNoticeId: String? = null
    var groupId: String? = null
    var noticeTitle: String? = null
    var noticeContent: String? = null
    var noticeStatus: Int = 0
    var updateTime: Long = 0
    var uploadInfos: RealmList<DBGroupNoticeUploadInfo> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        groupNoticeId = obj.optString("groupNoticeId").takeUnless { obj.isNull("groupNoticeId") }
        groupId = obj.optString("groupId").takeUnless { obj.isNull("groupId") }
        noticeTitle = obj.optString("noticeTitle").takeUnless { obj.isNull("noticeTitle") }
        noticeContent = obj.optString("noticeContent").takeUnless { obj.isNull("noticeContent") }
        noticeStatus = obj.optInt("noticeStatus", noticeStatus)
        updateTime = obj.optLong("updateTime", updateTime)
        obj.optJSONArray("uploadInfos")?.let { a -> uploadInfos = RealmList<DBGroupNoticeUploadInfo>().apply { for (i in 0 until a.length()) add(DBGroupNoticeUploadInfo(a.optJSONObject(i))) } }
    }
}
