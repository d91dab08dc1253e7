/*
 * Stores per-session and global message-sync progress as string settings, mostly through
 * DBManager, so sync code can resume from the last recorded point. Each per-session key is a fixed
 * prefix constant followed by the session id. Every read falls back to "0" when nothing is stored,
 * so an unknown session reads as never synced. Flags count as set only when they equal "1", and
 * times are stored as decimal strings that are parsed back with toLong. Two members use the MMKV
 * store directly instead: one removes organization-prefixed keys, and one lists synced-time
 * entries.
 */
package com.dorridor.npc.im.sync.msg.manager

import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSetting
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager

/**
 * The object has no state beyond constants, so every value lives in the settings store and all
 * callers share the same record for a given key.
 */
object SyncMsgKeyManager {
    /**
     * This prefix, like the other constants ending in "_", is joined directly to the session id;
     * for example, "SESSION_UPDATETIME_" plus "s1" gives "SESSION_UPDATETIME_s1".
     */
    const val KEY_SESSION_UPDATE_TIME_ = "SESSION_UPDATETIME_"
    const val KEY_SESSION_SYNCED_UPDATE_TIME = "KEY_SESSION_SYNCED_UPDATE_TIME_"
    const val SESSION_DOWNLOAD_ALL_MESSAGES_ = "SESSION_DOWNLOAD_ALL_MESSAGES_"
    const val SESSION_DOWNLOAD_TOP_MESSAGE_TIME_ = "SESSION_DOWNLOAD_TOP_MESSAGE_TIME_"
    const val SYNC_MESSAGES_SAVED_ = "SYNC_MESSAGES_SAVED_"
    const val SESSION_EMOJI_COMMENT_SYNC_ = "SESSION_EMOJI_COMMENT_SYNC_"
    const val SESSION_MSG_READ_STATUS_SYNC_ = "SESSION_MSG_READ_STATUS_SYNC_"
    const val SESSION_POLL_SYNC_ = "SESSION_POLL_SYNC_"
    /**
     * This constant and the next three have no trailing underscore and are global keys, used alone
     * or joined to an organization or app name with "_".
     */
    const val SYNC_SESSION_UPDATE_TIME_KEY = "SYNC_SESSION_UPDATE_TIME_KEY"
    const val SYNC_EVENT_TIME_KEY = "SYNC_EVENT_TIME_KEY"
    const val SYNC_FLAG_STATUS_TIME_KEY = "SYNC_FLAG_STATUS_TIME_KEY"
    const val SYNC_THIRD_AI_ROOMS_TIME = "SYNC_THIRD_AI_ROOMS_TIME"
    /**
     * This constant already ends in "_" but is joined to an org id with another "_", so org "o1"
     * gives "SYNC_SESSION_FOLDER__o1", while no org gives the bare constant.
     */
    const val SYNC_SESSION_FOLDER_ = "SYNC_SESSION_FOLDER_"

    /**
     * Removes all eight per-session keys below from DBManager, so the next sync of this session
     * starts as if nothing were recorded. The global event, flag-status, session-list, AI-room and
     * folder keys are left untouched, and a null or empty id does nothing.
     */
    fun clearAllSyncKey(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        val keys = arrayOf(
            KEY_SESSION_UPDATE_TIME_ + sessionId,
            KEY_SESSION_SYNCED_UPDATE_TIME + sessionId,
            SESSION_DOWNLOAD_ALL_MESSAGES_ + sessionId,
            SESSION_DOWNLOAD_TOP_MESSAGE_TIME_ + sessionId,
            SYNC_MESSAGES_SAVED_ + sessionId,
            SESSION_EMOJI_COMMENT_SYNC_ + sessionId,
            SESSION_MSG_READ_STATUS_SYNC_ + sessionId,
            SESSION_POLL_SYNC_ + sessionId
        )
        keys.forEach { DBManager.removeSetting(it) }
    }

    /**
     * Removes three organization-scoped entries from MMKV, with keys of the form orgId + "_" +
     * prefix + sessionId, such as "o1_SESSION_UPDATETIME_s1". The default orgId is read from
     * AccountManager at each call, so passing one explicitly targets a different organization.
     */
    fun deleteSyncMsgAllUpdateTime(
        orgId: String = AccountManager.getInstance().organizationName,
        sessionId: String?
    ) {
        if (sessionId.isNullOrEmpty()) return
        val keys = arrayOf(
            orgId + "_" + SESSION_DOWNLOAD_ALL_MESSAGES_ + sessionId,
            orgId + "_" + SESSION_DOWNLOAD_TOP_MESSAGE_TIME_ + sessionId,
            orgId + "_" + KEY_SESSION_UPDATE_TIME_ + sessionId,
        ).toList()
        MMKVManager.getInstance().removeValuesForKeys(keys.toTypedArray())
    }

    /**
     * 初次同步消息的状态
     */
    fun deleteSyncSavedMessage(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        val key = SYNC_MESSAGES_SAVED_ + sessionId
        DBManager.removeSetting(key)
    }

