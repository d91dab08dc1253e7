/*
 * Reads and updates poll messages kept in a local Realm database. The functions get a Realm from
 * getRealmInstance, close it with use, find DBMessage rows by msgId or session, and make changes
 * inside performExecuteTransaction. Most writes compare the incoming versionTime with the stored
 * pollInfo.versionTime, so older poll data cannot replace newer data. The read function returns a
 * detached copy, so callers can still use the result after the Realm is closed.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.entity.PollSelectUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.util.LoginUserHelper
import io.realm.Sort
import org.json.JSONObject

object DBPollManager {
    /**
     * Returns the newest poll in the session that is neither deleted nor recalled. When createTime
     * is positive, it returns the newest such poll created before that time instead.
     */
    fun getPrePollMsg(sessionId: String?, createTime: Long? = null): DBMessage? {
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        if (createTime != null && createTime > 0) {
            // If no poll is older than createTime, the elvis operator calls the function again
            // without createTime. For example, with createTime 100 and polls only at 150 and 200,
            // the poll at 200 is returned.
            return getRealmInstance()?.use { myRealm ->
                (myRealm.query(DBMessage::class.java)
                    .equalTo("type", MessageTypeEnum.POLL.typeCode)
                    .equalTo("sessionId", sessionId)
                    .equalTo("deleted", false)
                    .equalTo("recalled", false)
                    .lessThan("createTime", createTime)
                    .sort("createTime", Sort.DESCENDING)
                    .findFirst() as DBMessage?)?.let {
                    // copyFromRealm detaches the object, which is needed because use closes the
                    // Realm as soon as this block returns.
                    myRealm.copyFromRealm(it)
                } ?: getPrePollMsg(sessionId)
            }
        } else {
            return getRealmInstance()?.use { myRealm ->
                (myRealm.query(DBMessage::class.java)
                    .equalTo("type", MessageTypeEnum.POLL.typeCode)
                    .equalTo("sessionId", sessionId)
                    .equalTo("deleted", false)
                    .equalTo("recalled", false)
                    .sort("createTime", Sort.DESCENDING)
                    .findFirst() as DBMessage?)?.let {
                    myRealm.copyFromRealm(it)
                }
            }
        }
    }

    /**
     * Marks the poll as ended and only ever raises its versionTime. The default of 0 therefore
     * leaves the version unchanged, and a message without pollInfo is not modified.
     */
    fun stopPoll(msgId: String?, versionTime: Long = 0) {
        if (msgId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { myRealm ->
            val pollMsg = myRealm.query(DBMessage::class.java, autoTrim = false)
                .equalTo("msgId", msgId)
                .findFirst() as DBMessage? ?: return@use
            myRealm.performExecuteTransaction {
                pollMsg.pollInfo?.let {
                    it.voteEnded = true
                    if (versionTime > it.versionTime) {
                        it.versionTime = versionTime
                    }
                }
            }
        }
    }

    /**
     * Builds a msgId to PollInfo map, skipping any entry that lacks a msgId or a data object. For
     * a repeated msgId, the later entry wins.
     */
    fun syncPollMsg(list: List<JSONObject>) {
        val dataMap = mutableMapOf<String, PollInfo>()
        for (it in list) {
            (it.checkValue("msgId") as String? ?: continue).let { msgId ->
                val data = it.optJSONObject("data") ?: return@let
                dataMap[msgId] = PollInfo(data)
            }
        }
        val array = dataMap.keys.toTypedArray()
        getRealmInstance()?.use { myRealm ->
            val pollMsgList = myRealm.query(DBMessage::class.java, autoTrim = false)
                .`in`("msgId", array)
                .findAll()
            if (pollMsgList.isNullOrEmpty()) {
                return@use
            }
            // This path does no version check: every stored message that matches gets its pollInfo
            // replaced. Ids that are not stored are ignored.
            myRealm.performExecuteTransaction {
                for (it in pollMsgList) {
                    // Rows that are no longer valid are skipped, so assigning to them cannot fail.
                    if (!it.isValid()) {
                        continue
                    }
                    it.pollInfo = dataMap[it.msgId]
                }
            }
        }
    }

    /**
     * Returns without changes when obj is null or has no data object. A missing msgId is rejected
     * by the overload it calls.
     */
    fun updatePollMsg(obj: JSONObject?) {
        obj ?: return
        val msgId = obj.checkValue("msgId") as String?
        val pollInfo = PollInfo(obj.optJSONObject("data") ?: return)
        return updatePollMsg(msgId, pollInfo)
    }

    /**
     * Applies one PollInfo to several messages. A message with no pollInfo counts as version 0, so
     * incoming version 5 replaces it, while a stored version of 5 or more is kept.
     */
    fun updatePollMsgs(msgIds: List<String>?, pollInfo: PollInfo) {
        if (msgIds.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { myRealm ->
            val array = msgIds.toTypedArray()
            val list = myRealm.query(DBMessage::class.java, autoTrim = false)
                .`in`("msgId", array)
                .findAll()
            if (list.isNullOrEmpty()) {
                return@use
            }
            // Only messages holding an older poll version get overwritten
            val updateList = list.filter { it.pollInfo?.versionTime ?: 0 < pollInfo.versionTime }
            if (updateList.isNullOrEmpty()) {
                return@use
            }
            myRealm.performExecuteTransaction {
                for (it in updateList) {
                    it.pollInfo = pollInfo
                }
            }
        }
    }

    /**
     * Applies the current user's own vote choice to the stored poll and stamps it with
     * versionTime. reqMap supplies msgId and selectedOptionNumberIds.
     */
    fun updatePollSelectVersion(reqMap: Map<String, Any>, versionTime: Long) {
        if (versionTime <= 0) {
            return
        }
        val msgId = reqMap["msgId"] as? String
        if (msgId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { myRealm ->
            val pollMsg = myRealm.query(DBMessage::class.java, autoTrim = false)
                .equalTo("msgId", msgId)
                .findFirst() as? DBMessage ?: return@use
            // Equal versions are skipped too, so applying the same versionTime twice cannot count
            // the vote twice.
            if ((pollMsg.pollInfo?.versionTime ?: 0) >= versionTime) {
                return@use
            }
            myRealm.performExecuteTransaction {
                // If the value is missing or is not a list, the result is null, and the code then
                // handles it as withdrawing every vote.
                val selectedOptionNumberIds = reqMap["selectedOptionNumberIds"] as? MutableList<String>
                pollMsg.pollInfo?.let {
                    it.versionTime = versionTime
                    it.isVotedByMe = !selectedOptionNumberIds.isNullOrEmpty()
                    // Reset here and then rebuilt in the loop as the highest optionVotedCount
                    // across all options.
                    it.maxSelectCount = 0
                    // The poller count changes only when the current user starts or withdraws voting
                    if (it.myVoteOptionIds.isEmpty() && !selectedOptionNumberIds.isNullOrEmpty()) {
                        it.polledCount++
                    } else if (it.myVoteOptionIds.isNotEmpty() && selectedOptionNumberIds.isNullOrEmpty()) {
                        it.polledCount--
                    }
                    // isCheck reflects the previous vote. Newly chosen options add the user and
                    // increment their count, dropped options remove the user's entries and
                    // decrement, and unchanged options stay as they are. For example, moving from
                    // {A} to {B} decrements A and increments B, while polledCount stays the same.
                    for (option in it.optionList) {
                        val isCheck = it.myVoteOptionIds.contains(option.optionNumber)
                        if (selectedOptionNumberIds?.contains(option.optionNumber) == true) {
                            if (!isCheck) {
                                option.selectedUserInfos.add(PollSelectUser().apply {
                                    userId = LoginUserHelper.getInstance().getUserId()
                                    headImgUrl = LoginUserHelper.getInstance().getHeadImgThumbnailUrl()
                                    fullName = LoginUserHelper.getInstance().getFullName()
                                })
                                option.optionVotedCount++
                            }
                        } else if (isCheck) {
                            option.selectedUserInfos.removeIf { user ->
                                LoginUserHelper.getInstance().isCurrentUser(user.userId)
                            }
                            option.optionVotedCount--
                        }
                        if (option.optionVotedCount > it.maxSelectCount) {
                            it.maxSelectCount = option.optionVotedCount
                        }
                    }
                    // The set is replaced only after the loop, because the loop needs the old set
                    // to compute isCheck.
                    it.myVoteOptionIds.clear()
                    if (!selectedOptionNumberIds.isNullOrEmpty()) {
                        it.myVoteOptionIds.addAll(selectedOptionNumberIds)
                    }
                }
            }
        }
    }

    /**
     * Replaces pollInfo unless the incoming version is positive and older than the stored one.
     * With stored version 10, incoming 8 is skipped, while incoming 10 or 0 is applied.
     */
    fun updatePollMsg(msgId: String?, pollInfo: PollInfo) {
        if (msgId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { myRealm ->
            val pollMsg = myRealm.query(DBMessage::class.java, autoTrim = false)
                .equalTo("msgId", msgId)
                .findFirst() as? DBMessage ?: return@use
            if (pollInfo.versionTime > 0 && pollInfo.versionTime < (pollMsg.pollInfo?.versionTime ?: 0)) {
                return@use
            }
            myRealm.performExecuteTransaction {
                pollMsg.pollInfo = pollInfo
            }
        }
    }
}
