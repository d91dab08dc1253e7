/*
 * Uploads locally edited memos to the server and reconciles the local memo cache with the server's
 * reply. syncLocalEditedMemos fetches the edited list through SparkFileHelper.fetchSparkList,
 * records an upload-start analytics event and passes the list to uploadLocalEditMemos1, which
 * sends all of it in one MemoSaveReq. When the reply lists conflicting localIds, an IO coroutine
 * saves each conflicting cached memo as a renamed copy and removes the original, then the list is
 * fetched and uploaded again on the main thread. These rounds repeat until a reply has no
 * conflicts, and mIsConflict carries the conflict state across them. Failures clear the request
 * status and register an auto-retry task unless the error is non-retryable.
 */
package com.dorridor.npc.im.sync

import android.content.Context
import analytics.Analytics
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.MemoSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memo.DBMemo
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.websocket.WebSocketUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncUpLoadMemos : BaseSync() {
    /**
     * Public because SyncUpLoadMemosSyncDataCallback logs with memos.TAG.
     */
    val TAG = "SyncUpLoadMemos"

    //单个同步的MODE
    private var mSaveDipose: Disposable? = null

    //所有编辑修改后的Memos进行全量同步的Mode
    private var mUploadMemoJob: Disposable? = null

    //上传成功或冲突后的后续处理任务
    private var mUploadSecondJob: Job? = null

    private val PAGE_SIZE = 100

    //memo是否发生了冲突
    private var mIsConflict = false

    //各轮冲突中累计的冲突localId
    private val mConflictIds = mutableListOf<String>()

    /**
     * Writes memos to the database on an IO thread and calls back on the main thread, logging how
     * long the write took. For a null list, back runs at once and nothing is written.
     */
    private fun saveMemos(memoList: MutableList<DBMemo>?, back: () -> Unit) {
        if (memoList.isNullOrEmpty()) {
            back()
        }
        if (memoList != null) {
            val startTime = System.currentTimeMillis()
            Observable.create<Boolean> { emitter ->
                try {
                    // If the batch write throws, every memo in the list is written again one at a
                    // time.
                    DBManager.addOrUpdateDBMemoList(memoList)
                } catch (e: Exception) {
                    Logger.d(TAG, "saveMemo Exception:" + e.message + " 改为按人入库")
                    memoList.forEach {
                        DBManager.addOrUpdateDBMemo(it)
                    }
                }
                // The emitted value only marks the end of the write; the subscriber ignores its
                // content.
                emitter.onNext(true)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.d(TAG, "saveMemo runTime:" + (System.currentTimeMillis() - startTime) + "ms")
                    back()
                }
        }
    }

    /**
     * 上传本地已修改的Memos，成功后标记为已同步并缓存
     */
    private fun uploadLocalEditMemos2(editMemoList: MutableList<SparkTabBean>) {
        Logger.info(TAG, "uploadLocalEditMemos 开始了")
        // Each request gets a fresh random traceId, an empty notes list and checkModifyTime set to
        // true; uploadLocalEditMemos1 and syncData build their requests the same way.
        val reqMemoSaveReq = MemoSaveReq().also {
            it.fullName = AccountManager.instance.getFullName()
            it.traceId = UUID.randomUUID().toString()
            it.notes.clear()
            it.checkModifyTime = true
        }
        // When labelIds is null or empty, it is filled in place from the ids of labels, skipping
        // null ids; a null labelIds stays null because apply only runs on a non-null list.
        // Example: labels with ids a, null and b plus an empty labelIds give labelIds [a, b].
        editMemoList.forEachIndexed { _, tabBean ->
            if (tabBean.labelIds.isNullOrEmpty()) {
                tabBean.labels?.forEach { labelBean ->
                    tabBean.labelIds?.apply {
                        labelBean.id?.let { add(it) }
                    }
                }
            }
            reqMemoSaveReq.notes.add(tabBean)        //将修改过的同步上传
        }

        // Disposes whatever upload mUploadMemoJob holds; the request sent below is not stored in
        // this field.
        mUploadMemoJob?.dispose()
        mUploadMemoJob = null
        ApiManager.INSTANCE.uploadMemos(reqMemoSaveReq,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(data: JSONObjectRespBean) {
                    Logger.info(TAG, "uploadLocalEditMemos 成功了")
                    // The reply body is not read: every uploaded bean is marked synced, written
                    // back to the memo cache under its localId and posted with event 10168.
                    editMemoList.forEach {
                        it.isSyncData = true
                        // If serialization returns null, an empty string is cached.
                        SparkFileHelper.saveMemoCache(it.localId!!, sGson.toJson(it) ?: "")
                        Logger.info(TAG, "summary:--->" + it.summary)
                        EventTracker.postDataEvent(ActionEvent.EventCode.CODE_SPARK_EVENT_MEMO_NOTIFY, it)
                    }
                }

                override fun onFailed(e: Throwable) {
                    // The status is cleared before the retry decision, so it is reset even when no
                    // retry is scheduled; non-retryable errors stop here, and any other error
                    // registers the UPLOAD_MEMO_STATUS auto-retry task.
                    clearSyncRequestStatus()
                    if (isNoneRetry(e)) {
                        Logger.info(TAG, "syncData onFailed isNoneRetry")
                        return
                    }
                    SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.UPLOAD_MEMO_STATUS)
                    Logger.info(TAG, "syncData onFailed:" + e.message)
                }
            }.also {
                // Turns off the callback's toast, so upload errors are not shown to the user.
                it.mIsShowToastMsg = false
            }
        )
    }

    /**
     * 上传本地已修改的Memos，有冲突时将冲突的Memo另存为复件后重新上传
     */
    internal fun uploadLocalEditMemos1(editMemoList: List<SparkTabBean>) {
        // Sends every edited memo in one request, and the reply's conflictLocalIds array decides
        // between the conflict path and the success path.
        val reqMemoSaveReq = MemoSaveReq().also {
            it.fullName = AccountManager.instance.getFullName()
            it.traceId = UUID.randomUUID().toString()
            it.notes.clear()
            it.checkModifyTime = true
        }
        editMemoList.forEachIndexed { _, tabBean ->
            if (tabBean.labelIds.isNullOrEmpty()) {
                tabBean.labels?.forEach { labelBean ->
                    tabBean.labelIds?.apply {
                        labelBean.id?.let { add(it) }
                    }
                }
            }
            reqMemoSaveReq.notes.add(tabBean)        //将修改过的同步上传
        }
        // Any follow-up coroutine from the previous reply is cancelled before this round is sent.
        mUploadSecondJob?.cancel()
        mUploadSecondJob = null
        Logger.info(TAG, "ApiManager.INSTANCE.uploadMemos 开始了,reqMemoSaveReq:" + sGson.toJson(reqMemoSaveReq))
        mUploadMemoJob = ApiManager.INSTANCE.uploadMemos(reqMemoSaveReq,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(data: JSONObjectRespBean) {
                    // A non-empty conflictLocalIds array in the reply's data object selects the
                    // conflict path; a missing data object or a missing or empty array counts as
                    // full success.
                    val conflictMemoIds = data.data?.optJSONArray("conflictLocalIds")
                    if (conflictMemoIds != null && conflictMemoIds.length() > 0) {
                        Logger.info("uploadMemos()--->", "多端修改memo有冲突:" + conflictMemoIds)
                        mIsConflict = true
                        for (item in 0 until conflictMemoIds.length()) {
                            mConflictIds.add(conflictMemoIds.optString(item))
                        }
                        //按照conflictMemoIds中的localId循环遍历，将其保存为复件
                        mUploadSecondJob = CoroutineScope(Dispatchers.IO).launch {
                            SparkFileHelper.onMemoConflict()
                            for (item in 0 until conflictMemoIds.length()) {
                                conflictMemoIds.optString(item).apply {
                                    //将这几个文件加载出来,将localId修改为新的,并把标题加(冲突[原标题名称]-复件)
                                    SparkFileHelper.loadMemoCacheByLocalId(this) { sparkTabBean ->
                                        sparkTabBean?.let { bean ->
                                            val originTitle = bean.title
                                            bean.isSyncData = false    //复件设置未同步
                                            bean.title = App.getContext().getString(R.string.chat_c_conflict) + " - " + originTitle
                                            // Without the server id and with a new localId, the
                                            // copy shares neither identifier with the conflicting
                                            // memo.
                                            bean.id = null
                                            bean.localId = WebSocketUtil.generateLocalId()
                                            // The synchronous save writes the copy before the
                                            // original entry is removed; a null localId would fall
                                            // back to an empty key.
                                            SparkFileHelper.saveMemoCacheSync(bean.localId ?: "", bean.toJson())
                                            //旧的移除
                                            SparkFileHelper.removeMemoCache(this)
                                        }
                                    }
                                }
                            }
                            // Back on the main thread the edited list is fetched again and
                            // uploaded through a recursive call. If the list comes back empty,
                            // only event 90018 is posted and mIsConflict stays true.
                            withContext(Dispatchers.Main) {
                                //重新上传本地已修改的Memos
                                SparkFileHelper.fetchSparkList { editList ->
                                    if (editList.isNullOrEmpty()) {
                                        EventTracker.postEvent(ActionEvent.EventCode.CODE_SPARKA_FRESH)
                                    } else {
                                        val conflictIdMap: MutableMap<String, Any> = mutableMapOf()
                                        // The conflicting ids go into the start event as the
                                        // JSONArray itself.
                                        conflictIdMap["localIds"] = conflictMemoIds
                                        conflictIdMap["type"] = "conflict"
                                        Analytics.trackUploadStart(conflictIdMap)
                                        uploadLocalEditMemos1(editList)
                                    }
                                }
                            }
                        }

                    } else {
                        //所有的都成功
                        val uploadSparkIdMap: MutableMap<String, Any?> = mutableMapOf()
                        // Null localIds are recorded as empty strings.
                        val localIds = mutableListOf<String>()
                        editMemoList.forEach {
                            localIds.add(it.localId ?: "")
                        }
                        // After one or more conflict rounds the result is reported as type
                        // conflict, with the conflicting ids collected across those rounds.
                        if (mIsConflict) {
                            uploadSparkIdMap["conflictIds"] = mConflictIds.toList()
                            uploadSparkIdMap["localId"] = localIds
                            uploadSparkIdMap["type"] = "conflict"
                            Analytics.trackUploadResult(uploadSparkIdMap)
                        } else {
                            uploadSparkIdMap["localId"] = localIds
                            uploadSparkIdMap["type"] = "normal"
                            Analytics.trackUploadResult(uploadSparkIdMap)
                        }
                        // Reset before the re-cache coroutine starts, so the next upload begins as
                        // a normal round.
                        mIsConflict = false
                        mConflictIds.clear()
                        mUploadSecondJob = CoroutineScope(Dispatchers.IO).launch {
                            // Returned notes replace the local cache entries: each JSON object
                            // gets isSyncData true and is saved under its own localId. A reply
                            // without a notes array re-caches nothing and posts no event 90018.
                            val notes = data.data?.optJSONArray("notes") ?: return@launch
                            for (index in 0 until notes.length()) {
                                val note = notes.optJSONObject(index)
                                val localId = note.optString("localId")
                                note.put("isSyncData", true)
                                Logger.info("最终没有冲突的数据重新缓存到Memoc:", note.toString())
                                SparkFileHelper.saveMemoCache(localId, note.toString())
                            }
                            withContext(Dispatchers.Main) {
                                //发送通知
                                EventTracker.postEvent(ActionEvent.EventCode.CODE_SPARKA_FRESH)
                            }
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    // Handled the same way as in uploadLocalEditMemos2: the status is cleared
                    // first, then a retry task is registered unless the error is non-retryable.
                    clearSyncRequestStatus()
                    if (isNoneRetry(e)) {
                        Logger.d(TAG, "syncData onFailed isNoneRetry")
                        return
                    }
                    SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.UPLOAD_MEMO_STATUS)
                    Logger.d(TAG, "syncData onFailed:" + e.message)
                }
            }.also {
                it.mIsShowToastMsg = false
            }
        )
    }

    /**
     * 同步所有的编辑中的，需要修改之后的数据
     */
    fun syncLocalEditedMemos() {
        // When the network check fails, nothing is fetched and no event is posted.
        if (!isCheckNetworkToast(false)) {
            return
        }
        Logger.info(TAG, "syncLocalEditedMemos方法执行了")
        // An empty or null list posts event 90018 directly, so listeners get the same event that a
        // finished upload posts.
        SparkFileHelper.fetchSparkList { editList ->
            Logger.info(TAG, "已经修改的Memos size:" + (editList?.size?.toString() ?: "null"))
            if (editList.isNullOrEmpty()) {
                Logger.info(TAG, "没有已经修改的Memos ")
                EventTracker.postEvent(ActionEvent.EventCode.CODE_SPARKA_FRESH)
            } else {
                val uploadSparkIdMap: MutableMap<String, Any> = mutableMapOf()
                val localIds = mutableListOf<String>()
                editList.forEach {
                    localIds.add(it.localId ?: "")
                }
                uploadSparkIdMap["localIds"] = localIds
                uploadSparkIdMap["type"] = "normal"
                Analytics.trackUploadStart(uploadSparkIdMap)
                uploadLocalEditMemos1(editList)
            }
        }
    }

    /**
     * 同步并更新当前点对点的Memo
     */
    fun syncCurrentEditedMemos(sparkTabBean: SparkTabBean, context: Context) {
        // Saves one memo through saveSparksTryAgain after disposing any earlier single save. The
        // request copies the memo's ids, times, title, version and labels, sets manual to true and
        // uses the current time as businessVersion; both callbacks are empty, so the result leaves
        // local state unchanged.
        if (!isCheckNetworkToast(false)) {
            return
        }
        Logger.info(TAG, "syncCurrentEditedMemos start")
        mSaveDipose?.dispose()
        mSaveDipose = null

        val sparkSaveReq = SparkSaveReq()
        sparkSaveReq.id = sparkTabBean.id
        sparkSaveReq.localId = sparkTabBean.localId
        sparkSaveReq.updateTime = sparkTabBean.updateTime
        sparkSaveReq.modifyTime = sparkTabBean.modifyTime
        sparkSaveReq.businessVersion = System.currentTimeMillis()

        sparkSaveReq.localId = sparkTabBean.localId
        sparkSaveReq.title = sparkTabBean.title
        sparkSaveReq.manual = true
        sparkSaveReq.version = sparkTabBean.version
        Logger.info(TAG, "分享之后的upload接口memo版本号：req.version" + sparkSaveReq.version)
        sparkSaveReq.labels = sparkTabBean.labels ?: arrayListOf()
        sparkSaveReq.labelIds.clear()
        // labelIds is rebuilt from labels; return@forEach skips only a label whose id is null.
        sparkTabBean.labels?.forEach {
            sparkSaveReq.labelIds.add(it.id ?: return@forEach)
        }
        mSaveDipose = ApiManager.INSTANCE.saveSparksTryAgain(
            sparkSaveReq,
            object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onSuccess(t: BaseDataBean<SparkTabBean>) {
                }

                override fun onFailed(e: Throwable) {
                }
            }.also {
                it.mIsShowToastMsg = false
            }
        )
    }

    /**
     * Fetches the edited list and builds a MemoSaveReq from it, filling each bean's empty labelIds
     * in place from its labels; a null or empty list ends the callback early.
     */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        SparkFileHelper.fetchSparkList { it ->
            if (it.isNullOrEmpty()) {
                return@fetchSparkList
            }
            val reqMemoSaveReq = MemoSaveReq().also {
                it.fullName = AccountManager.instance.getFullName()
                it.traceId = UUID.randomUUID().toString()
                it.notes.clear()
                it.checkModifyTime = true
            }
            it.forEachIndexed { index, tabBean ->
                if (tabBean.labelIds.isNullOrEmpty()) {
                    tabBean.labels?.forEach { labelBean ->
                        tabBean.labelIds?.apply {
                            labelBean.id?.let { add(it) }
                        }
                    }
                }
                reqMemoSaveReq.notes.add(tabBean)        //将修改过的同步上传
            }
        }
    }

    fun syncGroupMember(groupId: String?) {
        // Delegates with isContinue false; the other arguments take the defaults declared on the
        // base method.
        syncData(isContinue = false)
    }
}
