/*
 * Stores one AI assistant as a Realm row keyed by a composite key, parsed from a JSON object with
 * two sections. The aiUserInfo section gives identity and avatars, and userSettings.jsonSetting
 * gives integer feature settings and the selected interest list. The JSON constructor parses first
 * and only then derives the key from contactId; in the reverse order the key would be built from a
 * null id. getHeadImgUrl returns an animated avatar from contacts storage when one is asked for
 * and found, and a static URL otherwise.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseCompositeKey
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBAiAssistant : RealmObject, IBaseCompositeKey {
    @PrimaryKey
    override var compositeKey: String? = null

    override var organizationId: String? = null
    var userName: String? = null
    var contactId: String? = null
    var assistantSummary: String? = null
    var isDefaultBotFlag: Int = 0
    /**
     * Stays true for rows made with the no-argument constructor, but initWithValue sets it to
     * false whenever the JSON has no isInited boolean.
     */
    var isInited: Boolean = true
    var headImgUrl: String? = null
    var headImgThumbnailUrl: String? = null

    /**
     * These settings are kept as integers, and any missing key parses to 0.
     */
    var authorizationOfPersonalData: Int = 0
    var topicsFromChats: Int = 0
    var summaryOfUnreadMessages: Int = 0
    var enableCalendarAlert: Int = 0
    var enableFollowUpAlert: Int = 0
    var enableMemoUnreadAlert: Int = 0

    /**
     * Holds the selected interest list as its JSON array text, e.g. ["a","b"]. It stays an empty
     * string unless the settings contain that array.
     */
    var areasOfInterestJson: String? = ""

    constructor() : super()

    constructor(jsonObj: JSONObject) : this() {
        initWithValue(jsonObj)
        super.setCompositeKeyById(this.contactId)
    }

    override fun initWithValue(obj: JSONObject?) {
        // Runs the interface's shared parsing first; the sections below only add
        // assistant-specific fields.
        super.initWithValue(obj)
        val aiUserInfo: JSONObject? = obj.checkValue<JSONObject>("aiUserInfo")
        // contactId comes from aiUserInfo.userId. Without this section it stays null, and so do
        // the name, summary and avatar URLs.
        aiUserInfo?.let { info ->
            contactId = info.checkValue("userId", String::class.java)
            assistantSummary = info.checkValue("assistantSummary", String::class.java)
            isDefaultBotFlag = info.checkValue("isDefaultBotFlag", Int::class.java) ?: 0
            headImgUrl = info.checkValue("headImgUrl", String::class.java)
            headImgThumbnailUrl = info.checkValue("headImgThumbnailUrl", String::class.java)
            userName = info.checkValue("userName", String::class.java)
        }

        val userSettings = obj.checkValue<JSONObject>("userSettings")
        userSettings?.let { settings ->
            val jsonSetting: JSONObject? = settings.checkValue<JSONObject>("jsonSetting")
            jsonSetting?.let { jsonObj ->
                authorizationOfPersonalData = jsonObj.checkValue("authorizationOfPersonalData", Int::class.java) ?: 0
                topicsFromChats = jsonObj.checkValue("topicsFromChats", Int::class.java) ?: 0
                summaryOfUnreadMessages = jsonObj.checkValue("summaryOfUnreadMessages", Int::class.java) ?: 0
                enableCalendarAlert = jsonObj.checkValue("enableCalendarAlert", Int::class.java) ?: 0
                enableFollowUpAlert = jsonObj.checkValue("enableFollowUpAlert", Int::class.java) ?: 0
                enableMemoUnreadAlert = jsonObj.checkValue("enableMemoUnreadAlert", Int::class.java) ?: 0
                // A key that exists but holds a non-array value makes optJSONArray return null,
                // which leaves areasOfInterestJson unchanged.
                if (jsonObj.has("selectedInterestList")) {
                    val jsonlist = jsonObj.optJSONArray("selectedInterestList")
                    jsonlist?.let { list ->
                        areasOfInterestJson = list.toString() ?: ""
                    }
                }
            }
        }

        isInited = obj.checkValue("isInited", Boolean::class.java) ?: false
    }

    /**
     * With isSupportGif, a non-blank animated avatar looked up by contactId is returned at once; a
     * blank or null lookup falls through. Then isFull passes the full URL to orStr ahead of the
     * thumbnail, and false reverses that order.
     */
    fun getHeadImgUrl(isSupportGif: Boolean = false, isFull: Boolean = false): String? {
        var pic: String? = null
        if (isSupportGif) {
            pic = DBContactsManage.getDBContactByHeadImgGif(contactId)
            if (!pic.isNullOrBlank()) {
                return pic
            }
        }
        return if (isFull) {
            orStr(headImgUrl, headImgThumbnailUrl)
        } else {
            orStr(headImgThumbnailUrl, headImgUrl)
        }
    }
}
