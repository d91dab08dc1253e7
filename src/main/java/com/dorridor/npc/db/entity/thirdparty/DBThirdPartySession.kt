package com.dorridor.npc.db.entity.thirdparty

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject

open class DBThirdPartySession : RealmObject(), IBaseDB {
    var blockFlag: Int = 0
    var channelType: Int = 0
    var createTime: Long = 0
    var icon: String? = null
    var lastMsg: DBMessageInner? = null
    var mentionCount: Int = 0
    var messageCount: Int = 0
    var msgUpdateTime: Long = 0
    var newMsgCreateTime: Long = 0
    override var organizationId: String? = null
    var sessionId: String? = null
    var sessionName: String? = null
    var sessionType: Int = 0
    var unreadCount: Int = 0
    var updateTime: Long = 0
}
