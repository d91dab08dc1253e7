/*
 * Downloads the user's memo list page by page (cursor paging) and stores it as the local "my memos"
 * cache. Failures clear the request status and queue an automatic retry unless non-retryable.
 */
package com.dorridor.npc.im.sync

import app.log.Logger
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.util.file.SparkFileHelper
import org.json.JSONArray

class SyncDownLoadMemos : BaseSync() {

    private val TAG = "SyncDownLoadMemos"
    private val PAGE_SIZE = 100
    private val mMemos = ArrayList<SparkTabBean>()

    /** extend may carry "pageCursor" for the next page; isContinue keeps the pages already fetched. */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (!isContinue) {
            if (isSyncRequesting()) {
                Logger.b(TAG, "syncData 正在同步数据中...拦截多余请求")
                return
            }
            mMemos.clear()
        }
        startSyncRequest()
        val map = mutableMapOf<String, Any?>("pageSize" to PAGE_SIZE)
        extend?.get("pageCursor")?.let { map["pageCursor"] = it }
        mSyncDataDisposable = ApiManager.INSTANCE.getNoteList(map, object : ApiCallback<BaseDataBean<SparkHomeBean>>() {
            override fun onFailed(e: Throwable) {
                clearSyncRequestStatus()
                if (isNoneRetry(e)) return
                SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_DOWNLOAD_MEMO_STATUS)
            }

            override fun onSuccess(t: BaseDataBean<SparkHomeBean>) {
                val page = t.data
                val content = page?.content.orEmpty()
                mMemos.addAll(content)
                // A full page with a cursor means more pages follow.
                if (content.size >= PAGE_SIZE && !page?.pageCursor.isNullOrEmpty()) {
                    syncData(pageNum + 1, updateTime, true, mapOf("pageCursor" to page!!.pageCursor))
                    return
                }
                clearSyncRequestStatus()
                SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_DOWNLOAD_MEMO_STATUS)
                SparkFileHelper.saveMyMemosAsync(JSONArray(sGson.toJson(mMemos))) {}
            }
        }.apply {
            mIsShowToastMsg = false
        })
    }
}
