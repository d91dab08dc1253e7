/*
 * Syncs read status for one session, given by mSessionId and mSessionType, in pages of up to 200
 * starting from a per-session stored time. Each page is written on an IO coroutine. A Main
 * coroutine then saves the first item's readUpdateTime and either requests the next page or
 * finishes through onComplete.
 */
package com.dorridor.npc.im.sync.msg

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBMsgReadStatusManager
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  @功能名称:消息读状态同步
 */
class SyncMsgReadStatus(val mSessionId:String, val mSessionType:Int) : BaseSync(){

    private val TAG: String = "SyncMsgReadStatus"

    /**
     * PAGE_SIZE 消息读状态一次同步最大数量
     */
    private val PAGE_SIZE: Int = 200


    /**
     * 完成同步
     */
    fun onComplete(isSuccess:Boolean) {
        clearSyncRequestStatus()
        // Only onComplete unregisters the session's task; pages that chain into another call just
        // clear the request status.
        SyncChatMsgTaskManager.INSTANCE.removeSyncMsgReadStatusTask(mSessionId)
    }

    override fun syncData(pageNum:Int,updateTime:Long,isContinue:Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) {
            return
        }
        startSyncRequest()

        val cSyncTime: Long = if (updateTime <= 0) SyncMsgKeyManager.getSyncReadStatusTime(mSessionId) else updateTime

        val params = mutableMapOf<String,Any>().apply {
            this["dataId"] = mSessionId //群id或对方用户id
            this["type"] = mSessionType
            this["dateTime"] = cSyncTime
            // Page numbers below 1 become 1.
            this["pageNum"] = if (pageNum < 1) 1 else pageNum
            this["pageSize"] = PAGE_SIZE
        }

        mSyncDataDisposable = ApiManager.INSTANCE.syncMsgReadStatus(params,object : ApiCallback<JSONListRespBean>(){
            override fun onSuccess(t: JSONListRespBean) {
                val list = t.data?.content
                if (list.isNullOrEmpty()) {
                    onComplete(true)
                    return
                }

                // A missing readUpdateTime gives 0, which skips saving and ends the sync whenever
                // cSyncTime is positive.
                val cResultSyncTime: Long = list.first().checkValue("readUpdateTime", Long::class.java) ?: 0L
                CoroutineScope(Dispatchers.IO).launch {
                    DBMsgReadStatusManager.syncMsgReadStatus(list,mSessionId)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (cResultSyncTime > 0) {
                            SyncMsgKeyManager.saveSyncReadStatusTime(mSessionId,cResultSyncTime)
                        }
                        // This is cleared before recursing, so the guard at the top of syncData
                        // lets the next page through.
                        clearSyncRequestStatus()

                        if (list.size >= PAGE_SIZE) {
                            if (cResultSyncTime >= cSyncTime) {
                                // For example, from page 1 at 1000, a full page whose first
                                // readUpdateTime is 1000 asks for page 2 at 1000, because the time
                                // did not move; a first readUpdateTime of 1200 restarts at page 1
                                // with 1200.
                                val cNextPageNum = if (cResultSyncTime == cSyncTime) pageNum + 1 else 1
                                syncData(cNextPageNum, cResultSyncTime,false,extend)
                            }else{
                                // A full page older than cSyncTime ends the sync instead of
                                // requesting more.
                                onComplete(true)
                            }
                        } else{
                            onComplete(true)
                        }
                    }
                }

            }

            override fun onFailed(e: Throwable) {
                // The saved time stays as it was, so a later sync retries from it.
                onComplete(false)
            }
        }.apply { mIsShowToastMsg = false })
    }
}