    /**
     * Only the full-download flag is removed, and the earliest-time key stays in place, so
     * getDownloadTopMessageTime still returns the last saved time.
     */
    fun deleteDownAllMessages(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        val key = SESSION_DOWNLOAD_ALL_MESSAGES_ + sessionId
        DBManager.removeSetting(key)
    }

    /**
     * 是否已经全量拉取消息记录
     */
    fun isDownloadAllMessages(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val key = SESSION_DOWNLOAD_ALL_MESSAGES_ + sessionId
        val value = DBManager.getSetting(key, "0")
        // Only the exact string "1" counts as downloaded; a missing key reads "0", and any other
        // stored value, such as "true", also gives false.
        return value == "1"
    }

    /**
     * 保存是否已经全量拉取消息记录
     */
    fun saveDownloadAllMessages(sessionId: String?, value: String, firstCreateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        // The earliest message time is written before the flag and for any value passed, so even
        // saving "0" updates the earliest time.
        saveDownloadTopMessageTime(sessionId, firstCreateTime)
        val key = SESSION_DOWNLOAD_ALL_MESSAGES_ + sessionId
        DBManager.addOrUpdateSetting(key, value)
    }

    /**
     * 保存最早的消息时间
     */
    fun saveDownloadTopMessageTime(sessionId: String?, firstCreateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = SESSION_DOWNLOAD_TOP_MESSAGE_TIME_ + sessionId
        DBManager.addOrUpdateSetting(key, firstCreateTime.toString())
    }

