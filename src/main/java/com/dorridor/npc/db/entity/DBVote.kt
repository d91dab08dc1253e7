/*
 * Embedded Realm record for a vote, built either empty or from a JSON object received elsewhere.
 * The JSON constructor first hands the object to initWithValue, then reads voter lists, comments,
 * quoted messages, nested verification votes, jump info and quoted-room info itself. Fields marked
 * @Ignore are filled only from JSON and are not stored by Realm. The override fields come from
 * IDBVote and are the persisted part. Nested verification entries are parsed by building further
 * DBVote objects with this same constructor.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.api.bean.model.vote.VoteJumpInfo
import com.dorridor.npc.api.bean.model.vote.VoteMsgRoomInfo
import com.dorridor.npc.db.entity.interfaces.IDBVote
import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import org.json.JSONObject

/**
 * Embedded means a DBVote has no primary key and is stored only inside the parent Realm object
 * that holds it.
 */
@RealmClass(embedded = true)
open class DBVote : IDBVote, RealmObject {

    @Ignore
    var readStatus = 0

    @Ignore
    var roomAvatar: List<String>? = null

    @Ignore
    var roomName: String? = null

    @Ignore
    var roomTaskType: Int? = null

    @Ignore
    var sourceSubTab = 0

    @Ignore
    var isChannelData = false

    @Ignore
    var voters: MutableList<String> = mutableListOf()

    @Ignore
    var votersCanInvite: MutableList<String> = mutableListOf()

    @Ignore
    var comments: MutableList<DBMessageInner> = mutableListOf()

    @Ignore
    var extraQuotedMessages: MutableList<DBMessageInner> = mutableListOf()

    /**
     * Holds every vote parsed from followingVoteVerifications, including entries without a
     * verifyMessage, which verifyMstList leaves out.
     */
    @Ignore
    var followingVoteVerifications: MutableList<DBVote> = RealmList()

    @Ignore
    var roomId: String? = null

    @Ignore
    var jumpInfo: VoteJumpInfo? = null

    @Ignore
    var quotedMessagesRoomInfo: VoteMsgRoomInfo? = null // 引用消息的群名字头像等信息

    override var dataId: String? = null

    override var voteVrfNo: String? = null

    override var auths: RealmList<String> = RealmList()

    override var quotedMessages: RealmList<DBMessageInner> = RealmList()

    override var quotedMsgContent: String? = null

    override var verifyCode = 0

    override var createTime: Long = 0

    override var nextRequestTime: Long = 0

    override var latestVerifyCandidate: String? = null

    override var verifyMstList: RealmList<DBMessageInner>? = RealmList()

    /**
     * Defaults to 1 and is reassigned at the end of the JSON constructor, which also falls back to
     * 1.
     */
    override var type: Int = 1

    override var status: Int = 0

    override var createBy: String? = null

    override var executor: DBVoteUser? = null

    override var fullName: String? = null

    override var headImgUrl: String? = null

    override var executeStatus = 0

    override var executeTime: Long = 0

    override var winOptionId = 0

    override var updateTime: Long = 0

    override var totalCount = 0

    override var expireStatus = 0

    override var optionInfo: RealmList<DBVoteOption> = RealmList()

    override var optionUpdateTime: Long = 0

    override var verifyMessage: DBMessageInner? = null

    override var votersToVote: RealmList<String>? = RealmList()

    override var permission = 0

    constructor() : super()

