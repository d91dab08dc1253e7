/*
 * Base for data sync classes: it keeps an in-flight flag with a start time, so a request counts as
 * running for at most 15 seconds, and reads a numeric code from a failure's cause message to
 * decide whether retrying is pointless. Subclasses implement syncData, and startSyncRequest and
 * clearSyncRequestStatus bracket a request. forceSyncData drops any pending subscription and
 * state, then restarts from page 0. A batchId that putExtendParam writes into the extend map is
 * copied into the request map by putReqExtendParams.
 */
package com.dorridor.npc.im.sync.base

import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getSGson
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.websocket.WebSocketUtil
import io.reactivex.disposables.Disposable
import app.taskqueue.ApiOftenTaskManager

abstract class BaseSync {

    /**
     * These three fields are shared by startSyncRequest, clearSyncRequestStatus, isSyncRequesting
     * and forceSyncData; the time is in milliseconds and is 0 when idle.
     */
    var mIsSyncDataIng = false
    var mSyncDataDisposable: Disposable? = null
    var mSyncDataTime: Long = 0
    /**
     * The window is 15000 ms: a flag set at time t still counts as running at t+14999 but not at
     * t+15000, so a request that never clears its flag stops blocking after that.
     */
    val SYNC_DATA_MAX_TIME = 15 * 1000

    /**
     * Returns 0 for null; otherwise the code field of the BaseBean parsed as JSON from the cause's
     * message, or -1 when that parsing throws.
     */
    fun getCode(e: Throwable? = null): Int {
        return try {
            if (e != null) {
                getSGson().fromJson(e.cause?.message, BaseBean::class.java).code
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 是否为不需要重试的错误
     */
    fun isNoneRetry(e: Throwable?): Boolean {
        if (e == null) {
            return true
        }
        val code = getCode(e)
        return (code == WSRespTypeEnum.TOKEN_INVALID.typeCode
                || code == WSRespTypeEnum.TOKEN_LOSE.typeCode
                || code == WSRespTypeEnum.REFRESH_TOKEN_EXPIRED.typeCode
                || code == WSRespTypeEnum.DELETED_ACCOUNT.typeCode
                || code == WSRespTypeEnum.ACCOUNT_LOCK.typeCode
                || code == WSRespTypeEnum.ORG_ID_USER_ID_MISMATCH.typeCode
                || code == WSRespTypeEnum.ERROR_SECURITY_MAINTENANCE.typeCode)
    }

    /**
     * 是否正在同步请求
     *
     * isFilterNoneOrg 为 true 时，组织名为空也视为正在同步
     */
    fun isSyncRequesting(isFilterNoneOrg: Boolean = true): Boolean {
        // With the default argument, an empty or null organization name reports busy, so a sync is
        // treated as in progress until that name is set.
        if (isFilterNoneOrg) {
            if (AccountManager.instance.organizationName.isNullOrEmpty()) return true
        }
        return (mIsSyncDataIng && System.currentTimeMillis() - mSyncDataTime < SYNC_DATA_MAX_TIME)
    }

    /**
     * 同步开始请求
     */
    fun startSyncRequest() {
        mIsSyncDataIng = true
        mSyncDataTime = System.currentTimeMillis()
    }

    fun clearSyncRequestStatus() {
        mIsSyncDataIng = false
        mSyncDataTime = 0
    }

    abstract fun syncData(pageNum: Int = 0, updateTime: Long = 0, isContinue: Boolean = false, extend: Map<String, Any>? = null)

    fun forceSyncData(extend: Map<String, Any>? = null) {
        // Disposing and clearing first means isSyncRequesting no longer reports the old request,
        // so this restart is not taken for a duplicate.
        mSyncDataDisposable?.dispose()
        mSyncDataDisposable = null
        clearSyncRequestStatus()
        syncData(0, 0, extend = extend)
    }


    /**
     * 移除重试任务
     */
    fun removeRetryTask(task: SyncRetryApiEnum) {
        SyncDataManager.INSTANCE.removeRetryTask(task)
    }

    /**
     * 定时任务相关
     */

    /**
     * 更新定时任务的运行时间
     */
    fun freshRunTimeByApiOftenTask(key: String) {
        ApiOftenTaskManager.instance.freshRunTime(key)
    }

    /**
     * 移除定时任务
     */
    fun removeApiOftenTask(key: String) {
        ApiOftenTaskManager.instance.removeTask(key)
    }

    /**
     * 在扩展参数中写入 batchId
     */
    fun putExtendParam(extend: MutableMap<String, Any>) {
        extend["batchId"] = WebSocketUtil.generateLocalId()
    }

    fun putReqExtendParams(reqMap: MutableMap<String, Any>, extend: Map<String, Any>?) {
        val batchId = extend?.get("batchId")?.toString()
        // A null or empty batchId leaves reqMap untouched.
        if (!batchId.isNullOrEmpty()) {
            reqMap["batchId"] = batchId
        }
    }
}
