/*
 * Builds a follow-up record from a JSON object using org.json opt accessors, so missing keys fall
 * back to defaults instead of throwing, and absent strings become empty rather than null. Arrays
 * become follower and operator lists, while a nested msg object yields a DBMessage and back-fills
 * vote data, description, operator list, output name and title from its payload. Computed getters
 * then choose between overlapping sources, such as newLink, link and roomInfo for the link, or
 * roomInfo and the first click entry of flagSource for the room. The no-arg constructor leaves
 * every field at its default.
 */
package com.dorridor.npc.api.bean.model.flags

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBOperatorUser
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import io.realm.RealmList
import category.FollowUpsCategory
import org.json.JSONObject
import replytype.AccountSourceType

class FollowUpsModel() {
    var id: String? = null
    var msgId: String? = null
    var msgType: Int = 0
    var title: String? = null
    var flagType: Int = 0
    var summary: String? = null
    var link: String? = null
    var mailAddress: String? = null
    var description: String? = null
    var createTime: Long = 0L
    var updateTime: Long = 0L
    var reminderTime: Long = 0L
    var thirdAppType:Int = 0
    var isCompleted: Boolean = false
    var isProposer: Boolean = false
    var followers: MutableList<FollowUpsFollowers>? = null
    var operateReferList : RealmList<DBOperatorUser>? = null
    var msg : DBMessage? = null
    var outputTypeName : String? = null
    var file : FollowUpsFile? = null
    var roomInfo: FollowUpsRoomInfo? = null
    /**
     * The JSON constructor replaces this with optInt, which gives 0 for a missing key, so this
     * default only survives the no-arg constructor.
     */
    var flagStyleType: Int = FlagStyleTypeEnum.BLUE_FLAG.typeCode
    var readStatus: Int = 1
    var category: Int = FollowUpsCategory.ASSIGNED_TO_ME.typeCode
    var flagSource: FollowUpsSource? = null

    /**
     * Not read from JSON; when set to a non-empty value it takes priority in followLink.
     */
    var newLink: String? = null

    /**
     * A null list and an empty list both count as 0.
     */
    fun followerCount(): Int {
        if (followers.isNullOrEmpty()) {
            return 0
        }
        return followers!!.size
    }

    /**
     * Empty strings are skipped, not just nulls: with newLink "" and link "x" the result is "x";
     * with both empty it falls back to roomInfo's link, which may itself be null.
     */
    val followLink: String? get() {
        return newLink.takeIf { it.isNullOrEmpty().not() } ?: link.takeIf { it.isNullOrEmpty().not() } ?: roomInfo?.link
    }

    /**
     * Null when followers is null or empty.
     */
    val followerContactId: String? get() {
        return followers?.firstOrNull()?.id
    }

    /**
     * roomInfo wins when set; otherwise the first click entry of flagSource supplies the room, and
     * null results if there is none.
     */
    val room: FollowUpsRoomInfo? get() {
        return roomInfo
            ?: if (flagSource?.messageClickList.isNullOrEmpty()) {
                null
            } else {
                flagSource?.messageClickList?.firstOrNull()?.roomInfo
            }
    }

    val isAiSource: Boolean get() {
        return flagType == 7
    }

    fun isAiSourceEmpty(): Boolean {
        // A null flagSource counts as empty; after the JSON constructor, flagSource is always
        // non-null, so the answer then comes from FollowUpsSource.isEmpty.
        return flagSource?.isEmpty() ?: true
    }

    val isEmailFlag get() = AccountSourceType.isEmailType(thirdAppType)

    val isZoomMeeting get() = flagType == 8

    val isUserCreate get() = flagType == 9


