/*
 * Pulls the groups changed since the stored update time from the server, a page at a time, and
 * keeps them, and their contacts, in the local database; a full page asks for the next one, like SyncContact.
 */
package com.dorridor.npc.im.sync

import api.ApiEnum
import app.log.Logger
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum

class SyncGroup : BaseSync() {

    private val TAG = "SyncGroup"

    /** A zero pageNum or updateTime resumes from the values stored in settings. */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) {
            Logger.i(TAG, "syncData 正在同步数据中...拦截多余请求")
            return
        }
        startSyncRequest()

        val pageReq = ContactARequest()
        pageReq.pageNum = if (pageNum == 0) {
            DBManager.getSetting("GROUP_SYNC_PAGE_NUMBER", "1").takeIf { !it.isNullOrEmpty() }?.toInt() ?: 1
        } else pageNum
        pageReq.dateTime = if (updateTime == 0L) {
            DBManager.getSetting("group_sync_update_time", "0").takeIf { !it.isNullOrEmpty() }?.toLong() ?: 0L
        } else updateTime

        mSyncDataDisposable = ApiManager.INSTANCE.getGroupList(pageReq, object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) {
                SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_GROUP)
                val content = t.data?.content
                if (content.isNullOrEmpty()) {
                    DBManager.addOrUpdateSetting("GROUP_SYNC_PAGE_NUMBER", "1")
                    removeApiOftenTask(ApiEnum.SYNC_GROUPS.apiUrl)
                    clearSyncRequestStatus()
                    return
                }
                val isHaveNext = content.size >= pageReq.pageSize
                runIOThread {
                    // each group and, as the group info's answer is kept (groupInfoSaveTask), its contact
                    content.forEach {
                        DBManager.addOrUpdateDBGroup(DBGroup(it))
                        DBManager.addOrUpdateDBContact(DBContact(it, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode))
                    }
                    runUIThread {
                        // The first record's updateTime is the next cursor; the page number only
                        // moves on while that time has not passed the requested one.
                        val currentUpdateTime = content.first().checkValue("updateTime", Long::class.java) ?: 0L
                        val nextPageNum = if (currentUpdateTime <= pageReq.dateTime && isHaveNext) pageReq.pageNum + 1 else 1
                        DBManager.addOrUpdateSetting("group_sync_update_time", "$currentUpdateTime")
                        DBManager.addOrUpdateSetting("GROUP_SYNC_PAGE_NUMBER", "$nextPageNum")
                        clearSyncRequestStatus()
                        if (isHaveNext) {
                            freshRunTimeByApiOftenTask(ApiEnum.SYNC_GROUPS.apiUrl)
                            syncData(nextPageNum, currentUpdateTime, false, extend)
                        } else {
                            removeApiOftenTask(ApiEnum.SYNC_GROUPS.apiUrl)
                        }
                    }
                }
            }

            override fun onFailed(e: Throwable) {
                clearSyncRequestStatus()
                removeApiOftenTask(ApiEnum.SYNC_GROUPS.apiUrl)
                if (isNoneRetry(e)) {
                    Logger.d(TAG, "syncData onFailed isNoneRetry")
                    return
                }
                SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_GROUP)
                Logger.d(TAG, "syncData onFailed:${e.message}")
            }
        }.apply { mIsShowToastMsg = false })
    }
}
