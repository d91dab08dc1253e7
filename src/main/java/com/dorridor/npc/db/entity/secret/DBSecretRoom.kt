package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBSecretRoom : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var sessionType: Int = 0
    var createBy: String? = null
    var receiverId: String? = null
    var createTime: Long = 0
    var updateTime: Long = 0
    var status: Int = 0
    var secretTime: Long = 0
    var secretStatus: Int = 0
    var lastInTime: Long = 0
    var lastMsgTime: Long = 0
    var deviceId: String? = null
    var deviceType: Int = 0
    var memberInfo: DBSecretMemberInfo? = null
}
