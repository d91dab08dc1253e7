/*
 * Applies incoming message events to the locally stored DBMessage rows. syncMsgEvents reads each
 * JSON event's eventId and hands it either to DBManager or another DB helper object, or to one of
 * this object's own update methods. Those methods use two write patterns. recallMsgs and
 * updateMsgStatus fetch detached copies through DBManager.getDbMessagesByIdListCopy, change them
 * outside any transaction, and write them back with insertOrUpdate. The others query managed rows
 * and change them inside performExecuteTransaction. Every write here opens its own Realm through
 * getRealmInstance and closes it with use; when that yields null, the update is silently dropped.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.AiTopic
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.LiveLocationInfo
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.entity.VerifyStatusInfo
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.optListString
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.enums.MsgEventTypeEnum
import org.json.JSONObject

/**
 * Holds no state of its own. Every method returns without writing when its ids, session or JSON
 * input is null or empty, so callers can pass raw optional values straight through.
 */
object DBSyncMsgEventManager {

    /**
     * Marks each listed message as recalled and tags it with the MSG_RECALL notify type. A null
     * timestamp keeps the stored updateTime. When called from syncMsgEvents it is never null,
     * because optLong yields 0 for an absent key.
     */
    fun recallMsgs(msgIds: List<String>?, timestamp: Long?) {
        if(msgIds.isNullOrEmpty()) return
        // The fields are changed on copies, so no transaction is needed until the single write at
        // the end. Ids that match no stored message simply drop out of this list.
        val dbMessageList = DBManager.getDbMessagesByIdListCopy(msgIds)
        if(dbMessageList.isNullOrEmpty()) return
        dbMessageList.forEach {
            it.recalled = true
            it.notifyType = NotifyTypeEnum.MSG_RECALL.typeCode
            if(timestamp != null) {
                it.updateTime = timestamp
            }
        }

        // If no Realm instance is available, the flags already set on the copies are discarded and
        // nothing is persisted.
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(dbMessageList)
            }
        }
    }

    /**
     * Events are handled one by one in list order, so a later event in the same batch sees the
     * writes of earlier ones. An eventId that matches no branch is ignored. A branch that hits
     * return@forEach skips only that event and moves on to the next, rather than ending the loop.
     */
    fun syncMsgEvents(msgEventDataList: List<JSONObject>?) {
        if(msgEventDataList.isNullOrEmpty()) return
        msgEventDataList.forEach { event ->
            val eventId = event.optInt("eventId")
            when {
                eventId == MsgEventTypeEnum.MSG_DELETE.type -> {
                    // Unlike the other msgIds branches, there is no early skip here. orEmpty turns
                    // a missing array into an empty list, and deleteMessages is still called, with
                    // zero ids.
                    val msgIds = event.optJSONArray("msgIds").optListString().orEmpty()
                    DBManager.deleteMessages(*msgIds.toTypedArray())
                }
                eventId == MsgEventTypeEnum.MSG_CLEAR.type -> {
                    // relatedId carries the session id here; optString gives an empty string when
                    // the key is absent, and optLong gives 0.
                    val sessionId = event.optString("relatedId")
                    val timestamp = event.optLong("createTime")
                    DBManager.deleteAllMessagesOnlyForSession(sessionId, timestamp)
                }
                eventId == MsgEventTypeEnum.MSG_EDIT.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val content = event.optString("content")
                    // Each key names a field to change on every listed message. A missing mentions
                    // key stores an empty string in referList, and a missing createTime stores 0
                    // in updateTime.
                    val updateContentObj = mutableMapOf<String, Any?>().apply {
                        put("edited", true)
                        put("content", content)
                        put("referList", event.optString("mentions"))
                        put("updateTime", event.optLong("createTime"))
                    }
                    DBManager.updateMessages(msgIds = msgIds, updateContent = updateContentObj)
                }
                eventId == MsgEventTypeEnum.MSG_RECALL.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Because optLong never returns null, recallMsgs always overwrites updateTime
                    // on this path, with 0 if createTime is absent.
                    val timestamp = event.optLong("createTime")
                    this.recallMsgs(msgIds, timestamp)
                }
                eventId == MsgEventTypeEnum.MSG_READ.type -> {
                    val sessionId = event.optString("relatedId")
                    // updateReadStatus rejects a timestamp of 0 or less, so a read event without
                    // createTime changes nothing.
                    val timestamp = event.optLong("createTime")
                    this.updateReadStatus(sessionId, timestamp)
                }
                eventId == MsgEventTypeEnum.VOICE_MSG_PLAYED.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // No status is passed, so the default of 1 applies and played is always set to
                    // true. No event handled here sets it back to false.
                    this.updateMsgStatus(msgIds, "playStatus")
                }
                eventId == MsgEventTypeEnum.MSG_URL_PREVIEW.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val updateContentObj = mutableMapOf<String, Any?>().apply {
                        // The preview is stored as raw JSON text, or as an empty string when
                        // urlPreview is absent.
                        put("urlPreviewJSON", event.optString("urlPreview"))
                        put("updateTime", event.optLong("createTime"))
                    }
                    DBManager.updateMessages(msgIds = msgIds, updateContent = updateContentObj)
                }
                eventId == MsgEventTypeEnum.MSG_PIN.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Only status 1 pins. Any other value, including 0 from a missing key, unpins
                    // the listed messages.
                    val pinStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "pinStatus", pinStatus)
                }
                eventId == MsgEventTypeEnum.MSG_FLAG.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Same rule as pinning: status 1 sets isFlag, and anything else clears it.
                    val flagStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "flagStatus", flagStatus)
                }
                eventId == MsgEventTypeEnum.MSG_EMOJI_RATING.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Here msgIds only decides whether the event is handled; the emoji update
                    // itself is driven by emojiInfo alone. The time is read from the timestamp key
                    // rather than createTime, and falls back to 0.
                    val emojiInfo = event.optJSONObject("emojiInfo") ?: return@forEach
                    val handleTime = checkValue(event, "timestamp", Long::class.java) ?: 0L
                    DBEmojiManager.updateMsgEmojiComment(emojiInfo, handleTime)
                }
                eventId == MsgEventTypeEnum.MSG_HIGHLIGHT.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // When checkValue yields null, themeId falls back to 0 and is still applied to
                    // the listed messages.
                    val themeId = checkValue(event, "themeId", Int::class.java) ?: 0
                    DBManager.updateMessagesByThemeId(msgIds, themeId)
                }
                eventId == MsgEventTypeEnum.MSG_REMIND.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Unlike pin and flag, the status is stored as the raw integer in remindFlag,
                    // with 0 when the key is missing.
                    val pinStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "remindSaveStatus", pinStatus)
                }
                eventId == MsgEventTypeEnum.MSG_FILE_SAVE_SETTING.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val pinStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "saveStatus", pinStatus)
                }
                eventId == MsgEventTypeEnum.MSG_MEMOS_UNREAD_ALERT.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val pinStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "memosAlertFlag" , pinStatus )
                }
                eventId == MsgEventTypeEnum.MSG_SPARK_CHANGE.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // A missing app object reaches updateMessagesByAppInfo as null, which then
                    // returns without writing.
                    val app = event.optJSONObject("app")
                    this.updateMessagesByAppInfo(msgIds, app)
                }
                eventId == MsgEventTypeEnum.MSG_APP_TYPE_CHANGE.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val appAuthStatus = event.optInt("status")
                    this.updateMsgStatus(msgIds, "appAuthStatus", appAuthStatus)
                }
                eventId == MsgEventTypeEnum.MSG_VOTE_INFO_CHANGE.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // A vote event without a voteInfo object is skipped entirely.
                    val voteInfoJSON = event.optJSONObject("voteInfo") ?: return@forEach
                    val pollInfo = PollInfo(voteInfoJSON)
                    DBPollManager.updatePollMsgs(msgIds, pollInfo)
                }
                eventId == MsgEventTypeEnum.MSG_LIVE_LOCATION_UPDATE.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    val liveLocationDataJSON = event.optJSONObject("data")
                    val liveLocationData = LiveLocationInfo(liveLocationDataJSON)
                    DBShareLiveLocationManager.updateMessagesLiveLocationInfo(msgIds, liveLocationData)
                }
                eventId == MsgEventTypeEnum.MSG_TOPIC_DELETE.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Topics keep their array order. A missing chatHistorySimpleTopicList still
                    // calls updateMsgsByTopicList, with an empty list.
                    val dataList = mutableListOf<AiTopic>()
                    val dataArray = event.optJSONArray("chatHistorySimpleTopicList")
                    if(dataArray != null) {
                        for(i in 0 until dataArray.length()) {
                            dataList.add(AiTopic(dataArray.optJSONObject(i)))
                        }
                    }
                    DBMsgManage.updateMsgsByTopicList(msgIds, dataList)
                }
                eventId == MsgEventTypeEnum.MSG_VERIFY.type -> {
                    val msgIds = event.optJSONArray("msgIds").optListString()
                    if(msgIds.isNullOrEmpty()) {
                        return@forEach
                    }
                    // A missing verifyStatusInfo reaches updateMessagesVerifyInfo as null, which
                    // then returns without writing.
                    val verifyStatusInfoObj = event.optJSONObject("verifyStatusInfo")
                    this.updateMessagesVerifyInfo(msgIds, verifyStatusInfoObj)
                }
            }
        }
    }

    /**
     * Replaces the extend data of the first stored message whose msgId matches. The return inside
     * use leaves the whole function when no message is found; because use is inline, the Realm is
     * still closed.
     */
    fun updateAppInfo(msgId: String?, app: JSONObject?) {
        if(msgId.isNullOrEmpty() || app == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val info = realm.query(DBMessage::class.java, false)?.equalTo("msgId", msgId)
                              ?.findFirst() ?: return
            // The lookup runs outside the transaction, and only the assignment to the managed
            // object happens inside it.
            realm.performExecuteTransaction {
                // The whole extend object is replaced by one built from app, so earlier extended
                // data on the message is not kept.
                info.extend = DBMessageEx(app)
            }
        }
    }

    /**
     * Bulk form of updateAppInfo. Every stored message whose msgId is in the list gets its own
     * DBMessageEx built from the same app JSON.
     */
    fun updateMessagesByAppInfo(msgIds: List<String>?, app: JSONObject?) {
        if (msgIds.isNullOrEmpty() || app == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBMessage::class.java, false)
                              ?.`in`("msgId", msgIds.toTypedArray())?.findAll()
            // A transaction is opened only when at least one stored message matches.
            if(!result.isNullOrEmpty()) {
                realm.performExecuteTransaction {
                    result.forEach {
                        it.extend = DBMessageEx(app)
                    }
                }
            }
        }
    }

    /**
     * Sets verifyStatusInfo on each matching message. A DBMsgUiStatusInfo holder is created when
     * the message has none, and an existing holder keeps its other fields.
     */
    fun updateMessagesVerifyInfo(msgIds: List<String>?, verifyStatusInfo: JSONObject?) {
        if (msgIds.isNullOrEmpty() || verifyStatusInfo == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBMessage::class.java, false)
                              ?.`in`("msgId", msgIds.toTypedArray())?.findAll()
            if(!result.isNullOrEmpty()) {
                realm.performExecuteTransaction {
                    result.forEach {
                        var uiStatusInfo = it.uiStatusInfo
                        if(uiStatusInfo == null) {
                            uiStatusInfo = DBMsgUiStatusInfo()
                        }
                        uiStatusInfo.verifyStatusInfo = VerifyStatusInfo(verifyStatusInfo)
                        // Assigning the holder back is what attaches a newly created
                        // DBMsgUiStatusInfo to the message; for an existing holder it is the same
                        // object.
                        it.uiStatusInfo = uiStatusInfo
                    }
                }
            }
        }
    }

    /**
     * typeStr picks which field status goes into. playStatus, pinStatus and flagStatus become
     * booleans that are true only for status 1; for example, pinStatus with status 2 sets pinned
     * to false. The other types store the integer as is. An unknown typeStr leaves the copies
     * unchanged, but they are still written back.
     */
    fun updateMsgStatus(msgIds: List<String>?, typeStr: String?, status: Int = 1) {
        if(msgIds.isNullOrEmpty() || typeStr.isNullOrEmpty()) {
            return
        }
        // Same copy-then-write pattern as recallMsgs: the fields are changed on detached copies,
        // and the write at the end persists them.
        val messages = DBManager.getDbMessagesByIdListCopy(msgIds)
        if(messages.isNullOrEmpty()) {
            return
        }
        messages.forEach { message ->
            when (typeStr) {
                "playStatus" -> {
                    message.played = (status == 1)
                }
                "pinStatus" -> {
                    message.pinned = (status == 1)
                }
                "flagStatus" -> {
                    message.isFlag = (status == 1)
                }
                "remindSaveStatus" -> {
                    message.remindFlag = status
                }
                "saveStatus" -> {
                    message.saveFlag = status
                }
                "memosAlertFlag" -> {
                    message.memosAlertFlag = status
                }
                "appAuthStatus" -> {
                    // Same lazy creation as in updateMessagesVerifyInfo: only appAuthStatus
                    // changes, and the other DBMsgUiStatusInfo fields are kept.
                    var uiStatusInfo = message.uiStatusInfo
                    if(uiStatusInfo == null) {
                        uiStatusInfo = DBMsgUiStatusInfo()
                    }
                    uiStatusInfo.appAuthStatus = status
                    message.uiStatusInfo = uiStatusInfo
                }
            }
        }
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(messages)
            }
        }
    }

    /**
     * Marks as read the messages in the session that this user sent successfully, up to and
     * including timestamp, and records timestamp as readUpdateTime. With timestamp 1000, a sent
     * message created at 1000 becomes READ_SUCCESS while one created at 1001 does not. Received
     * messages and messages not in SUCCESS send status are left alone.
     */
    fun updateReadStatus(sessionId: String?, timestamp: Long?) {
        if(sessionId.isNullOrEmpty() || timestamp == null || timestamp <= 0) {
            return
        }
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBMessage::class.java)
                              ?.equalTo("sessionId", sessionId)
                              ?.equalTo("status", MessageSendStatusEnum.SUCCESS.statusCode)
                              ?.equalTo("sendByMe", true)
                              ?.lessThanOrEqualTo("createTime", timestamp)
                              ?.findAll()
            if(!result.isNullOrEmpty()) {
                realm.performExecuteTransaction {
                    result.forEach {
                        it.readStatus = MessageStateEnum.READ_SUCCESS.stateCode
                        it.readUpdateTime = timestamp
                    }
                }
            }
        }
    }

}
