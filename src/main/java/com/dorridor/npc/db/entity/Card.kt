/*
 * Holds a card embedded inside another Realm object and fills it from a JSON payload. The
 * top-level fields describe the card itself. A nested "user" object supplies the person's id,
 * avatar, name and contact details, and head chooses which avatar URL to show.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class Card : RealmObject {

    var type: Int = 0
    var attrId: String? = null
    var isUnRegistered: Boolean = false
    var operatorId: String? = null
    /**
     * When the JSON has no userType, this normal-user code is used.
     */
    var userType: Int = MentionUserTypeEnum.NORMAL_USER.typeCode
    var userId: String? = null
    var headImgUrl: String? = null
    var headImgThumbnailUrl: String? = null
    var fullName: String? = null
    var phone: String? = null
    var email: String? = null

    constructor() : super()

    constructor(obj: JSONObject) : this() {
        initWithValue(obj)
    }

    /**
     * Passes the thumbnail URL to orStr ahead of the full image URL.
     */
    val head: String?
        get() = orStr(headImgThumbnailUrl, headImgUrl)

    /**
     * A null object leaves every field at its declared default.
     */
    private fun initWithValue(obj: JSONObject?) {
        obj?.let {
            this.type = it.checkValue("cardType", Int::class.java) ?: 0
            // Only an integer value of exactly 1 marks the card as unregistered; 0, 2 or a missing
            // key all leave it false.
            this.isUnRegistered = (it.checkValue("isUnRegistered", Int::class.java) ?: 0) == 1
            this.attrId = it.checkValue<String>("attrId")
            this.operatorId = it.checkValue<String>("operatorId")
            this.userType = it.checkValue("userType", Int::class.java) ?: MentionUserTypeEnum.NORMAL_USER.typeCode
            val user: JSONObject? = it.checkValue<JSONObject>("user")
            // User fields are set only when a nested user object is present; otherwise they keep
            // their null defaults. The payload key cellphone is stored in phone.
            user?.let {
                this.userId = it.checkValue<String>("userId")
                this.headImgUrl = it.checkValue<String>("headImgUrl")
                this.headImgThumbnailUrl = it.checkValue<String>("headImgThumbnailUrl")
                this.fullName = it.checkValue<String>("fullName")
                this.phone = it.checkValue<String>("cellphone")
                this.email = it.checkValue<String>("email")
            }
        }
    }
}
