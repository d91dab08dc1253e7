package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBGroupNotice : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var groupNoticeId: String? = null
    var groupId: String? = null
    var noticeTitle: String? = null
    var noticeContent: String? = null
    var noticeStatus: Int = 0
    var updateTime: Long = 0
    var uploadInfos: RealmList<DBGroupNoticeUploadInfo>? = null
}
