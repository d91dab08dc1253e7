package com.dorridor.npc.db.entity.thirdparty

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/** The connected user of a third-party channel. */
open class DBThirdPartyUserConfig() : RealmObject(), IBaseDB {
    @PrimaryKey
    var channelType: Int = 0
    var name: String? = null
    var headImgUrl: String? = null
    var updateTime: Long = 0
    override var organizationId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        channelType = obj.optInt("channelType", channelType)
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
        updateTime = obj.optLong("updateTime", updateTime)
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
    }
}
