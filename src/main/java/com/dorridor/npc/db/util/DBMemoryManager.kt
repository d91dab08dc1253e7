/*
 * Stores memory-authorization rows, cached calendar uploads and recent memo metadata in Realm, and
 * patches flags on stored chat messages. Most methods open a Realm instance with use, so it closes
 * after the block, and make every write inside performExecuteTransaction. Authorization rows come
 * from saveMemoryAuth, which changes one type locally, or from saveMemoryAuthApp, which applies a
 * server response. getMemoryAuthApp(context) then adds default system calendar and contacts
 * entries for display. The message updaters change detached copies on Dispatchers.IO and write
 * them back through DBManager.
 */
package com.dorridor.npc.db.util

import android.content.Context
import com.dorridor.npc.api.bean.model.memory.MemoryAuthListResponse
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memory.DBMemoMeta
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.entity.memory.DBMemoryUploadCalendar
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runIOThread
import io.realm.RealmResults
import io.realm.Sort
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import auth.MemoryAuthType

/**
 * Desc: 记忆体数据库管理器
 */
object DBMemoryManager {
    /**
     * 清除缓存的服务器类型记忆授权
     */
    fun clearServerMemoryAuthApp() {
        getRealmInstance()?.use {
            // Only rows flagged as server type are matched, so locally created rows survive.
            val authList = it.query(DBMemoryAuthApp::class.java).equalTo("isServerType", true).findAll()
            if (null != authList && authList.isNotEmpty()) {
                // The results were queried on this same instance, so they can be deleted inside
                // its transaction.
                it.performExecuteTransaction { realm -> authList.deleteAllFromRealm() }
            }
        }
    }

    /**
     * 保存用户记忆授权状态
     */
    fun saveMemoryAuth(authType: Int, auth: Int) {
        getRealmInstance()?.use {
            // findFirst takes a single match, so only one row is changed if several share this
            // authType.
            val authApp = it.query(DBMemoryAuthApp::class.java)
                .equalTo("authType", authType)
                ?.findFirst()

            if (null != authApp) {
                // The row is managed, so its field may only change inside a write transaction.
                it.performExecuteTransaction { authApp.auth = auth }
            } else {
                // When fromAuthType gives null for this authType, nothing is stored.
                val type = MemoryAuthType.fromAuthType(authType)
                if (null != type) {
                    // The server flag and sort order come from the enum entry, not from the
                    // caller.
                    val memoryAuthApp = DBMemoryAuthApp().apply {
                        setOrgId()
                        id = UUID.randomUUID().toString()
                        this.auth = auth
                        this.authType = authType
                        serverType = type.isServerType
                        showSort = type.showSort
                    }
                    it.performExecuteTransaction { realm ->
                        realm.insertOrUpdate(memoryAuthApp)
                    }
                }
            }
        }
    }

    fun saveMemoryAuthApp(t: BaseDataBean<MemoryAuthListResponse>) {
        val list = t.data?.authAppList
        // A null or empty server list wipes only the server-type rows. A non-empty list replaces
        // the stored rows of the same authTypes.
        if (null == list || list.isEmpty()) {
            clearServerMemoryAuthApp()
            return
        }
        val saveList = mutableListOf<DBMemoryAuthApp>()
        list.forEach {
            // Entries whose authType fromAuthType does not recognize are dropped here.
            val type = MemoryAuthType.fromAuthType(it.authType)
            if (null != type) {
                val memoryAuthApp = DBMemoryAuthApp().apply {
                    setOrgId()
                    id = UUID.randomUUID().toString()
                    auth = it.auth
                    authType = it.authType
                    expiredTime = it.expiredTime
                    createTime = it.createTime
                    serverType = type.isServerType
                    showSort = type.showSort
                }
                saveList.add(memoryAuthApp)
            }
        }
        // If every entry was dropped, stored rows stay untouched, whereas an empty list clears
        // server rows.
        if (saveList.isEmpty()) return
        getRealmInstance()?.use { r ->
            val authTypes = saveList.map { it.authType }.toTypedArray()
            // Old rows with the incoming authTypes are deleted in the same transaction as the
            // insert. For example, with stored types 1, 2 and 3 and a response of 2 and 3, row 1
            // stays and rows 2 and 3 are replaced.
            val oldList = r.query(DBMemoryAuthApp::class.java).`in`("authType", authTypes).findAll()
            r.performExecuteTransaction { realm ->
                oldList?.deleteAllFromRealm()
                realm.insertOrUpdate(saveList)
            }
        }
    }