    /**
     * 获取最早的消息时间
     */
    fun getDownloadTopMessageTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = SESSION_DOWNLOAD_TOP_MESSAGE_TIME_ + sessionId
        // Unlike getMsgUpdateTime, this parse has no try/catch, so a stored value that is not a
        // decimal number makes toLong throw NumberFormatException to the caller. The other getters
        // that parse without a try behave the same way.
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 最后一条消息的消息时间
     */
    fun getMsgUpdateTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = KEY_SESSION_UPDATE_TIME_ + sessionId
        // A stored value that does not parse as a Long is printed and returned as 0, the same
        // result as a missing key, so the caller sees no recorded last-message time.
        return try {
            DBManager.getSetting(key, "0").toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 最后一条消息的消息时间
     */
    fun saveMsgUpdateTime(sessionId: String?, msgUpdateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = KEY_SESSION_UPDATE_TIME_ + sessionId
        DBManager.addOrUpdateSetting(key, msgUpdateTime.toString())
    }

    /**
     * 已经同步了消息的时间
     */
    fun getSyncedSessionUpdateTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = KEY_SESSION_SYNCED_UPDATE_TIME + sessionId
        return try {
            DBManager.getSetting(key, "0").toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 记录已经同步了消息的时间
     */
    fun saveSyncedSessionUpdateTime(sessionId: String?, sessionMsgUpdateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = KEY_SESSION_SYNCED_UPDATE_TIME + sessionId
        Logger.log("saveSyncedSessionUpdateTime", "$key = $sessionMsgUpdateTime")
        DBManager.addOrUpdateSetting(key, sessionMsgUpdateTime.toString())
    }

    /**
     * 是否已经初次同步消息
     */
    fun isSyncSavedMessages(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val key = SYNC_MESSAGES_SAVED_ + sessionId
        val value = DBManager.getSetting(key, "0")
        return value == "1"
    }

    /**
     * 初次同步消息的状态
     */
    fun saveSyncSavedMessage(sessionId: String?, value: String) {
        if (sessionId.isNullOrEmpty()) return
        // Write-once guard: once "1" is stored, later calls are ignored even when they pass "0",
        // so clearing the flag needs deleteSyncSavedMessage or clearAllSyncKey. A stored value
        // other than "1" can still be overwritten.
        if (isSyncSavedMessages(sessionId)) return
        val key = SYNC_MESSAGES_SAVED_ + sessionId
        DBManager.addOrUpdateSetting(key, value)
    }

    /**
     * 获取会话表情回应同步时间
     */
    fun getSyncEmojiCommentTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = SESSION_EMOJI_COMMENT_SYNC_ + sessionId
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存会话表情回应同步时间
     */
    fun saveSyncEmojiCommentTime(sessionId: String?, updateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = SESSION_EMOJI_COMMENT_SYNC_ + sessionId
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 获取同步事件时间
     */
    fun getSyncEventTime(): Long {
        // The key has no session or organization part, so this one time applies to all sessions;
        // the flag-status time below works the same way.
        val key = SYNC_EVENT_TIME_KEY
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存同步事件时间
     */
    fun saveSyncEventTime(updateTime: Long) {
        val key = SYNC_EVENT_TIME_KEY
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 获取消息状态同步时间
     */
    fun getSyncFlagStatusTime(): Long {
        val key = SYNC_FLAG_STATUS_TIME_KEY
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存消息状态同步时间
     */
    fun saveSyncFlagStatusTime(updateTime: Long) {
        val key = SYNC_FLAG_STATUS_TIME_KEY
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 获取消息已读状态的同步时间
     */
    fun getSyncReadStatusTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = SESSION_MSG_READ_STATUS_SYNC_ + sessionId
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存消息已读状态的同步时间
     */
    fun saveSyncReadStatusTime(sessionId: String?, updateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = SESSION_MSG_READ_STATUS_SYNC_ + sessionId
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 获取session轮询同步时间
     */
    fun getSyncPollTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0
        val key = SESSION_POLL_SYNC_ + sessionId
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存session轮询同步时间
     */
    fun saveSyncPollTime(sessionId: String?, updateTime: Long) {
        if (sessionId.isNullOrEmpty()) return
        val key = SESSION_POLL_SYNC_ + sessionId
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 保存session最后更新时间
     * @param orgId 组织ID
     * @param updateTime 更新时间
     */
    fun saveSyncSessionUpdateTime(updateTime: Long, orgId: String? = null) {
        // A null or empty orgId uses the unscoped key, while "o1" gives
        // "SYNC_SESSION_UPDATE_TIME_KEY_o1". getSyncSessionUpdateTime builds the key the same way,
        // so it must get the same orgId to read back what was saved here.
        val key = if (orgId.isNullOrEmpty()) {
            SYNC_SESSION_UPDATE_TIME_KEY
        } else {
            SYNC_SESSION_UPDATE_TIME_KEY + "_" + orgId
        }
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }

    /**
     * 获取session最后更新时间
     * @param orgId 组织ID
     */
    fun getSyncSessionUpdateTime(orgId: String? = null): Long {
        val key = if (orgId.isNullOrEmpty()) {
            SYNC_SESSION_UPDATE_TIME_KEY
        } else {
            SYNC_SESSION_UPDATE_TIME_KEY + "_" + orgId
        }
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * Builds DBSetting pairs of full key and string value for every MMKV entry whose key starts
     * with the synced-update-time prefix. They are listed in the order that allKeys returns them.
     */
    fun getSyncSessionUpdateTimeList(): MutableList<DBSetting> {
        val mmkv = MMKVManager.getInstance()
        val list = mutableListOf<DBSetting>()
        // The prefix "KEY_SESSION_SYNCED_UPDATE_TIME_" matches the synced-time key of every session, as
        // saveSyncedSessionUpdateTime writes it. A missing value is returned as "0".
        val key = KEY_SESSION_SYNCED_UPDATE_TIME
        val keys = mmkv.allKeys()
        // If allKeys returns null, the loop is skipped and an empty list is returned.
        keys?.forEach {
            if (it.startsWith(key)) {
                val value = mmkv.decodeString(it, "0")
                list.add(DBSetting(it, value.toString()))
            }
        }
        return list
    }


    /**
     * 获取第三方AI消息同步房间的同步时间
     */
    fun getThirdAiSyncRoomsTime(appName: String): Long {
        // The key is the prefix, "_" and appName, such as "SYNC_THIRD_AI_ROOMS_TIME_app1", so each
        // app keeps its own room sync time; the save method below builds the same key.
        val key = SYNC_THIRD_AI_ROOMS_TIME + "_" + appName
        return DBManager.getSetting(key, "0").toLong()
    }

    /**
     * 保存第三方AI消息同步房间的同步时间
     */
    fun saveThirdAiSyncRoomsTime(appName: String, updateTime: Long) {
        val key = SYNC_THIRD_AI_ROOMS_TIME + "_" + appName
        DBManager.addOrUpdateSetting(key, updateTime.toString())
    }


    /**
     * 同步文件开关
     */
    fun isExistSyncFolder(orgId: String? = OrganizationManager.getInstance().currentOrgId): Boolean {
        var syncFolder = SYNC_SESSION_FOLDER_
        if (orgId?.isNotEmpty() == true) {
            syncFolder = "${SYNC_SESSION_FOLDER_}_$orgId"
        }
        // Returns true whenever a non-empty value is stored under the key. saveSyncFolderSwitch
        // writes the time as a string, so saving even 0 stores "0" and makes this true.
        return DBManager.getSetting(syncFolder).isNotEmpty()
    }

    /**
     * 保存同步文件开关
     */
    fun saveSyncFolderSwitch(updateTime: Long, orgId: String? = OrganizationManager.getInstance().currentOrgId) {
        // The key is built the same way as in isExistSyncFolder, and the default orgId is taken
        // from OrganizationManager at each call. Both calls must resolve to the same orgId for a
        // saved switch to be seen.
        var syncFolder = SYNC_SESSION_FOLDER_
        if (orgId?.isNotEmpty() == true) {
            syncFolder = "${SYNC_SESSION_FOLDER_}_$orgId"
        }
        DBManager.addOrUpdateSetting(syncFolder, updateTime.toString())
    }
}