    /**
     * A null obj leaves every field at its default, except latestVerifyCandidate, which is set to
     * null.
     */
    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            initWithValue(obj)
        }

        // The list is cleared before filling, so only entries from this JSON remain; a missing
        // "voters" array leaves it empty.
        voters.clear()
        if (obj != null) {
            val votersJar = obj.optJSONArray("voters")
            if (votersJar != null) {
                for (i in 0 until votersJar.length()) {
                    val voter = votersJar.optString(i)
                    voters.add(voter)
                }
            }
        }

        votersCanInvite.clear()
        if (obj != null) {
            val canInviteJar = obj.optJSONArray("votersCanInvite")
            if (canInviteJar != null) {
                for (i in 0 until canInviteJar.length()) {
                    val canInviteV = canInviteJar.optString(i)
                    votersCanInvite.add(canInviteV)
                }
            }
        }
        // The persisted list is replaced only when the key exists, so a missing "votersToVote"
        // keeps the default empty RealmList.
        if (obj != null) {
            val votersToVote = obj.optJSONArray("votersToVote")
            if (votersToVote != null) {
                this.votersToVote = RealmList()
                for (i in 0 until votersToVote.length()) {
                    val canInviteV = votersToVote.optString(i)
                    this.votersToVote?.add(canInviteV)
                }
            }
        }
        // With a null fallback, a missing roomId stays null rather than becoming an empty string.
        roomId = obj?.optString("roomId", null)
        if (obj != null) {
            val jumpInfo = obj.optJSONObject("jumpInfo")
            if (jumpInfo != null) {
                val jumpTemp = VoteJumpInfo()
                jumpTemp.msgId = jumpInfo.optString("msgId")
                jumpTemp.roomId = jumpInfo.optString("roomId")
                jumpTemp.msgCreateTime =
                    jumpInfo.optLong("msgCreateTime")
                this.jumpInfo = jumpTemp
            }
        }
        // org.json optString without a fallback gives "" for a missing key, so this is "" rather
        // than null whenever obj is present.
        latestVerifyCandidate = obj?.optString("latestVerifyCandidate")

        // 评论
        if (obj != null) {
            val jar = obj.optJSONArray("comments")
            if (jar != null) {
                for (i in 0 until jar.length()) {
                    val item = jar.optJSONObject(i)
                    val msg = DBMessageInner(item)
                    comments.add(msg)
                }
            }
        }

        // 引用
        if (obj != null) {
            val jar = obj.optJSONArray("extraQuotedMessages")
            if (jar != null) {
                for (i in 0 until jar.length()) {
                    val item = jar.optJSONObject(i)
                    val msg = DBMessageInner(item)
                    extraQuotedMessages.add(msg)
                }
            }
        }
        // Each entry is parsed as a full vote; only its verifyMessage is kept, stamped with that
        // vote's verifyCode. Example: an entry with verifyCode 2 adds its message with verifyCode
        // 2, and an entry with no verifyMessage adds nothing.
        if (obj != null) {
            val verifyMessages = obj.optJSONArray("followingVerifyMessages")
            if (verifyMessages != null) {
                verifyMstList = RealmList()
                for (i in 0 until verifyMessages.length()) {
                    val item = verifyMessages.optJSONObject(i)
                    val verifyMstVote = DBVote(item)
                    val verifyMsg = verifyMstVote.verifyMessage
                    if (verifyMsg != null) {
                        verifyMsg.verifyCode = verifyMstVote.verifyCode
                        verifyMstList?.add(verifyMsg)
                    }
                }
            }
        }
        // Runs after the previous block, so when both arrays are present this one rebuilds
        // verifyMstList from scratch and the messages from followingVerifyMessages are dropped.
        if (obj != null) {
            val verifyMessages =
                obj.optJSONArray("followingVoteVerifications")
            if (verifyMessages != null) {
                // The reset happens before the loop, so an empty array still leaves verifyMstList
                // as an empty list.
                verifyMstList = RealmList()
                for (i in 0 until verifyMessages.length()) {
                    val item = verifyMessages.optJSONObject(i)
                    val verifyMsgVote = DBVote(item)
                    followingVoteVerifications.add(verifyMsgVote)
                    val verifyMsg = verifyMsgVote.verifyMessage
                    if (verifyMsg != null) {
                        verifyMsg.verifyCode = verifyMsgVote.verifyCode
                        verifyMstList?.add(verifyMsg)
                    }
                }
            }
        }
        if (obj != null) {
            // Missing "type", "id" or "name" keys become empty strings, and avatar entries are
            // appended to the list the VoteMsgRoomInfo already holds.
            val roomInfo = obj.optJSONObject("quotedMessagesRoomInfo")
            if (roomInfo != null) {
                val roomInfoT = VoteMsgRoomInfo()
                roomInfoT.type = roomInfo.optString("type")
                roomInfoT.id = roomInfo.optString("id")
                roomInfoT.name = roomInfo.optString("name")
                val jar = roomInfo.optJSONArray("avatar")
                if (jar != null) {
                    for (i in 0 until jar.length()) {
                        val v = jar.optString(i)
                        roomInfoT.avatar.add(v)
                    }
                }
                quotedMessagesRoomInfo = roomInfoT
            }
        }

        // Runs last, so it sets type after initWithValue has run; whenever checkValue gives null
        // or obj is null, type ends as 1.
        this.type =
            obj?.checkValue("type", Int::class.java) ?: 1

    }
}