    /**
     * 获取用户记忆授权列表
     */
    fun getMemoryAuthApp(context: Context): List<DBMemoryAuthApp> {
        val list = mutableListOf<DBMemoryAuthApp>()
        getRealmInstance()?.use {
            val appList = it.query(DBMemoryAuthApp::class.java)
                .sort("authType", Sort.ASCENDING)
                .findAll()
            if (null != appList) {
                // Copying detaches the rows, so they stay readable after use closes the instance
                // and can be edited without a transaction.
                val copy = it.copyFromRealm(appList)
                list.addAll(copy)
            }
        }

        // 新增系统日历授权
        if (list.none { it.authType == MemoryAuthType.CALENDAR_SYSTEM.authType }) {
            // The default entry is unauthorized (auth 0), has no id and is never saved.
            val calendarAuth = DBMemoryAuthApp().apply {
                auth = 0
                authType = MemoryAuthType.CALENDAR_SYSTEM.authType
                serverType = false
            }
            // Position here does not matter much, because sortedBy sets the final order.
            list.add(0, calendarAuth)
        }
        // 新增联系人授权
        if (list.none { it.authType == MemoryAuthType.CONTACTS_SYSTEM.authType }) {
            val calendarAuth = DBMemoryAuthApp().apply {
                auth = 0
                authType = MemoryAuthType.CONTACTS_SYSTEM.authType
                serverType = false
            }
            list.add(0, calendarAuth)
        }
        list.forEach {
            // Rows with an unrecognized authType keep the showSort value they were created with
            // and get no name, title or icon.
            val type = MemoryAuthType.fromAuthType(it.authType)
            if (null != type) {
                it.apply {
                    showSort = type.showSort
                    showName = context.getString(type.nameResId)
                    showTitle = context.getString(type.titleResId)
                    showIconResId = type.iconResId
                }
            }
        }
        // sortedBy is stable, so rows with equal showSort keep their order: defaults first, then
        // stored rows by ascending authType.
        return list.sortedBy { it.showSort }.toMutableList()
    }

    /**
     * 是否用户已授权某个记忆体分类
     */
    fun isAuthMemoryType(authType: Int): Boolean {
        getRealmInstance()?.use {
            val exist = it.query(DBMemoryAuthApp::class.java)
                .equalTo("authType", authType)
                .findFirst()
            // Only auth == 1 counts as authorized, and a missing row gives false.
            return null != exist && exist.auth == 1
        }
        // Reached only when no Realm instance is available.
        return false
    }

    fun getMemoryAuthApp(authType: Int): RealmResults<DBMemoryAuthApp>? {
        // let does not close the instance, so the returned results stay live and bound to it.
        getRealmInstance()?.let {
            return it.query(DBMemoryAuthApp::class.java)
                .equalTo("authType", authType)
                .findAll()
        }
        return null
    }

    /**
     * Returns every authorization row as live results, and the instance is left open.
     */
    fun getMemoryAuthAppRealmResults(): RealmResults<DBMemoryAuthApp>? {
        getRealmInstance()?.let {
            return it.query(DBMemoryAuthApp::class.java).findAll()
        }
        return null
    }

    /**
     * Checks only whether a row exists, whatever its auth value.
     */
    fun isExistMemoryType(authType: Int): Boolean {
        getRealmInstance()?.use {
            val exist = it.query(DBMemoryAuthApp::class.java)
                .equalTo("authType", authType)
                .findFirst()
            return null != exist
        }
        return false
    }

    /**
     * 获取缓存的上传本地日历事件列表
     */
    fun getUploadCalendars(): List<DBMemoryUploadCalendar>? {
        getRealmInstance()?.use {
            val list = it.query(DBMemoryUploadCalendar::class.java).findAll()
            // The copies are detached, so they remain usable after the instance closes.
            return if (null != list) it.copyFromRealm(list) else null
        }
        return null
    }

    /**
     * 获取已缓存上传的本地日历数量
     */
    fun getUploadCalendarsCount(): Int {
        getRealmInstance()?.use {
            val list = it.query(DBMemoryUploadCalendar::class.java).findAll()
            // Counts the rows through the query results without copying them.
            return list?.size ?: 0
        }
        return 0
    }

