/*
 * Shared parsing for vote records: implementers supply the properties, and initWithValue fills
 * them from a server JSON object. It reads scalar fields first, then the quoted and verify
 * messages, and builds quotedMsgContent from both. After that it reads the nested optionInfo
 * block, the auths array and the executor. The lists are appended to, not cleared, so calling it
 * twice on one instance duplicates quotedMessages, optionInfo and auths entries.
 */
package com.dorridor.npc.db.entity.interfaces

import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBVoteOption
import com.dorridor.npc.db.entity.DBVoteUser
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import io.realm.RealmList
import org.json.JSONObject

interface IDBVote {
    var permission: Int
    var dataId: String?
    var status: Int
    var createBy: String?
    var fullName: String?
    var headImgUrl: String?
    var createTime: Long
    var updateTime: Long
    var winOptionId: Int
    var executeStatus: Int
    var executeTime: Long
    var verifyCode: Int
    var voteVrfNo: String?
    var expireStatus: Int
    var latestVerifyCandidate: String?
    var optionInfo: RealmList<DBVoteOption>
    var type: Int
    var quotedMessages: RealmList<DBMessageInner>
    var verifyMessage: DBMessageInner?
    var verifyMstList: RealmList<DBMessageInner>?
    var quotedMsgContent: String?
    var auths: RealmList<String>

    var nextRequestTime: Long
    var totalCount: Int
    var votersToVote: RealmList<String>?
    var optionUpdateTime: Long
    var executor: DBVoteUser?

    fun initWithValue(obj: JSONObject?) {
        // On a null obj no property changes.
        obj?.let {
            permission = it.checkValue("permission", Int::class.java) ?: 0
            dataId = it.checkValue("dataId", String::class.java)
            status = it.checkValue("status", Int::class.java) ?: 0

            createBy = it.checkValue("createBy", String::class.java)
            fullName = it.checkValue("fullName", String::class.java)
            headImgUrl = it.checkValue("headImgUrl", String::class.java)
            createTime = it.checkValue("createTime", Long::class.java) ?: 0
            updateTime = it.checkValue("updateTime", Long::class.java) ?: 0
            // When optionInfo is present, its winOptionId later replaces this one, and becomes 0
            // if optionInfo lacks the key.
            winOptionId = it.checkValue("winOptionId", Int::class.java) ?: 0
            executeStatus = it.checkValue("executeStatus", Int::class.java) ?: 0
            executeTime = it.checkValue("executeTime", Long::class.java) ?: 0

            verifyCode = it.checkValue("verifyCode", Int::class.java) ?: 0
            voteVrfNo = it.checkValue("voteVrfNo", String::class.java)
            expireStatus = it.checkValue("expireStatus", Int::class.java) ?: 0
            latestVerifyCandidate = it.checkValue("latestVerifyCandidate", String::class.java)
            type = it.checkValue("type", Int::class.java) ?: 0

            // Each array element becomes one DBMessageInner added in order to the existing
            // quotedMessages list.
            it.optJSONArray("quotedMessages")?.let { array ->
                for (i: Int in 0 until array.length()) {
                    quotedMessages.add(DBMessageInner(array.optJSONObject(i)))
                }
            }
            it.optJSONObject("verifyMessage")?.let {
                verifyMessage = DBMessageInner(it)
            }
            it.optJSONArray("followingVerifyMessages")?.let {
                // A fresh list replaces any earlier verifyMstList; if the key is absent the
                // previous value, possibly null, is kept.
                verifyMstList = RealmList()
                for (i: Int in 0 until it.length()) {
                    verifyMstList?.add(DBMessageInner(it.optJSONObject(i)))
                }
            }
            // This must run after quotedMessages and verifyMessage are filled, since both feed the
            // built content.
            quotedMsgContent = ChatVerifyUtils.buildQuotedMsgContent(quotedMessages, verifyMessage)

            it.optJSONObject("optionInfo")?.let {
                winOptionId = it.checkValue("winOptionId", Int::class.java) ?: 0
                nextRequestTime = it.checkValue("nextRequestTime", Long::class.java) ?: 0
                // The JSON key timestamp is stored as optionUpdateTime, and 0 is used when it is
                // missing.
                optionUpdateTime = it.checkValue("timestamp", Long::class.java) ?: 0
                totalCount = it.checkValue("totalCount", Int::class.java) ?: 0
                it.optJSONArray("votersToVote")?.let {
                    votersToVote = RealmList()
                    for (i: Int in 0 until it.length()) {
                        // optString gives an empty string for null entries, so the list length
                        // always matches the array length.
                        votersToVote?.add(it.optString(i))
                    }
                }
                it.optJSONArray("options")?.let { array ->
                    for (i: Int in 0 until array.length()) {
                        optionInfo.add(DBVoteOption(array.optJSONObject(i)))
                    }
                }
            }
            // Each auth is read with optInt and stored as its decimal string; a non-numeric entry
            // becomes "0".
            it.optJSONArray("auths")?.let { array ->
                for (i:Int in 0 until array.length()) {
                    auths.add(array.optInt(i).toString())
                }
            }

            // executor is replaced only when an executor object is present.
            it.optJSONObject("executor")?.let {
                executor = DBVoteUser(it)
            }

        }
    }
}
