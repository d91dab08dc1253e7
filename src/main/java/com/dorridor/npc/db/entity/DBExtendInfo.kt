/*
 * Holds follow-up, deep-question and vote status values as an embedded Realm object, which exists
 * only inside a parent record. It is filled from a JSON object, and missing integer keys default
 * to 0.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBExtendInfo : RealmObject {

    var followupStatus: Int = 0

    var deepQuestionStatus: Int = 0

    var smartVoteStatus: Int = 0

    var followupType: Int = 0

    var flagMsgId: String?= null

    /**
     * Realm needs this no-argument constructor to create instances when reading them back.
     */
    constructor() {
    }

    /**
     * A null object skips parsing and leaves every field at its default.
     */
    constructor(infoObj: JSONObject?) {
        infoObj?.let {
            initWithValue(it)
        }
    }

    private fun initWithValue(infoObj: JSONObject?) {
        if (infoObj == null) return
        followupStatus =
            infoObj.checkValue("followupStatus", Int::class.java) ?: 0
        deepQuestionStatus =
            infoObj.checkValue("deepQuestionStatus", Int::class.java) ?: 0
        smartVoteStatus =
            infoObj.checkValue("smartVoteStatus", Int::class.java) ?: 0
        followupType =
            infoObj.checkValue("followupType", Int::class.java) ?: 0
        flagMsgId = infoObj.checkValue("flagMsgId", String::class.java)
    }
}
