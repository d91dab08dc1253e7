package com.dorridor.npc.db.util

import com.dorridor.npc.App
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.secret.DBFileSecretKey
import com.dorridor.npc.db.entity.secret.DBSecretKey
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.RoomStatusEnum
import com.dorridor.npc.enums.msg.SecretStatusEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCurrDevice
import com.dorridor.npc.extension.isNeedChangeSecretKey
import com.dorridor.npc.extension.isNeedComplete
import com.dorridor.npc.extension.isNeedPerformNextSharedSecretKey
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.sessionTypeIsSupported
import com.dorridor.npc.extension.toDBSession
import com.dorridor.npc.im.secret.SecretUtils
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object DBSecretChatManager {

    fun getDBSecretRoomBySessionId(
        sessionId: String?,
        isCopyFrom: Boolean = true,
        isRefresh: Boolean = true
    ): DBSecretRoom? {
        if (sessionId.isNullOrEmpty()) return null

        val realm = getRealmInstance() ?: return null
        return realm.use {
            // Realm refuses refresh() inside a write transaction. Outside one, refreshing lets
            // this read see rows written by other threads.
            if (isRefresh && !realm.isInTransaction) {
                realm.refresh()
            }
            realm.query(DBSecretRoom::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let {
                    // copyFromRealm returns a detached object that can be read after the instance
                    // below is closed.
                    if (isCopyFrom) realm.copyFromRealm(it) else it
                }
        }
    }

    fun getAllSecretSessionId(): List<DBSession>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            realm.query(DBSession::class.java)
                .equalTo("sessionType", TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * Read status is launched before the room is stored. With a positive lastInTime it does not
     * read the room back; otherwise it reads whatever room is stored at that moment.
     */
    fun addOrUpdateDBSecretRoom(`object`: JSONObject?) {
        if (`object` == null) return
        val room = DBSecretRoom(`object`)
        updateMsgReadStatus(room.sessionId, room.lastInTime)

        getRealmInstance()?.use {
            it.performExecuteTransaction { realm ->
                realm.insertOrUpdate(room)
                room.toDBSession()?.let { session ->
                    realm.insertOrUpdate(session)
                }
            }
        }
    }

    /**
     * 更新或插入本地DBSecretRoom到Realm数据库中
     * @param list 新加入或者更新密聊房间JSONObject列表
     * @return 已存在且无需补全的密聊房间的sessionId
     */
    fun addOrUpdateDBSecretRooms(list: List<JSONObject>): List<String>? {
        if (list.isEmpty()) return null
        val roomList = arrayListOf<DBSecretRoom>()
        val sessionList = arrayListOf<DBSession>()
        val needCompletedSecretRooms = arrayListOf<String>()
        list.forEach {
            // Entries whose taskType is not supported are ignored.
            if (sessionTypeIsSupported(it.optInt("taskType"))) {
                val newRoom = DBSecretRoom(it)
                val sessionId = newRoom.sessionId
                // Each lookup opens and closes its own Realm instance.
                val oldRoom = getDBSecretRoomBySessionId(sessionId)

                // 已处理完、非本设备且本地不存在的密聊，不会加入到列表里
                if (newRoom.status < RoomStatusEnum.SUCCESS.statusCode ||
                    newRoom.isCurrDevice() || oldRoom != null
                ) {
                    if (oldRoom == null) {
                        roomList.add(newRoom)
                        newRoom.toDBSession()?.let { sessionList.add(it) }
                    } else {
                        // Incoming data that is older than the stored room, by status or by
                        // updateTime, is dropped so a late sync cannot move a room backwards.
                        if (newRoom.status < oldRoom.status ||
                            newRoom.updateTime < oldRoom.updateTime
                        ) {
                            return@forEach
                        }
                        roomList.add(newRoom)
                        // A room whose key row has deleteFlag set is still saved, but its session
                        // row is not rebuilt, so the chat stays out of the session list.
                        val isDeleted =
                            getDBSecretKeyBySessionId(sessionId)?.deleteFlag == true
                        if (!isDeleted) {
                            newRoom.toDBSession()?.let { session ->
                                // 正在当前会话中，或退出会话晚于同步开始时，清除未读状态
                                if (sessionId == App.currentChatInfo?.relatedId ||
                                    SyncChatMsgTaskManager.INSTANCE.mSyncSessionStartTime <
                                    (SyncChatMsgTaskManager.INSTANCE.mExitChatRoomMap[sessionId] ?: 0L)
                                ) {
                                    // Fields are only written when they differ, and the unread
                                    // reset is logged only when a count really changes.
                                    if (session.mentionCount != 0) {
                                        session.mentionCount = 0
                                    }
                                    if (session.unReadCount != 0) {
                                        session.unReadCount = 0
                                        Logger.d(
                                            "updateUnreadCount",
                                            "addOrUpdateDBSecretRooms count:0 sessionId:$sessionId ${session.titleName}"
                                        )
                                    }
                                    if (session.isMarkUnread) {
                                        session.isMarkUnread = false
                                    }
                                }
                                sessionList.add(session)
                            }
                        }
                        updateMsgReadStatus(sessionId, newRoom.lastInTime)
                        // Only rooms already stored reach this point; newly inserted rooms never
                        // appear in the returned list.
                        if (!newRoom.isNeedComplete && !sessionId.isNullOrEmpty()) {
                            needCompletedSecretRooms.add(sessionId)
                        }
                    }
                }
            }
        }
        // All writes happen in one transaction after the loop, so every check above reads the
        // stored state. Two entries for the same sessionId are each compared with the stored row,
        // not with each other.
        getRealmInstance()?.use {
            it.performExecuteTransaction { realm ->
                if (roomList.isNotEmpty()) {
                    realm.insertOrUpdate(roomList)
                }
                if (sessionList.isNotEmpty()) {
                    realm.insertOrUpdate(sessionList)
                }
            }
        }
        return needCompletedSecretRooms
    }

    fun updateDBSecretRoomStatus(
        sessionId: String?,
        status: Int? = null,
        secretStatus: Int? = null,
        publicKey: String? = null
    ) {
        // Nothing to change, so the room is not even read.
        if (sessionId.isNullOrEmpty()
            || (status == null && secretStatus == null && publicKey == null)
        ) return
        val room = getDBSecretRoomBySessionId(sessionId) ?: return
        if (status != null) {
            // 状态不回退
            if (room.status > status) return
            room.status = status
        }
        if (secretStatus != null) {
            room.secretStatus = secretStatus
        }
        if (publicKey != null) {
            // The public key is silently skipped when the room has no memberInfo.
            room.memberInfo?.publicSecret = publicKey
        }

        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction { it.insertOrUpdate(room) }
        }
    }

    /**
     * 清除所有密聊消息和房间数据
     */
    fun clearAllSecretChat() {
        val realm = getRealmInstance() ?: return
        return realm.use {
            // Sessions and messages share tables with other chat types and are filtered by type;
            // the secret tables are cleared whole.
            realm.performExecuteTransaction {
                it.query(DBSession::class.java, false)
                    .equalTo(
                        "sessionType",
                        TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode
                    )
                    .findAll()
                    .deleteAllFromRealm()
                it.query(DBMessage::class.java, false)
                    .equalTo(
                        "sessionType",
                        TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode
                    )
                    .findAll()
                    .deleteAllFromRealm()
                it.delete(DBSecretRoom::class.java)
                it.delete(DBSecretKey::class.java)
                it.delete(DBFileSecretKey::class.java)
            }
        }
    }

    /**
     * 清除指定密聊房间数据
     * @param sessionId 指定密聊房间id
     */
    fun clearSecretRoom(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        // Cached files are removed first, even when Realm cannot be opened afterwards.
        CacheManager.clearSessionFolder(sessionId)
        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction {
                it.query(DBSession::class.java, false).equalTo("sessionId", sessionId)
                    .findAll()
                    .deleteAllFromRealm()
                it.query(DBMessage::class.java, false).equalTo("sessionId", sessionId)
                    .findAll()
                    .deleteAllFromRealm()
                it.query(DBSecretRoom::class.java, false).equalTo("sessionId", sessionId)
                    .findAll()
                    .deleteAllFromRealm()
                it.query(DBSecretKey::class.java, false).equalTo("sessionId", sessionId)
                    .findAll()
                    .deleteAllFromRealm()
                it.query(DBFileSecretKey::class.java, false).equalTo("sessionId", sessionId)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
    }

    fun getAllNeedChangeSecretKeyRooms(): List<DBSecretRoom>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            val query = realm.query(DBSecretRoom::class.java)
                .equalTo("createBy", AccountManager.getInstance().userId)
                .equalTo("status", RoomStatusEnum.SUCCESS.statusCode)
                .notEqualTo("secretStatus", SecretStatusEnum.HANDLE.statusCode)
                .findAll()
            if (query.isNullOrEmpty()) return null
            val needChangeSecretKeyRooms = query.filter { it.isNeedChangeSecretKey }
                .takeIf { it.isNotEmpty() }
                ?: return null
            realm.copyFromRealm(needChangeSecretKeyRooms)
        }
    }

    /**
     * 获取待处理的密聊房间
     */
    fun getAllNeedHandleSecretRooms(): List<DBSecretRoom>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            // Rooms created by the other side that succeeded and still wait in APPLY.
            realm.query(DBSecretRoom::class.java)
                .notEqualTo("createBy", AccountManager.getInstance().userId)
                .equalTo("status", RoomStatusEnum.SUCCESS.statusCode)
                .equalTo("secretStatus", SecretStatusEnum.APPLY.statusCode)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    fun getAllNeedCompleteSecretRooms(): List<DBSecretRoom>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            realm.query(DBSecretRoom::class.java)
                .equalTo("createBy", AccountManager.getInstance().userId)
                .equalTo("status", RoomStatusEnum.SUCCESS.statusCode)
                .equalTo("secretStatus", SecretStatusEnum.HANDLE.statusCode)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    fun getAllNeedJoinSecretRooms(): List<DBSecretRoom>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            // Rooms created by the other side, still at CREATE and in APPLY.
            realm.query(DBSecretRoom::class.java)
                .notEqualTo("createBy", AccountManager.getInstance().userId)
                .equalTo("status", RoomStatusEnum.CREATE.statusCode)
                .equalTo("secretStatus", SecretStatusEnum.APPLY.statusCode)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * 获取需要启用下一个共享密钥的密聊房间
     */
    fun getAllNeedPerformNextSharedSecretKeyRooms(): List<DBSecretRoom>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            // Rooms created by the other side that succeeded and are not yet COMPLETE; the next
            // key check runs in memory.
            val query = realm.query(DBSecretRoom::class.java)
                .notEqualTo("createBy", AccountManager.getInstance().userId)
                .equalTo("status", RoomStatusEnum.SUCCESS.statusCode)
                .notEqualTo("secretStatus", SecretStatusEnum.COMPLETE.statusCode)
                .findAll()
            if (query.isNullOrEmpty()) return null
            val needPerformNextSharedSecretKeyRooms = query.filter { it.isNeedPerformNextSharedSecretKey }
                .takeIf { it.isNotEmpty() }
                ?: return null
            realm.copyFromRealm(needPerformNextSharedSecretKeyRooms)
        }
    }

    fun getAllNeedUpdateReadStatusMsgList(
        sessionId: String?,
        startTime: Long,
        endTime: Long,
    ): List<DBMessage>? {
        if (sessionId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        return realm.use {
            // Only my own sent messages that are not yet marked read, strictly between startTime
            // and endTime.
            realm.query(DBMessage::class.java)
                .equalTo("sessionId", sessionId)
                .equalTo("sendByMe", true)
                .equalTo("status", MessageSendStatusEnum.SUCCESS.statusCode)
                .notEqualTo(
                    "readStatus",
                    MessageStateEnum.READ_SUCCESS.stateCode
                )
                .greaterThan("createTime", startTime)
                .lessThan("createTime", endTime)
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    fun getFirstUnreadMsg(sessionId: String?, isCopyFrom: Boolean = true): DBMessage? {
        if (sessionId.isNullOrEmpty()) return null
        val session = DBManager.getDBSession(sessionId) ?: return null
        // With no unread count stored, the message table is not queried.
        if (session.unReadCount <= 0) return null
        val realm = getRealmInstance() ?: return null
        return realm.use {
            realm.query(DBMessage::class.java)
                .equalTo("sessionId", sessionId)
                .equalTo("deleted", false)
                .equalTo("sendByMe", false)
                .notEqualTo("notifyType", NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode)
                .greaterThan("createTime", session.readMsgTime)
                .findFirst()
                ?.let {
                    if (isCopyFrom) realm.copyFromRealm(it) else it
                }
        }
    }

    fun getMsgCountForSecretTime(sessionId: String?, secretTime: Long?): Long {
        // A missing or non-positive secretTime gives 0. Counted messages are created strictly
        // after secretTime.
        if (sessionId.isNullOrEmpty() || secretTime == null || secretTime <= 0L) return 0L
        val realm = getRealmInstance() ?: return 0L
        return realm.use {
            realm.query(DBMessage::class.java)
                .equalTo("sessionId", sessionId)
                .greaterThan("createTime", secretTime)
                .count()
        }
    }

    /**
     * 保存当前记录发送的文件秘钥
     * @param sessionId 与对方聊天的会话ik
     * @param localId 发送方新建消息的localId
     * @param sharedSecretKey 该会话的共享秘钥
     * @param nextSharedSecretKey 次级共享密钥
     */
    fun saveFileSecretKey(
        sessionId: String?,
        localId: String?,
        sharedSecretKey: ByteArray?,
        oldSharedSecretKey: ByteArray?,
        nextSharedSecretKey: ByteArray?
    ) {
        // The old and next keys may be null; only the current shared key is required.
        if (sessionId.isNullOrEmpty()
            || localId.isNullOrEmpty()
            || sharedSecretKey == null
        ) return
        val dbFileSecretKey = getFileSecretKeyByLocalId(localId)
        // Only the first shared key saved for a localId is kept; later calls for the same localId
        // with a stored shared key do nothing.
        if (dbFileSecretKey?.sharedSecretKey == null) {
            val realm = getRealmInstance() ?: return
            return realm.use {
                val key = DBFileSecretKey().apply {
                    this.sessionId = sessionId
                    this.localId = localId
                    this.sharedSecretKey = sharedSecretKey
                    this.oldSharedSecretKey = oldSharedSecretKey
                    this.nextSharedSecretKey = nextSharedSecretKey
                }
                realm.performExecuteTransaction {
                    it.insertOrUpdate(key)
                }
            }
        }
    }

    fun getFileSecretKeyByLocalId(
        localId: String?
    ): DBFileSecretKey? {
        if (localId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        return realm.use {
            realm.query(DBFileSecretKey::class.java, false)
                .equalTo("localId", localId)
                .findFirst()?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * 保存发送成功的文件秘钥
     * @param sessionId 与对方聊天的会话ik
     * @param localId 发送方新建消息的localId
     */
    fun saveSuccessFileSecretKey(
        sessionId: String?,
        localId: String?,
        successSecretKey: ByteArray?
    ) {
        if (sessionId.isNullOrEmpty()
            || localId.isNullOrEmpty()
            || successSecretKey == null
        ) return

        val realm = getRealmInstance() ?: return
        return realm.use {
            // The record is built from scratch, so it holds only sessionId, localId and the
            // success key.
            val key = DBFileSecretKey().apply {
                this.sessionId = sessionId
                this.localId = localId
                this.successSecretKey = successSecretKey
            }
            realm.performExecuteTransaction {
                it.insertOrUpdate(key)
            }
        }
    }

    fun getAllFileMsgForSessionId(
        sessionId: String?
    ): List<DBMessage>? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            realm.query(DBMessage::class.java)
                .equalTo("sessionId", sessionId)
                .beginGroup()
                .equalTo("type", MessageTypeEnum.AUDIO.typeCode)
                .or()
                .equalTo("type", MessageTypeEnum.PICTURE.typeCode)
                .or()
                .equalTo("type", MessageTypeEnum.VIDEO.typeCode)
                .or()
                .equalTo("type", MessageTypeEnum.ATTACHMENT.typeCode)
                .endGroup()
                .findAll()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    fun deleteFileSecretKeyByLocalId(vararg localIds: String?) {
        // No ids means no Realm access; entries may be null. The transaction runs only when
        // something matched.
        if (localIds.isEmpty()) return
        val realm = getRealmInstance() ?: return
        return realm.use {
            val query = realm.query(DBFileSecretKey::class.java)
                .`in`("localId", localIds)
                .findAll()
            if (query.isNullOrEmpty()) return@use
            realm.performExecuteTransaction { query.deleteAllFromRealm() }
        }
    }

    /**
     * 更新下一个共享密钥
     * @param sessionId 与对方聊天的会话ik
     * @param nextSharedSecretKey 次级共享密钥
     */
    fun updateNextSharedSecretKey(
        sessionId: String?,
        nextSharedSecretKey: ByteArray?
    ) {
        if (sessionId.isNullOrEmpty()
            || nextSharedSecretKey == null) return
        val key = getDBSecretKeyBySessionId(sessionId)
            ?: DBSecretKey().apply {
                setOrgId()
                this.sessionId = sessionId
            }
        // Without a current key, the incoming next key becomes the current one at once. Otherwise
        // it waits in next until performNextSharedSecretKey promotes it.
        if (key.sharedSecretKey == null) {
            key.sharedSecretKey = nextSharedSecretKey
        } else {
            key.nextSharedSecretKey = nextSharedSecretKey
        }

        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction {
                it.insertOrUpdate(key)
            }
        }
    }

    fun getDBSecretKeyBySessionId(
        sessionId: String?
    ): DBSecretKey? {
        val realm = getRealmInstance() ?: return null
        return realm.use {
            if (!realm.isInTransaction) {
                realm.refresh()
            }
            realm.query(DBSecretKey::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * 更新共享秘钥
     * @param sessionId 与对方聊天的会话ik
     * @param sharedSecretKey 共享密钥
     */
    fun updateSharedSecretKey(
        sessionId: String?,
        sharedSecretKey: ByteArray?
    ) {
        if (sessionId.isNullOrEmpty()
            || sharedSecretKey == null) return
        val key = getDBSecretKeyBySessionId(sessionId)
            ?: DBSecretKey().apply {
                setOrgId()
                this.sessionId = sessionId
            }
        // Rotation keeps one previous key: shared A and old Z, then update(B), gives shared B and
        // old A; Z is gone.
        if (key.sharedSecretKey != null) {
            key.oldSharedSecretKey = key.sharedSecretKey
        }
        key.sharedSecretKey = sharedSecretKey

        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction {
                it.insertOrUpdate(key)
            }
        }
    }

    /**
     *  启用下一个共享密钥
     *  @param sessionId: 与对方聊天的会话ik
     *  将NextSharedSecretKey更新为SharedSecretKey
     */
    fun performNextSharedSecretKey(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        val key = getDBSecretKeyBySessionId(sessionId) ?: return
        // Without a next key there is nothing to promote, and the current key stays.
        if (key.nextSharedSecretKey == null) return

        // Shared A and next B become old A, shared B and next null, so messages under A can still
        // be read.
        if (key.sharedSecretKey != null) {
            key.oldSharedSecretKey = key.sharedSecretKey
        }
        key.sharedSecretKey = key.nextSharedSecretKey
        key.nextSharedSecretKey = null

        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction {
                it.insertOrUpdate(key)
            }
        }
    }

    /**
     * 更新秘钥对的私钥
     * @param sessionId 与对方聊天的会话ik
     * @param privateKey 私钥
     */
    fun updatePrivateKey(
        sessionId: String?,
        privateKey: ByteArray?
    ) {
        if (sessionId.isNullOrEmpty()
            || privateKey == null) return
        val key = getDBSecretKeyBySessionId(sessionId)
            ?: DBSecretKey().apply {
                setOrgId()
                this.sessionId = sessionId
            }
        key.privateKey = privateKey

        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.performExecuteTransaction { it.insertOrUpdate(key) }
        }
    }

    fun updateLastInTime(sessionId: String?, lastInTime: Long) {
        if (sessionId.isNullOrEmpty() || lastInTime <= 0L) return
        val dbRoom = getDBSecretRoomBySessionId(sessionId)
            ?: return
        // lastInTime only moves forward; an equal or older value writes nothing.
        if (dbRoom.lastInTime < lastInTime) {
            dbRoom.lastInTime = lastInTime

            val realm = getRealmInstance() ?: return
            return realm.use {
                realm.performExecuteTransaction { it.insertOrUpdate(dbRoom) }
            }
        }
    }

    fun updateLocalSecretStatus(sessionId: String?, localSecretStatus: Int) {
        if (sessionId.isNullOrEmpty()) return
        val realm = getRealmInstance() ?: return
        return realm.use {
            realm.query(DBSecretKey::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let { key ->
                    realm.performExecuteTransaction {
                        key.localSecretStatus = localSecretStatus
                        it.insertOrUpdate(key)
                    }
                }
        }
    }

    /**
     * 将处理中的本地密钥状态重置为0
     */
    fun restoreProcessStatus() {
        // Any positive localSecretStatus goes back to 0 on an IO thread; the caller does not wait.
        runIOThread {
            getRealmInstance()?.use { realm ->
                val results = realm.query(DBSecretKey::class.java)
                    .greaterThan("localSecretStatus", 0)
                    .findAll()
                if (!results.isNullOrEmpty()) {
                    realm.performExecuteTransaction {
                        results.forEach { key -> key.localSecretStatus = 0 }
                    }
                }
            }
        }
    }

    fun updateMsgReadStatus(sessionId: String?, lastInTime: Long? = null) {
        if (sessionId.isNullOrEmpty()) return
        // Runs in a new IO scope; the caller neither waits nor sees a failure.
        CoroutineScope(Dispatchers.IO).launch {
            val parseTime =
                if (lastInTime != null && lastInTime > 0) {
                    lastInTime
                } else {
                    val dbSecretRoom = getDBSecretRoomBySessionId(sessionId)
                        ?: return@launch
                    dbSecretRoom.lastInTime
                }
            // The window is lastInTime minus cacheExpiryMillis up to lastInTime, with both ends
            // exclusive. For example, lastInTime 10,000,000 and cacheExpiryMillis 3,600,000 mark
            // my sent messages created after 6,400,000 and before 10,000,000 as read.
            val startTime = parseTime - AppConfig.cacheExpiryMillis
            // 更新已发消息为已读
            val msgList = getAllNeedUpdateReadStatusMsgList(
                sessionId,
                startTime,
                parseTime
            )
            if (msgList.isNullOrEmpty()) return@launch
            msgList.forEach {
                // These are detached copies and become stored only through insertOrUpdate below.
                it.readStatus = MessageStateEnum.READ_SUCCESS.stateCode
            }

            getRealmInstance()?.use {
                it.performExecuteTransaction { realm ->
                    realm.insertOrUpdate(msgList)
                }
            }
        }
    }

    fun updateUnreadCount(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        Logger.log("updateSession", "updateSession updateUnreadCount")
        CoroutineScope(Dispatchers.IO).launch {
            // Same filters as getFirstUnreadMsg, so the count and the first unread message agree.
            val readTime = DBSessionManage.getDBSessionByReadMsgTime(sessionId)
            val latestMessage = DBManager.latestMessage(sessionId)
            val count = getRealmInstance()?.use {
                it.query(DBMessage::class.java)
                    .equalTo("sessionId", sessionId)
                    .equalTo("deleted", false)
                    .equalTo("sendByMe", false)
                    .notEqualTo("notifyType", NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode)
                    .greaterThan("createTime", readTime)
                    .count().toInt()
            }
            getRealmInstance()?.use {
                it.query(DBSession::class.java)
                    .equalTo("sessionId", sessionId)
                    ?.findFirst()
                    ?.let { session ->
                        it.performExecuteTransaction {
                            // If Realm could not be opened for counting, the unread count is set
                            // to 0.
                            session.unReadCount = count ?: 0
                            session.updateWithMessage(latestMessage)
                            Logger.d(
                                "updateUnreadCount",
                                "updateUnreadCount count:${session.unReadCount} " +
                                        "sessionId:$sessionId ${session.titleName}"
                            )
                        }
                    }
            }
        }
    }

    /**
     * 更新密聊的删除标记
     */
    fun updateSecretDeleteFlag(sessionId: String?, deleteFlag: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use {
            it.query(DBSecretKey::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let { key ->
                    it.performExecuteTransaction {
                        key.deleteFlag = deleteFlag
                    }
                }
        }
        if (!deleteFlag) {
            // Clearing the delete flag rebuilds the session row from the stored room, the
            // counterpart of skipping it in addOrUpdateDBSecretRooms.
            getDBSecretRoomBySessionId(sessionId).toDBSession()?.let { session ->
                DBManager.addOrUpdateDBSession(session)
            }
        }
    }

    /**
     * 更新密聊是否是免打扰
     */
    fun updateSecretMute(sessionId: String?, muteFlag: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        // The session row is updated even if no key row exists for this sessionId.
        SecretUtils.muteSecretRoom(sessionId, muteFlag)
        DBManager.updateDBSessionByMute(sessionId, muteFlag)
        getRealmInstance()?.use {
            it.query(DBSecretKey::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let { key ->
                    it.performExecuteTransaction {
                        key.muteFlag = muteFlag
                    }
                }
        }
    }

    /**
     * 更新密聊是否是置顶
     */
    fun updateSecretSticky(sessionId: String?, stickyFlag: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        DBManager.updateDBSessionBySticky(sessionId, stickyFlag)
        getRealmInstance()?.use {
            it.query(DBSecretKey::class.java, false)
                .equalTo("sessionId", sessionId)
                .findFirst()
                ?.let { key ->
                    it.performExecuteTransaction {
                        key.stickyFlag = stickyFlag
                    }
                }
        }
    }

    /**
     * 以最新消息的创建时间更新密聊的消息读取时间
     * **/
    fun updateReadMsgTime(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        runIOThread {
            // With no messages, the read time stays unchanged.
            val message = DBManager.latestMessage(sessionId) ?: return@runIOThread
            val createTime = message.createTime
            DBSessionManage.updateDBSessionReadMsgTime(sessionId, createTime)
        }
    }

}
