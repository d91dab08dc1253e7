package com.dorridor.npc.db.entity.onboard

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.organization.OrganizationManager
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/**
 * A message of the onboarding chat: what the user sent (text or a file) or the assistant's answer
 * (with the button it offers, showType).
 */
open class DBOnboardMsg() : RealmObject(), IOnboardMsg, IBaseDB {
    /** The team whose onboarding chat it is: the current one, unless the message names it (orgId). */
    override var organizationId: String? = null
    @PrimaryKey
    override var localId: String? = null
    var msgId: String? = null
    var msgType: Int = 0
    override var content: String? = null
    override var sendByMe: Boolean = false
    var status: Int = 0
    override var createTime: Long = 0
    var showType: Int = 0
    var fileName: String? = null
    var fileType: String? = null
    var fileSize: Long = 0
    var fileSource: String? = null
    /** The memory the answer was made from (JSON). */
    var memory: String? = null
    /** An answer that asks to connect a third-party app. */
    var isThirdAuthMsg: Boolean = false
    @Ignore
    var isShowMore: Boolean = false

    constructor(obj: JSONObject?) : this() {
        setOrgId(OrganizationManager.getInstance().getCurrentOrgId())
        obj ?: return
        obj.optString("orgId").takeIf { it.isNotEmpty() }?.let { setOrgId(it) }
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        msgType = obj.optInt("msgType", msgType)
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        status = obj.optInt("status", status)
        createTime = obj.optLong("createTime", System.currentTimeMillis())
        showType = obj.optInt("showType", showType)
        memory = obj.opt("memory")?.takeUnless { it == JSONObject.NULL }?.toString()
        isThirdAuthMsg = obj.optBoolean("isThirdAuthMsg", isThirdAuthMsg)
        obj.optJSONObject("file")?.let {
            fileName = it.optString("name")
            fileType = it.optString("type")
            fileSize = it.optLong("size")
            fileSource = it.optString("source")
        }
    }
}
