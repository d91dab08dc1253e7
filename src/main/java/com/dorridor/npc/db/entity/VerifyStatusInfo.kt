package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class VerifyStatusInfo() : RealmObject() {
    var linkedMsgIds: RealmList<String> = RealmList()
    var remindTime: Long = 0
    var toBeVerifiedUserId: String? = null
    var toBeVerifiedUserName: String? = null
    var toVerifyUserId: String? = null
    var toVerifyUserName: String? = null
    var verifyUserIds: RealmList<String> = RealmList()
    var verifyUserNames: RealmList<String> = RealmList()

    /** Nothing to verify: no linked messages, users or remind time. */
    val isEmpty: Boolean
        get() = linkedMsgIds.isEmpty() && remindTime == 0L && toBeVerifiedUserId.isNullOrEmpty() &&
            toVerifyUserId.isNullOrEmpty() && verifyUserIds.isEmpty() && verifyUserNames.isEmpty()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        obj.optJSONArray("linkedMsgIds")?.let { a -> linkedMsgIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        remindTime = obj.optLong("remindTime", remindTime)
        toBeVerifiedUserId = obj.optString("toBeVerifiedUserId").takeUnless { obj.isNull("toBeVerifiedUserId") }
        toBeVerifiedUserName = obj.optString("toBeVerifiedUserName").takeUnless { obj.isNull("toBeVerifiedUserName") }
        toVerifyUserId = obj.optString("toVerifyUserId").takeUnless { obj.isNull("toVerifyUserId") }
        toVerifyUserName = obj.optString("toVerifyUserName").takeUnless { obj.isNull("toVerifyUserName") }
        obj.optJSONArray("verifyUserIds")?.let { a -> verifyUserIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        obj.optJSONArray("verifyUserNames")?.let { a -> verifyUserNames = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
    }
}
