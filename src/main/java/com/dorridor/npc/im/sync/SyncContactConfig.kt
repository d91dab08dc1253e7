/*
 * Pages contact settings from the server into the local Realm database, writing each page's values
 * onto stored contacts and sessions. syncData takes its page number and update time from saved
 * settings when called with zeros, then requests one page. On success it converts the items on an
 * IO thread, updates matching DBContact and DBSession rows, saves the config rows and stores the
 * next page cursor. It then clears BaseSync's requesting flag on the UI thread and calls itself
 * again while pages come back full. On failure it clears the flag and adds an auto-retry task,
 * unless isNoneRetry rejects the error.
 */
package com.dorridor.npc.im.sync

import android.annotation.SuppressLint
import com.dorridor.npc.api.bean.req.ContactConfigRequest
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactConfig
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setConfig
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import api.ApiEnum

class SyncContactConfig : BaseSync() {
    private val TAG = "SyncContactConfig"


    override fun syncData(
        pageNum: Int,
        updateTime: Long,
        isContinue: Boolean,
        extend: Map<String, Any>?
    ) {
        // 判断如果多数据同步中
        if (isSyncRequesting()) {
            Logger.b(TAG, "syncAllData 正在同步数据中...拦截多余请求")
            return
        }
        // 设置正在同步状态
        startSyncRequest()

        val pageReq = ContactConfigRequest()
        var mPageNum = pageNum
        var mUpdateTime = updateTime
        // Zero means resume: the stored page number is used, and "1" is the default when nothing
        // has been saved yet.
        if (mPageNum == 0) {
            val pageNumStr = DBManager.getSetting("contact_config_update_num", "1")
            mPageNum = if (!pageNumStr.isNullOrEmpty()) {
                pageNumStr.toInt()
            } else 1
        }
        // Likewise, a zero time resumes from the stored cursor, and "0" is the default.
        if (mUpdateTime == 0L) {
            val dateTimeStr = DBManager.getSetting("contact_config_update_time", "0")
            mUpdateTime = if (!dateTimeStr.isNullOrEmpty()) {
                dateTimeStr.toLong()
            } else 0
        }
        pageReq.pageNum = mPageNum
        pageReq.dateTime = mUpdateTime
        val startTime = System.currentTimeMillis()
        val tempPageNum = pageReq.pageNum
        val tempPageSize = pageReq.pageSize
        mSyncDataDisposable = ApiManager.INSTANCE.getAllContactConfig(pageReq, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(throwable: Throwable) {
                // 清理数据同步状态
                clearSyncRequestStatus()
                // 出错时,删除定时任务
                removeApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)
                // Errors that isNoneRetry accepts end the sync with no retry task; all other
                // errors register SYNC_CONTACT_CONFIG for an automatic retry.
                if (isNoneRetry(throwable)) {
                    Logger.d(TAG, "syncData onFailed isNoneRetry")
                    return
                }
                SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_CONTACT_CONFIG)
            }
            @SuppressLint("CheckResult")
            override fun onSuccess(respBean: JSONListRespBean) {
                // Any successful response, even an empty one, cancels a pending retry for this
                // sync.
                SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_CONTACT_CONFIG)
                val endTime = System.currentTimeMillis()
                if (respBean.data != null && respBean.data?.content != null
                    && respBean.data?.content?.isNotEmpty() == true
                ) {
                    // hasNext depends only on the item count: with a page size of 50, exactly 50
                    // items asks for another page.
                    val respList = respBean.data?.content!!
                    // 是否有下一页
                    val hasNext = respList.size >= ContactsModule.getContactPageSize()

                    // The requesting flag stays set during this IO work and is cleared only in the
                    // runUIThread block below, so no second sync can start in between.
                    runIOThread {
                        val list = arrayListOf<DBContactConfig>()
                        respList.forEach {
                            val dbContactConfig = DBContactConfig(it!!)
                            list.add(dbContactConfig)
                        }
                        // 更新联系人
                        getRealmInstance()?.use { realm ->
                            val queryResult = realm.query<DBContact>()
                                .`in`("contactId", list.mapNotNull { it.contactId }.toTypedArray()).findAll()
                            if (queryResult.isNotEmpty()) {
                                // Contacts are matched by contactId, and each contact found takes
                                // its fields through setConfig inside a single write transaction.
                                realm.performExecuteTransaction {
                                    queryResult.forEach { dbContact ->
                                        val contactConfig = list.firstOrNull {
                                            it.contactId == dbContact.contactId
                                        }
                                        contactConfig?.let {
                                            dbContact.setConfig(contactConfig)
                                        }
                                    }
                                }
                            }

                        }
                        // 更新会话
                        getRealmInstance()?.use { realm ->
                            val queryResult =
                                realm.query<DBSession>()
                                    .`in`(
                                        "sessionId",
                                        list.mapNotNull { it.contactId }.toTypedArray()
                                    )
                                    .findAll()

                            // Sessions are looked up by sessionId equal to the config's contactId.
                            // A stickyFlag or muteFlag of 1 gives true, and any other value gives
                            // false.
                            if (queryResult.isNotEmpty()) {
                                realm.performExecuteTransaction {
                                    queryResult.forEach { item ->
                                        val contactConfig = list.find { it.contactId == item.sessionId }
                                        contactConfig?.let {
                                            item.sticky = contactConfig.stickyFlag == 1
                                            item.mute = contactConfig.muteFlag == 1
                                        }
                                    }
                                }
                            }

                        }
                        // The config rows are saved after the contact and session rows have been
                        // updated.
                        DBContactsManage.saveDBContactConfig(list)

                        // The new cursor comes from the last item's updateTime, falls back to its
                        // createTime, and ends at 0 if both are missing.
                        val lastJsonObj = respList.last()
                        var newDateTime = lastJsonObj!!.checkValue("updateTime", Long::class.java) ?: 0L
                        if (newDateTime == 0L) {
                            newDateTime =
                                lastJsonObj.checkValue("createTime", Long::class.java) ?: 0L
                        }

                        // 时间未推进且本页已满时翻页，否则从第一页按新时间重新同步
                        val nextPageIndex: Int =
                            if (newDateTime <= pageReq.dateTime && respList.size >= ContactsModule.getContactPageSize()) {
                                // For example, a request at dateTime 1000 that returns a full page
                                // whose last updateTime is still 1000 moves to page 2 at 1000. If
                                // that time were 1500, it would restart at page 1 with 1500.
                                pageReq.pageNum + 1
                            } else {
                                1
                            }
                        // Both settings are stored here so that a later call with zero arguments
                        // resumes from this point.
                        DBManager.addOrUpdateSetting(
                            "contact_config_update_time",
                            newDateTime.toString()
                        )
                        DBManager.addOrUpdateSetting(
                            "contact_config_update_num",
                            nextPageIndex.toString()
                        )
                        runUIThread {
                            // The flag must be cleared first, or the recursive syncData would stop
                            // at the isSyncRequesting guard.
                            clearSyncRequestStatus()
                            if (hasNext) {
                                syncData(nextPageIndex, newDateTime, false, extend)
                            } else {
                                // This branch is reached only on a short, non-empty page.
                                syncContactConfigEnd()
                            }
                        }

                    }
                } else {
                    // An empty or missing page resets the stored page number to 1 but leaves the
                    // stored update time unchanged, and syncContactConfigEnd is not called.
                    clearSyncRequestStatus()
                    DBManager.addOrUpdateSetting("contact_config_update_num", "1")
                }
            }

        }.apply { mIsShowToastMsg = false })
    }

    /**
     * Runs after the last non-empty page has been stored; its body does nothing.
     */
    protected fun syncContactConfigEnd() {
    }

}