    /**
     * A null obj leaves every field at its default.
     */
    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            this.id = obj.optString("id")
            this.msgId = obj.optString("msgId")
            this.msgType = obj.optInt("msgType")
            this.title = obj.optString("title")
            this.flagType = obj.optInt("flagType", 0)
            this.summary = obj.optString("summary")
            this.category = obj.optInt("category", FollowUpsCategory.ASSIGNED_TO_ME.typeCode)
            this.link = obj.optString("link")
            this.mailAddress = obj.optString("mailAddress")
            this.description = obj.optString("description")
            this.createTime = obj.optLong("createTime", 0L)
            this.updateTime = obj.optLong("updateTime", 0L)
            this.reminderTime = obj.optLong("reminderTime", 0L)
            this.flagStyleType = obj.optInt("flagStyleType")
            this.thirdAppType = obj.optInt("thirdAppType", 0)
            this.isCompleted = obj.optBoolean("isCompleted", false)
            this.isProposer = obj.optBoolean("isProposer", false)
            // when readStatus is absent => readStatus: 1
            if (obj.has("readStatus")) {
                // Without the presence check, optInt would turn a missing key into 0 instead of 1.
                this.readStatus = obj.optInt("readStatus")
            } else {
                this.readStatus = 1
            }

            //followers
            val followersArray = obj.optJSONArray("followers")
            // The list is only created when the array exists, so null means no array and empty
            // means an empty one; entries that are not objects are skipped.
            if (followersArray != null) {
                this.followers = arrayListOf()
                val len = followersArray.length()
                for (i in 0 until len) {
                    followersArray.optJSONObject(i)?.let {
                        this.followers?.add(FollowUpsFollowers(it))
                    }
                }
            }
//operateReferList
            val operateReferListArray = obj.optJSONArray("operateReferList")
            // Same pattern as followers, but built as a RealmList of DBOperatorUser.
            if (operateReferListArray != null) {
                this.operateReferList = RealmList()
                val len = operateReferListArray.length()
                for (i in 0 until len) {
                    operateReferListArray.optJSONObject(i)?.let {
                        val referList =  DBOperatorUser(it)
                        this.operateReferList?.add(referList)
                    }
                }
            }

            val msgObj = obj.optJSONObject("msg")
            if (msgObj != null) {
                this.msg =  DBMessage(msgObj)
                val payload = msgObj.optJSONObject("payload")
                if (payload != null) {
                    val voteVrf = payload.optJSONObject("voteVrfRawPayload")
                    // Only fills voteVrf if the DBMessage constructor left it unset, so an
                    // existing vote is never overwritten.
                    if (voteVrf != null && msg?.voteVrf == null) {
                        this@FollowUpsModel.msg?.voteVrf = DBVote(voteVrf)
                    }
                    val followUp = payload.optJSONObject("followup")
                    if (followUp != null) {
                        // Because optString yields an empty string for a missing top-level key, an
                        // absent description is back-filled from the followup object.
                        if (description.isNullOrEmpty()) {
                            this.description = followUp.optString("description")
                        }
                        // The followup array replaces the list only when the top-level one is
                        // missing or empty; if the followup array exists, even an empty RealmList
                        // replaces it.
                        if (operateReferList.isNullOrEmpty()) {
                            val operateReferListFollowup = followUp.optJSONArray("operateReferList")?.let {
                                RealmList<DBOperatorUser>().apply {
                                    for (i in 0 until it.length()) {
                                        it.optJSONObject(i)?.let { item ->
                                            val referList = DBOperatorUser(item)
                                            add(referList)
                                        }
                                    }
                                }
                            }
                            if (operateReferListFollowup != null) {
                                operateReferList = operateReferListFollowup
                            }
                        }
                    }
                    val output = payload.optJSONObject("output")
                    if (output != null) {
                        // This runs after the top-level title was read, so when an output object
                        // exists its attachmentFileName wins.
                        this.outputTypeName = output.optString("templateName")
                        this.title = output.optString("attachmentFileName")
                    }
                }
            }
            //file
            val fileObject = obj.optJSONObject("file")
            if (fileObject != null) {
                file = FollowUpsFile(fileObject)
            }
            if (obj.has("roomInfo")) {
                // optJSONObject returns null when the value is not an object, so FollowUpsRoomInfo
                // may receive null here.
                this.roomInfo = FollowUpsRoomInfo(obj.optJSONObject("roomInfo"))
            }
            // Built unconditionally, passing null when the key is missing.
            this.flagSource = FollowUpsSource(obj.optJSONObject("flagSource"))
        }
    }

}