    /**
     * 通过 [uploadIds] 删除缓存记录
     */
    fun deleteCacheCalendars(vararg uploadIds: String) {
        // An empty vararg returns before any Realm instance is opened.
        if (uploadIds.isEmpty()) return
        getRealmInstance()?.use {
            // Rows are matched on uploadId against every given id.
            val list = it.query(DBMemoryUploadCalendar::class.java).`in`("uploadId", uploadIds).findAll()
            if (null != list && list.isNotEmpty()) {
                it.performExecuteTransaction { list.deleteAllFromRealm() }
            }
        }
    }

    /**
     * 清除全部上传缓存
     */
    fun clearCacheCalendars() {
        // Unlike the other cache methods, the query and delete run inside the runIOThread block.
        runIOThread {
            getRealmInstance()?.use {
                val list = it.query(DBMemoryUploadCalendar::class.java).findAll()
                if (null != list && !list.isEmpty()) {
                    it.performExecuteTransaction { list.deleteAllFromRealm() }
                }
            }
        }
    }

    /**
     * 保存当次上传的日历事件缓存
     */
    fun saveUploadCalendar(saveData: List<DBMemoryUploadCalendar>) {
        getRealmInstance()?.use {
            // New rows are written on top of the existing cache without clearing it first.
            it.performExecuteTransaction { r -> r.insertOrUpdate(saveData) }
        }
    }

    /**
     * 保存最近备注记忆
     */
    fun saveRecentMemoMeta(recentMemoMeta: List<DBMemoMeta>) {
        getRealmInstance()?.use {
            val list = it.query(DBMemoMeta::class.java).findAll()
            // The delete and insert share one transaction, so the table is swapped in one step. An
            // empty input leaves it empty.
            it.performExecuteTransaction { r ->
                if (null != list && list.isNotEmpty()) {
                    list.deleteAllFromRealm()
                }
                r.insertOrUpdate(recentMemoMeta)
            }
        }
    }

    /**
     * 获取最近备注记忆
     */
    fun getRecentMemoMeta(): List<DBMemoMeta> {
        getRealmInstance()?.use {
            val list = it.query(DBMemoMeta::class.java).findAll()
            // Always returns a list, never null. It is empty when there are no rows.
            return if (null != list) it.copyFromRealm(list) else mutableListOf()
        }
        return mutableListOf()
    }

    /**
     * Description: 对当前会话更新记忆记录
     */
    fun updateRemindFlag(flag: Int?, vararg msgdIs: String) {
        if (msgdIs.isEmpty()) return
        // A null flag is stored as 0.
        val remindFlag = flag ?: 0
        // Each call launches its own coroutine and returns at once, so two quick calls may finish
        // in either order.
        CoroutineScope(Dispatchers.IO).launch {
            // 获取需要更新的消息列表数据
            val messages = DBManager.getDbMessagesByIdListCopy(msgdIs.toList()) ?: return@launch
            if (messages.isEmpty()) return@launch
            // 遍历执行更新
            messages.forEach {
                if (remindFlag != it.remindFlag) {
                    it.remindFlag = remindFlag
                }
            }
            // Every fetched message is written back, including those whose flag already matched.
            DBManager.addOrUpdateMessage(messages)
        }
    }

    /**
     * Description: 对当前会话更新收藏记录
     */
    fun updateSaveFlag(flag: Int?, vararg msgIds: String) {
        if (msgIds.isEmpty()) return
        // A null flag is stored as 0, the same as in updateRemindFlag.
        val saveFlag = flag ?: 0
        CoroutineScope(Dispatchers.IO).launch {
            val messages = DBManager.getDbMessagesByIdListCopy(msgIds.toList()) ?: return@launch
            if (messages.isEmpty()) return@launch
            messages.forEach {
                // Only the save flag is changed. All other message fields keep their copied
                // values.
                if (saveFlag != it.saveFlag) {
                    it.saveFlag = saveFlag
                }
            }
            DBManager.addOrUpdateMessage(messages)
        }
    }

    /**
     * Writes the feedback value into each message's uiStatusInfo. The method returns before the
     * background write happens.
     */
    fun updateSaveAiAssistantFeedback(feedback: Int, vararg msgIds: String) {
        if (msgIds.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            val messages = DBManager.getDbMessagesByIdListCopy(msgIds.toList())
            if (null != messages && messages.isNotEmpty()) {
                messages.forEach {
                    val feedbackMessageUIStatus = it.uiStatusInfo
                    // Messages with no uiStatusInfo are left unchanged but still written back.
                    feedbackMessageUIStatus?.feedbackAssistantReplyStatus = feedback
                }
                DBManager.addOrUpdateMessage(messages)
            }
        }
    }

}
