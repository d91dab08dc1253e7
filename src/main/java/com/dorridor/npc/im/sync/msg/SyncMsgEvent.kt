/*
 * Pulls message-center events from the server in pages of up to 200, starting at a stored sync
 * time, and writes them to the local database on the IO dispatcher. After the insert, the first
 * item's createTime is saved as the new sync time, and syncData calls itself again while a next
 * page is expected. Every completion path calls clearSyncRequestStatus, since syncData returns
 * early while isSyncRequesting() is true.
 */
package com.dorridor.npc.im.sync.msg

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBSyncMsgEventManager
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 功能名称:消息中心数据同步
 */
class SyncMsgEvent : BaseSync(){

    private var mDownMsgAutoRetryCount: Int = 0
    private var mIsForceStopSync: Boolean = false
    private var mStartSyncTime: Long = 0L
    private var mSyncMsgAutoRetryCount: Int = 0

    /**
     * PAGE_SIZE 消息中心一次同步最大数
     */
    private val PAGE_SIZE:Int = 200

    override fun syncData(pageNum:Int,updateTime:Long,isContinue:Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) {
            return
        }
        startSyncRequest()

        // A zero or negative updateTime falls back to the stored event time; follow-up calls pass
        // the previous page's time here instead.
        val cSyncTime: Long = if (updateTime <= 0) SyncMsgKeyManager.getSyncEventTime() else updateTime

        val params = mutableMapOf<String, Any>().apply {
            this["dateTime"] = cSyncTime
            // The request is always for page 1; paging moves forward by advancing dateTime
            // instead.
            this["pageNum"] = 1
            this["pageSize"] = PAGE_SIZE
        }

        mSyncDataDisposable = ApiManager.INSTANCE.syncEvent(params,object : ApiCallback<JSONListRespBean>(){
            override fun onSuccess(t: JSONListRespBean) {
                val list = t.data?.content
                if (list.isNullOrEmpty()) {
                    clearSyncRequestStatus()
                    return
                }

                // A missing createTime gives 0, so nothing is saved. For example, with cSyncTime
                // 1000, 200 items whose first createTime is 1500 make isHasNext true and the next
                // call uses 1500; 150 items, or a first createTime of 1000, stop here.
                val cResultSyncTime: Long = list.first().checkValue("createTime", Long::class.java) ?: 0L
                //是否有下一页数据
                val isHasNext = (list.size >= PAGE_SIZE) && (cResultSyncTime > cSyncTime)

                runUIThread {
                    //通过协程让插库操作在IO线程中运行
                    flow<Boolean> {
                        DBSyncMsgEventManager.syncMsgEvents(list)
                        emit(true)
                    }.flowOn(Dispatchers.IO).collect {
                        if (cResultSyncTime > 0) {
                            SyncMsgKeyManager.saveSyncEventTime(cResultSyncTime)
                        }
                        // This is cleared before recursing, or the next call would stop at the
                        // isSyncRequesting() guard.
                        clearSyncRequestStatus()

                        if(isHasNext){ syncData(updateTime = cResultSyncTime, isContinue = false, extend = extend) }
                    }
                }
            }

            // A failure leaves the stored time unchanged, so the next attempt starts from it.
            override fun onFailed(e: Throwable) {
                clearSyncRequestStatus()
            }
        }.apply { mIsShowToastMsg = false })
    }
}
