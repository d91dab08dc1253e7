package com.dorridor.npc.db.util

import android.text.format.DateUtils
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartyUserConfig
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.util.AccountManager
import io.realm.Sort
import app.log.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Every method opens its own Realm and closes it through use. When getRealmInstance returns null,
 * writes do nothing and reads return null, 0 or false.
 */
object DBThirdPartChatManager {


    fun saveDBThirdPartySession(sessions: List<DBThirdPartySession>) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(sessions)
            }
        }
    }

    fun addOrUpdateDBThirdPartySession(session: DBThirdPartySession) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(session)
            }
        }
    }

    /**
     * A null or empty array returns before anything is logged. The update task is posted to the UI
     * thread, not the IO thread.
     */
    fun addOrUpdateDBThirdPartySessions(
        jsonArray: JSONArray?,
        channelType: Int,
        isSyncMsg: Boolean = true
    ) {
        if (jsonArray == null || jsonArray.length() == 0) return
        Logger.log("SyncChatMsgTaskManager", "addOrUpdateDBThirdPartySessions :" + jsonArray)
        runUIThread {
            addOrUpdateDBThirdPartySessionsTask(jsonArray, channelType, isSyncMsg)
        }
    }

    /**
     * Returns the session of this channel with the latest msgUpdateTime, or null if the channel
     * has none.
     */
    fun getThirdAiLastSessionId(channelType: Int): String? {
        var sessionId: String? = null
        getRealmInstance()?.use {
            val session = it.query(DBThirdPartySession::class.java).equalTo("channelType", channelType)
                .sort("msgUpdateTime", Sort.DESCENDING)
                .findFirst() as DBThirdPartySession?
            sessionId = session?.sessionId
        }
        return sessionId
    }

    /**
     * Example: 3 gives "channelType_3". A null channel gives "channelType_null".
     */
    fun getThirdChatCacheFolderName(channelType: Int?): String {
        return "channelType_$channelType"
    }

    /**
     * Returns unblocked sessions with unread messages, newest message first. It copies from Realm
     * because the instance is closed when use returns.
     */
    fun getDBThirdPartySessionsBySyncMsg(channel: Int): List<DBThirdPartySession>? {
        var results: MutableList<DBThirdPartySession>? = null
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBThirdPartySession::class.java).equalTo("channelType", channel)
                .notEqualTo("blockFlag", 1.0f).greaterThan("unreadCount", 0)
                .sort("newMsgCreateTime", Sort.DESCENDING)
                .findAll()
            if (result == null) return@use
            results = realm.copyFromRealm(result)
        }
        return results
    }

    /**
     * With isCopyFromRealm true, the result is detached from the Realm that is closed on return. A
     * null or empty sessionId returns null without opening Realm.
     */
    fun getDBThirdPartySessions(sessionId: String?, isCopyFromRealm: Boolean = true): DBThirdPartySession? {
        if (sessionId == null || sessionId.isEmpty()) return null
        var session: DBThirdPartySession? = null
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBThirdPartySession::class.java).equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession?
            session = if (isCopyFromRealm && result != null) realm.copyFromRealm(result) else result
        }
        return session
    }

    /**
     * Returns 0 when the session does not exist. Unlike its neighbours, this method does not check
     * for an empty sessionId first.
     */
    fun getDBThirdPartySessionByMsgUpdateTime(sessionId: String?): Long {
        var updateTime: Long = 0
        getRealmInstance()?.use {
            val session = it.query(DBThirdPartySession::class.java).equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession?
            if (session == null) return@use
            updateTime = session.msgUpdateTime
        }
        return updateTime
    }

    fun getDBThirdPartySessionByUnReadCount(sessionId: String?): Int {
        if (sessionId == null || sessionId.isEmpty()) return 0
        var count = 0
        getRealmInstance()?.use {
            val session = it.query(DBThirdPartySession::class.java).equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession?
            if (session == null) return@use
            count = session.unreadCount
        }
        return count
    }

    fun getDBThirdPartySessionBySessionName(sessionId: String?): String? {
        if (sessionId == null || sessionId.isEmpty()) return null
        var sessionName: String? = null
        getRealmInstance()?.use {
            val session = it.query(DBThirdPartySession::class.java).equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession?
            sessionName = session?.sessionName
        }
        return sessionName
    }

    /**
     * The lookup happens outside the transaction, and the write happens inside it. A missing
     * session makes this a no-op, as in the update methods below.
     */
    fun updateDBThirdPartySessionByMessageCount(
        sessionId: String?,
        messageCount: Int
    ) {
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                session.messageCount = messageCount
            }
        }
    }

    fun updateDBThirdPartySessionMsgUpdateTime(
        sessionId: String?,
        msgUpdateTime: Long
    ) {
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                session.msgUpdateTime = msgUpdateTime
            }
        }
    }

    fun updateDBThirdPartySessionName(sessionId: String?, name: String?) {
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                session.sessionName = name
            }
        }
    }

    fun markReadDBThirdPartySession(sessionId: String?) {
        if (sessionId == null || sessionId.isEmpty()) return
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                session.unreadCount = 0
            }
        }
    }

    fun blockThirdPartySession(sessionId: String?, blockFlag: Boolean) {
        if (sessionId == null || sessionId.isEmpty()) return
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                // blockFlag is stored as 1 or 0. The queries here filter it against 1.0f, and
                // isBlockThirdSession tests == 1.
                session.blockFlag = if (blockFlag) 1 else 0
            }
        }
    }

    fun deleteDBThirdPartySession(deleteSessionIds: List<String>) {
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBThirdPartySession::class.java)
                .`in`("sessionId", deleteSessionIds.toTypedArray()).findAll()
            realm.performExecuteTransaction {
                result.deleteAllFromRealm()
            }
        }
    }

    fun deleteDBThirdPartySession(sessionId: String?) {
        if (sessionId == null || sessionId.isEmpty()) return
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId).findFirst() as DBThirdPartySession? ?: return@use
            realm.performExecuteTransaction {
                session.deleteFromRealm()
            }
        }
    }

    /**
     * Tries the session's avatar first, then falls back to the contact for that channel's fixed
     * app uid. Channels other than DEEPSEEK and CHATGPT pass a null uid to the contact lookup.
     */
    fun getThirdAiAvatarUrl(channel: Int?): String? {
        if (channel == null) return null
        var avatarUrl = DBSessionManage.getDBSessionByThirdPartAvatarUrl(channel)
        if (!avatarUrl.isNullOrEmpty()) return avatarUrl
        val appUid = when (channel) {
            ChannelTypeEnum.DEEPSEEK.type -> "67bfd60c6ca56f20152d4074"
            ChannelTypeEnum.CHATGPT.type -> "67cfa8922c916f8cbd5fa6d3"
            else -> null
        }
        avatarUrl = DBContactsManage.getDBContactByShowAvatar(appUid)
        return avatarUrl
    }

    fun updateDBThirdPartyBlockFlag(
        jsonArray: List<JSONObject>?,
        channelType: Int
    ) {
        if (jsonArray == null || jsonArray.isEmpty()) return
        runIOThread {
            updateDBThirdPartyBlockFlagSessions(jsonArray, channelType)
        }
    }

    /**
     * Only sessions with at least one message are listed, ordered by msgUpdateTime descending.
     */
    fun getDBThirdPartySessions(channel: Int): List<DBThirdPartySession>? {
        var results: MutableList<DBThirdPartySession>? = null
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBThirdPartySession::class.java).equalTo("channelType", channel)
                .greaterThan("messageCount", 0).sort("msgUpdateTime", Sort.DESCENDING)
                .findAll()
            if (result == null) return@use
            results = realm.copyFromRealm(result)
        }
        return results
    }

    fun checkClearThirdChatData() {
        // In prod this runs at most once per local calendar day. The timestamp is saved before the
        // clear is queued, so a clear that fails is not retried until the next day. Outside prod
        // it clears on every call. The default "0" is the epoch, so it is never today and the
        // first prod call always clears.
        val isDelay = if (isProd()) {
            if (DateUtils.isToday(
                    DBManager.getSetting(
                        "third_chat_data_clear_time", "0"
                    ).toLong()
                )
            ) return
            DBManager.addOrUpdateSetting(
                "third_chat_data_clear_time", System.currentTimeMillis().toString()
            )
            // isDelay is a delay in milliseconds, not a flag: 1000 in prod and 100 otherwise. It
            // is handed to clearThirdChatDataTask.
            1000
        } else {
            100
        }
        runIOThread {
            clearThirdChatDataTask(isDelay.toLong())
        }
    }

    /**
     * A flagged message in a third-party channel needs compensation in two cases: its session has
     * not downloaded all messages, or its createTime is earlier than the session's stored download
     * top time. Unflagged messages and other channels return false.
     */
    fun checkCompensateThirdChatData(msg: DBMessage?): Boolean {
        val isThirdCh = ChannelTypeEnum.isThirdChannel(msg?.channelType)
        if (!isThirdCh) return false
        val checkMark = msg?.isFlag == true
        if (checkMark && !SyncMsgKeyManager.isDownloadAllMessages(msg!!.sessionId)) return true
        return checkMark && SyncMsgKeyManager.getDownloadTopMessageTime(msg!!.sessionId) > msg.createTime
    }

    /**
     * Third-party AI channels are never cleared here.
     */
    fun clearThirdPartyData(channel: Int) {
        if (ChannelTypeEnum.isThirdAi(channel)) return
        runIOThread {
            com.dorridor.npc.db.util.clearThirdPartyData(channel)
        }
    }

    fun clearThirdPartySession(channel: Int) {
        runIOThread {
            com.dorridor.npc.db.util.clearThirdPartySession(channel)
        }
    }

    fun clearFlagThirdMessage(channelType: Int) {
        runIOThread {
            com.dorridor.npc.db.util.clearFlagThirdMessage(channelType)
        }
    }

    /**
     * 获取第三方Ai的信息
     */
    fun getDeepSeekByName(): String? {
        // Tries the session name first, then falls back to the contact with the DEEPSEEK app uid
        // that getThirdAiAvatarUrl also uses.
        val showName = DBSessionManage.getDBSessionByName(ChannelTypeEnum.DEEPSEEK.type)
        if (!showName.isNullOrEmpty()) return showName
        return DBContactsManage.getDBContactByShowName("67bfd60c6ca56f20152d4074")
    }


    fun getDBSessionByChannelType(
        channelType: Int,
        isCopyFromRealm: Boolean = true
    ): DBSession? {
        var session: DBSession? = null
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBSession::class.java).equalTo("channelType", channelType)
                .findFirst() as DBSession? ?: return@use
            session = if (isCopyFromRealm) realm.copyFromRealm(result) else result
        }
        return session
    }

    fun updateDBSessionConnectStatus(
        channelType: Int,
        connectStatus: Int
    ) {
        // Only DBSession rows of third-party channels are updated. If several rows match, only the
        // first one is changed.
        if (!ChannelTypeEnum.isThirdChannel(channelType)) return
        getRealmInstance()?.use { realm ->
            val session = realm.query(DBSession::class.java).equalTo("channelType", channelType)
                .findFirst() as DBSession? ?: return@use
            realm.performExecuteTransaction {
                session.connectStatus = connectStatus
            }
        }
    }

    /**
     * 获取下个有未读消息的会话
     * @param channelType
     */
    fun getNextSession(channelType: Int): DBThirdPartySession? {
        var unReadSession: DBThirdPartySession? = null
        getRealmInstance()?.use {
            val res = it.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .notEqualTo("blockFlag", 1.0f)
                .greaterThan("unreadCount", 0)
                .sort("newMsgCreateTime", Sort.DESCENDING)
                .limit(2)
                .findAll()
            //如果小于2个会话，说明没有下个有未读消息的会话
            if (res.size <= 1) return@use
            val result = res.last() as DBThirdPartySession?
            unReadSession = result?.let { session -> it.copyFromRealm(session) }
        }
        return unReadSession
    }

    /**
     * 获取是否有未阅读消息的会话
     * @param filterSessionId 需排除的会话id
     */
    fun getLastUnreadSession(
        channelType: Int,
        filterSessionId: String? = null
    ): DBThirdPartySession? {
        var unReadSession: DBThirdPartySession? = null
        getRealmInstance()?.use {
            val builder = it.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .notEqualTo("blockFlag", 1.0f)
                .greaterThan("unreadCount", 0)
            if (!filterSessionId.isNullOrEmpty()) {
                builder.notEqualTo("sessionId", filterSessionId)
            }
            val res = builder.sort("newMsgCreateTime", Sort.DESCENDING).findFirst() as DBThirdPartySession?
                ?: return@use
            unReadSession = it.copyFromRealm(res)
        }
        return unReadSession
    }


    /**
     * 全部阅读消息
     * @param channelType
     */
    fun markAllRead(channelType: Int?) {
        // Returns early when no session has unread messages, so no empty transaction is opened.
        if (!ChannelTypeEnum.isThirdChannel(channelType)) return
        getRealmInstance()?.use {
            val res = it.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .greaterThan("unreadCount", 0)
                .findAll()
            if (res.isNullOrEmpty()) return@use
            it.performExecuteTransaction {
                res?.forEach { conf ->
                    (conf as DBThirdPartySession).unreadCount = 0
                }

            }
        }
    }

    /**
     * 全部解除
     */
    fun markAllUnblock(channelType: Int?) {
        // There is no emptiness check, so the transaction runs even when no session is blocked.
        if (!ChannelTypeEnum.isThirdChannel(channelType)) return
        getRealmInstance()?.use {
            val res = it.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .equalTo("blockFlag", 1.0f)
                .findAll()
            it.performExecuteTransaction {
                res.forEach { conf ->
                    (conf as DBThirdPartySession).blockFlag = 0
                }

            }
        }
    }

    /**
     * 获取第三方聊天的记忆块
     */
    fun getThirdPartyMemoryCell(channelType: Int?): String? {
        if (channelType == null) return null
        // 一小时更新一次
        if (isNeedRequestYesterdayMemoryCell(channelType)) {
            ChannelAuthManager.instance.requestYesterdayMemoryCell(channelType)
        }
        val key = getThirdPartyMemoryCellKey(channelType)
        return DBManager.getDBSettingValue(key, "")
    }

    /**
     * The save time is written after the value. isNeedRequestYesterdayMemoryCell measures
     * freshness from this time.
     */
    fun updateThirdPartyMemoryCell(channelType: Int?, json: String?) {
        if (channelType == null) return
        // mnemo
        val key = getThirdPartyMemoryCellKey(channelType)
        DBManager.updateMemoryDBSetting(key, json)
        // time
        val timeKey = getThirdPartyMemoryCellSaveDateKey(channelType)
        DBManager.updateMemoryDBSetting(timeKey, System.currentTimeMillis().toString())
    }

    fun getThirdPartyMemoryCellSaveDateKey(channelType: Int?) =
        "third_party_memory_cell_save_date_$channelType"

    fun getThirdPartyMemoryCellKey(channelType: Int?) =
        "third_party_memory_cell_${channelType}"

    /**
     * Example: saved at 10:00 and now 11:30 gives a diff of 5,400,000 ms, which exceeds 3,600,000,
     * so the result is true. A missing key reads as "0", so it is always true until the first
     * save.
     */
    fun isNeedRequestYesterdayMemoryCell(channelType: Int?): Boolean {
        if (channelType == null) return false
        val timeKey = getThirdPartyMemoryCellSaveDateKey(channelType)
        val value = DBManager.getDBSettingValue(timeKey, "0").toLong()
        val diff = System.currentTimeMillis() - value
        return diff > TimeUnit.HOURS.toMillis(1)
    }

    /**
     * Unlike getDBThirdPartySessions, this defaults to not copying from Realm.
     */
    fun getThirdSessionBtId(sessionId: String?, isCopyFromRealm: Boolean = false): DBThirdPartySession? {
        if (sessionId.isNullOrEmpty()) return null
        var session: DBThirdPartySession? = null
        getRealmInstance()?.use {
            val result = it.query(DBThirdPartySession::class.java).equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession? ?: return@use
            session = if (isCopyFromRealm) it.copyFromRealm(result) else result
        }
        return session
    }

    fun isExistThirdSession(channelType: Int): Boolean {
        var isExist = false
        getRealmInstance()?.use {
            val result = it.query(DBThirdPartySession::class.java).equalTo("channelType", channelType)
                .findAll()
            isExist = result.isNotEmpty()
        }
        return isExist
    }

    /**
     * 是否屏蔽第三方聊天对象
     */
    fun isBlockThirdSession(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        var isBlock = false
        getRealmInstance()?.use {
            val result = it.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession? ?: return@use
            isBlock = result.blockFlag == 1
        }
        return isBlock
    }

    /**
     * 判断是否是第三方AI聊天对象
     */
    fun isThirdAiDBThirdPartSession(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        var is3rdAi = false
        getRealmInstance()?.use {
            val result = it.query(DBThirdPartySession::class.java)
                .equalTo("sessionId", sessionId)
                .findFirst() as DBThirdPartySession?
            is3rdAi = ChannelTypeEnum.isThirdAi(result?.channelType)
        }
        return is3rdAi
    }

    /**
     * The row id is "<userId>_<channelType>". For example, user "u1" on channel 5 gives "u1_5", so
     * each account keeps its own config for each channel.
     */
    fun getUserConfig(channelType: Int, isCopyFromRealm: Boolean = false): DBThirdPartyUserConfig? {
        var thirdPartyUserConf: DBThirdPartyUserConfig? = null
        getRealmInstance().use {
            val result = it?.query(DBThirdPartyUserConfig::class.java)
                ?.equalTo(
                    "id",
                    "${AccountManager.instance.getUserId()}_$channelType"
                )
                ?.findFirst()
            thirdPartyUserConf = if (isCopyFromRealm) {
                result?.let { config -> it?.copyFromRealm(config) }
            } else {
                result
            }
        }
        return thirdPartyUserConf
    }

    /**
     * insertOrUpdate replaces any existing row that has the same id.
     */
    fun saveUserConfig(dbThirdPartyUserConfig: DBThirdPartyUserConfig) {
        getRealmInstance().use { realm ->
            realm?.performExecuteTransaction {
                it.insertOrUpdate(dbThirdPartyUserConfig)
            }
        }
    }

    fun getUserConfigByUpdateTime(channelType: Int): Long {
        var userConfig: Long = 0
        getRealmInstance().use {
            val result = it?.query(DBThirdPartyUserConfig::class.java)
                ?.equalTo(
                    "id",
                    "${AccountManager.instance.getUserId()}_${channelType}"
                )
                ?.findFirst()
            // A missing config reads as update time 0.
            userConfig = result?.updateTime ?: 0
        }
        return userConfig
    }

    fun getUserConfigByName(channelType: Int): String? {
        var userConfig: String? = null
        getRealmInstance().use {
            val result = it?.query(DBThirdPartyUserConfig::class.java)
                ?.equalTo(
                    "id",
                    "${AccountManager.instance.getUserId()}_${channelType}"
                )
                ?.findFirst()
            userConfig = result?.name
        }
        return userConfig
    }

    fun getUserConfigByHeadImgUrl(channelType: Int): String? {
        var userConfig: String? = null
        getRealmInstance().use {
            val result = it?.query(DBThirdPartyUserConfig::class.java)
                ?.equalTo(
                    "id",
                    "${AccountManager.instance.getUserId()}_${channelType}"
                )
                ?.findFirst()
            userConfig = result?.headImgUrl
        }
        return userConfig
    }

    // 根据服务器返回的rooms更新本地的缓存
    @Throws(JSONException::class)
    fun thirdAiSyncRooms(appName: String, response: JSONObjectRespBean, syncTime: Long) {
        val jo = response.data
        if (jo != null) {
            val jsonArray = jo.optJSONArray("rooms")
            if (jsonArray != null) {
                val dbThirdPartySessions = mutableListOf<DBThirdPartySession>()
                val deleteSessionIds = mutableListOf<String>()
                var maxUpdateTime = 0L
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val deleteFlag = checkValue(jsonObject, "deleteFlag", Boolean::class.java)
                    if (deleteFlag == true) {
                        val sessionId = jsonObject.optString("roomId")
                        deleteSessionIds.add(sessionId)
                    } else {
                        dbThirdPartySessions.add(DBThirdPartySession(jsonObject))
                    }
                    // Deleted rooms also count toward the newest updateTime, so a batch that only
                    // deletes still moves the sync cursor forward.
                    val updateTime = jsonObject.optLong("updateTime")
                    if (updateTime > maxUpdateTime) {
                        maxUpdateTime = updateTime
                    }
                }
                // The cursor only moves forward. For example, with updateTimes 5 and 9 and
                // syncTime 7, it saves 9. With syncTime 9 or higher, it saves nothing. The cursor
                // is stored before the sessions are written or deleted.
                if (maxUpdateTime > 0 && maxUpdateTime > syncTime) {
                    SyncMsgKeyManager.saveThirdAiSyncRoomsTime(appName, maxUpdateTime)
                }
                if (!dbThirdPartySessions.isNullOrEmpty()) {
                    saveDBThirdPartySession(dbThirdPartySessions)
                }
                if (!deleteSessionIds.isNullOrEmpty()) {
                    deleteDBThirdPartySession(deleteSessionIds)
                }
            }
        }
    }

}
