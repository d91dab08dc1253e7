/*
 * Runs file downloads through OkDownload, each under a string key, and caps how many run at once
 * by the measured download speed. The start methods build a DownloadTaskTag. addTask turns a tag
 * into a DownloadTask filed in taskMap, and a tag that finds no free slot waits in waitTaskList.
 * runTask's end callback either retries the job with a freshly fetched URL, reports failure, or
 * reports completion. It then calls removeTask, which frees the slot and lets
 * checkDownloadWaitTask pull waiting tags. A sampler coroutine per job feeds
 * checkChangeDownloadSpeed, which switches the limit between 2 and 5. Global listeners hear every
 * key; a per-key listener hears only its key and is dropped once that key completes, fails or is
 * cancelled.
 */
package com.dorridor.npc.api.manager

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.liulishuo.okdownload.OkDownload
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.miro.MiroDownloadFileResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimerManager
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import tanka.DownloadListener
import tanka.enqueueWithSpeed
import tanka.setAutoDeleteSameName
import tanka.setBreakpointEnabled
import tanka.setDeleteForbidden
import tanka.setProgressCallbackDisabled
import tanka.setProgressInterval
import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class DownloadTaskManager {

    /**
     * taskCount is the concurrency limit a mode sets; speed is a bytes-per-second threshold. A
     * sample below SLOW.speed (100 KB/s) counts toward SLOW, and a sample at or above NORMAL.speed
     * (300 KB/s) counts toward NORMAL. A sample in between moves neither counter.
     */
    enum class DownloadSpeedEnum(val taskCount: Int, val speed: Float) {
        SLOW(2, 1024 * 100f),
        NORMAL(5, 1024 * 300f)
    }


    /**
     * key links a tag across taskMap, the wait list, the retry counts and the per-key listener.
     * totalLength and currentOffset keep the last reported values for the end callback's log.
     */
    data class DownloadTaskTag(
        var url: String,
        var key: String,
        val savePath: String,
        val fileName: String,
        val cacheFileName: String,
        var isBusy: Boolean = false,
        var isMsg: Boolean = false,
        var isAddAuthHead: Boolean = false,
        var sessionId: String? = null,
        var addTime: Long = System.currentTimeMillis(),
        var totalLength: Long = 0L,
        var currentOffset: Long = 0L,
        //是否被处理过
        var isHandle: Boolean = false,
        var isHigh: Boolean = false,
    )

    /**
     * Running jobs by tag key. Its size, compared with mCurrentTaskCount, decides whether a new
     * tag runs at once or waits. Loops take a toMap() snapshot first because entries are removed
     * while iterating.
     */
    private val taskMap = ConcurrentHashMap<String, DownloadTask>()

    companion object {
        const val TAG = "DownloadTaskManager"
        /**
         * isRetryEnabled allows a retry while the count is below 3, so a key gets three retries
         * and four attempts in all before listeners hear ERROR.
         */
        const val RETRY_COUNT = 3
        const val MAX_TASK_COUNT = 5

        const val MIN_TASK_COUNT = 2

        const val DOWNLOAD_ERROR_INVALID = 500

        /**
         * The first access runs the constructor, which installs the OkDownload singleton, so
         * callers should reach OkDownload through this instance first.
         */
        val INSTANCE: DownloadTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadTaskManager() }

        // 需要携带 Authorization 请求头的域名
        val AUTH_HTTPS = listOf(
            NativeHelper.INSTANCE.getHost(),
            "test-sg-gw.example",
            "gw-a.example",
            "gw-b.example",
            "gw-c.example",
            "gw-d.example"
        )
        /**
         * Number of consecutive one-second samples on one side of a threshold needed before the
         * limit changes.
         */
        const val DOWNLOAD_SPEED_MAX_COUNT = 5
    }

    /**
     * Tags waiting for a slot. checkDownloadWaitTask takes them from the front;
     * checkChangeDownloadTaskList inserts displaced tags at the front so they resume first.
     */
    private val waitTaskList = ArrayList<DownloadTaskTag>()
    /**
     * Retries used per key. Entries are cleared on completion, final failure, and a caller's
     * cancel.
     */
    private val retryTaskMap = LinkedHashMap<String, Int>()
    private val mDownloadListenerList = ArrayList<DownloadListener>()
    /**
     * At most one listener per key. startTask keeps the first one registered; startTaskByHigh
     * overwrites it.
     */
    private val mDownloadListenerMap = LinkedHashMap<String, DownloadListener>()

    /**
     * Current concurrency limit, either MAX_TASK_COUNT or DownloadSpeedEnum.SLOW.taskCount.
     */
    private var mCurrentTaskCount = MAX_TASK_COUNT
    /**
     * Readable speed text from the latest sample, returned by getCurrentDownloadSpeed and used in
     * logs.
     */
    private var mCurrentDownloadSpeed: String? = null

    private var mCurrentDownloadSpeedEnum: DownloadSpeedEnum = DownloadSpeedEnum.NORMAL
    /**
     * Consecutive fast and slow sample counts; a sample on one side resets the other side's count.
     */
    private var mCurrentNormalSpeedCheckCount = 0
    private var mCurrentSlowSpeedCheckCount = 0
    /**
     * Shared by every job's sampler, so at most one sample per second is counted no matter how
     * many jobs run.
     */
    private var mLastSpeedCheckTime = 0L

    init {
        try {
            // Must come before OkDownload.with() so that with() returns this configured instance.
            // Any exception is printed and swallowed.
            setupOkDownload(App.appContext)
            OkDownload.with().setMonitor(object : DownloadMonitor {
                override fun taskStart(task: DownloadTask) {
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                }

                override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}

                override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {}
            })
            // Turns off OkDownload's internal logging; this class logs through Logger instead.
            Util.setLogger(Util.EmptyLogger())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun addRetry(key: String?) {
        if (key == null) return
        // The first call for a key stores 1.
        retryTaskMap[key] = (retryTaskMap[key] ?: 0) + 1
    }

    /**
     * Does not check mCurrentTaskCount; callers decide whether a slot is free. A key that is
     * already running is ignored, and no second job or onStart is sent for it.
     */
    private fun addTask(tag: DownloadTaskTag) {
        if (taskMap.containsKey(tag.key)) {
            Logger.info(TAG, "任务已在队列中: ${tag.key}")
            return
        }
        val downloadTask = createTask(tag)
        // Filed before enqueueing, so a callback that fires at once finds the job under its key.
        taskMap[tag.key] = downloadTask
        runTask(downloadTask)
        listenerByOnStart(tag.key)
        Logger.info(
            TAG,
            "startTask addTask key:${tag.key} status:${getStatus(downloadTask)} count:${taskMap.size}"
        )

    }

    /**
     * Resets both counters so the next switch again needs five fresh samples, then rebalances the
     * running jobs against the new limit.
     */
    private fun changeDownloadSpeedType(downloadSpeed: DownloadSpeedEnum) {
        mCurrentDownloadSpeedEnum = downloadSpeed
        mCurrentTaskCount = downloadSpeed.taskCount
        mCurrentNormalSpeedCheckCount = 0
        mCurrentSlowSpeedCheckCount = 0
        checkChangeDownloadTaskList()
    }

    /**
     * Example: at 80 KB/s with the limit at 5, each sample at least one second after the last adds
     * 1 to the slow count. On the fifth one the mode becomes SLOW and the limit drops to 2. A zero
     * rate, or a sample within one second of the last, is ignored.
     */
    private fun checkChangeDownloadSpeed(bytesPerSecondAndFlush: Long) {
        if (bytesPerSecondAndFlush == 0L) return
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastSpeedCheckTime < 1000L) return
        mLastSpeedCheckTime = currentTimeMillis
        if (bytesPerSecondAndFlush < DownloadSpeedEnum.SLOW.speed) {
            // Already at the slow limit, so slow samples are not counted.
            if (mCurrentTaskCount <= DownloadSpeedEnum.SLOW.taskCount) return
            if (mCurrentNormalSpeedCheckCount > 0) {
                mCurrentNormalSpeedCheckCount = 0
            }
            mCurrentSlowSpeedCheckCount += 1
            Logger.info(
                TAG,
                "checkChangeDownloadSpeed 下载速度($mCurrentDownloadSpeed)小于最小下载速度 ${DownloadSpeedEnum.SLOW.speed / 1024f}KB，mCurrentDownloadSpeedCheckCount:$mCurrentSlowSpeedCheckCount"
            )
            if (mCurrentSlowSpeedCheckCount >= DOWNLOAD_SPEED_MAX_COUNT) {
                changeDownloadSpeedType(DownloadSpeedEnum.SLOW)
                Logger.info(
                    TAG,
                    "checkChangeDownloadSpeed 连续5次速度低于${DownloadSpeedEnum.SLOW.speed / 1024f}KB，减少下载队列至:$mCurrentTaskCount"
                )
            }
        } else if (bytesPerSecondAndFlush >= DownloadSpeedEnum.NORMAL.speed) {
            // Already at the full limit, so fast samples are not counted.
            if (mCurrentTaskCount >= MAX_TASK_COUNT) return
            if (mCurrentSlowSpeedCheckCount > 0) {
                mCurrentSlowSpeedCheckCount = 0
            }
            mCurrentNormalSpeedCheckCount += 1
            Logger.info(
                TAG,
                "checkChangeDownloadSpeed 下载速度($mCurrentDownloadSpeed)大于最大下载速度 ${DownloadSpeedEnum.NORMAL.speed}KB，mCurrentDownloadSpeedCheckCount:$mCurrentNormalSpeedCheckCount"
            )
            if (mCurrentNormalSpeedCheckCount >= DOWNLOAD_SPEED_MAX_COUNT) {
                changeDownloadSpeedType(DownloadSpeedEnum.NORMAL)
                Logger.info(
                    TAG,
                    "checkChangeDownloadSpeed 连续5次速度高于 ${DownloadSpeedEnum.NORMAL.speed}KB，增加下载队列至:$mCurrentTaskCount"
                )
            }
        }
    }

    /**
     * Applies a new limit. When it drops to 2 or below, surplus jobs move back to the wait list.
     * When it rises, the wait list refills the free slots.
     */
    private fun checkChangeDownloadTaskList() {
        if (taskMap.isEmpty()) return
        if (mCurrentTaskCount <= MIN_TASK_COUNT) {
            if (taskMap.size > MIN_TASK_COUNT) {
                val values = taskMap.toMap().values
                // Only jobs without isHigh are moved, newest first (sorting by negated addTime).
                // Example: 5 running, none high: the 3 newest move and the 2 oldest keep running.
                // With 2 high jobs, all 3 others move; with 4 high jobs, only the 1 other moves
                // and the 4 high jobs keep running.
                val takeTaskList =
                    values.filter { it.tag is DownloadTaskTag && !(it.tag as DownloadTaskTag).isHigh }
                        .sortedBy { -(it.tag as DownloadTaskTag).addTime }
                        .take(values.size - MIN_TASK_COUNT)
                val tagList = takeTaskList.map { it.tag as DownloadTaskTag }.toList()
                takeTaskList.toList().forEach {
                    if (it.tag is DownloadTaskTag) {
                        // Removing the entry before cancelling makes the CANCELED callback's
                        // conditional remove fail. As a result no cancel event reaches listeners,
                        // and no wait-list refill pulls the tag straight back.
                        taskMap.remove((it.tag as DownloadTaskTag).key)
                        // The moved job stops; its tag starts it again from the wait list.
                        it.cancel()
                    }
                }
                // Inserted at index 0 in their newest-first order, so they are the next tags to
                // start.
                waitTaskList.addAll(0, tagList)
                TimerManager.scheduleDelayed(
                    "checkChangeDownloadTaskList",
                    100L,
                    {},
                    {
                        // After 100 ms, onStart is sent again for each moved key, the same event
                        // startTask sends for a queued tag.
                        tagList.forEach { listenerByOnStart(it.key) }
                    },
                    TimeUnit.MILLISECONDS
                )

                Logger.info(
                    TAG,
                    "checkChangeDownloadSpeed 当前下载数：${values.size} 限制最小下载数：$MIN_TASK_COUNT，有多余的任务(${tagList.size})添加到等待队列(${waitTaskList.size})"
                )
            }
        } else {
            // Back at the full limit: start waiting tags if any slots are free.
            if (taskMap.size < MAX_TASK_COUNT) {
                Logger.info(TAG, "checkChangeDownloadSpeed 当前限制恢复至最大下载数($MAX_TASK_COUNT)，检查等待队列是否有任务")
                checkDownloadWaitTask()
            }
        }
    }

    /**
     * Only acts when exactly one job runs and its tag is marked busy; that job is enqueued again.
     */
    private fun checkDownloadBusyTask() {
        if (taskMap.size == 1) {
            val task = taskMap.values.first()
            if (task.tag !is DownloadTaskTag) return
            if ((task.tag as DownloadTaskTag).isBusy) {
                runTask(task)
            }
        }
    }

    /**
     * 把等待队列中的任务加入下载队列
     */
    private fun checkDownloadWaitTask() {
        if (waitTaskList.isEmpty()) return
        // Example: limit 5 with 3 running leaves 2 slots, so the first 2 waiting tags start.
        val queueSpace = mCurrentTaskCount - taskMap.size
        if (queueSpace <= 0) {
            Logger.info(TAG, "checkDownloadWaitTask 没有空闲的队列 taskList:${taskMap.size}")
            return
        }
        val waitDownloadList = ArrayList<DownloadTaskTag>()

        val filterNotNull = waitTaskList.take(queueSpace)
        for (task in filterNotNull) {
            addTask(task)
            waitDownloadList.add(task)
            Logger.info(TAG, "checkDownloadWaitTask 等待任务进入下载 ,等待数量：${waitTaskList.size}")
        }
        // Every tag that was taken is removed, including one that addTask skipped because its key
        // was already running.
        waitTaskList.removeAll(waitDownloadList.toSet())
    }

    private fun clearRetry(key: String?) {
        if (key == null) return
        retryTaskMap.remove(key)
    }

    private fun isAuthHost(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
        return AUTH_HTTPS.any { entry ->
            val authHost = Uri.parse(if (entry.contains("://")) entry else "https://$entry")
                .host?.lowercase(Locale.ROOT)
            !authHost.isNullOrEmpty() && (host == authHost || host.endsWith(".$authHost"))
        }
    }

    private fun createDynamicOkHttpClient(): OkHttpClient {
        val client = OkHttpClient.Builder().build()
        createUnsafeOkHttpClient()

        // Application interceptors run in this order: AddHeaderInterceptor, then
        // RetryOn302Interceptor, then a plain pass-through.
        return OkHttpClient.Builder()
            .addInterceptor(AddHeaderInterceptor())
            .addInterceptor(RetryOn302Interceptor())
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request())
                }
            })
            .build()
    }

    private fun createTask(tag: DownloadTaskTag): DownloadTask {
        // With full signed headers, the file name gets a millisecond prefix, so each created job
        // writes a new file.
        val preTag = if (tag.isAddAuthHead) "${System.currentTimeMillis()}_" else ""
        // Header choice: isAddAuthHead gets the full signed set. Otherwise a matching auth host
        // gets only a bearer Authorization header, and any other host gets no headers.
        val headers: HashMap<String, List<String>> = if (tag.isAddAuthHead) {
            getDownloadFileHeaderMap()
        } else {
            val hasAddHead = isAuthHost(tag.url)
            if (hasAddHead) {
                HashMap<String, List<String>>().apply {
                    put(
                        "Authorization",
                        listOf("Bearer ${LoginUserHelper.getInstance().accessToken}")
                    )
                }
            } else {
                HashMap()
            }
        }
        Logger.info(TAG, "createTask ${headers.keys}")
        // Both start methods set cacheFileName to the key, so the file on disk is named after the
        // key. The tag's fileName is used only when the key is empty.
        val fileName = if (tag.cacheFileName.isNotEmpty()) {
            tag.cacheFileName
        } else {
            tag.fileName
        }
        val url = tag.url
        // A job already filed under this key for the same URL is returned instead of building a
        // second one.
        if (taskMap.containsKey(tag.key)) {
            val existingTask = taskMap[tag.key]
            if (existingTask != null && existingTask.url == url) {
                Logger.info(TAG, "任务已存在: ${existingTask.url}")
                return existingTask
            }
        }
        val builder = DownloadTask.Builder(url, File(tag.savePath))
        builder.setHeaderMapFields(headers)
        builder.setFilename("$preTag$fileName")
        builder.setPassIfAlreadyCompleted(false) // 同一任务是否禁止重复下载，false：允许重复下载
        builder.setBreakpointEnabled(true) // 是否支持断点续传
        builder.setProgressInterval(1) // 每隔多少秒刷新一次任务的进度
        builder.setProgressCallbackDisabled(false) // 是否禁用 progress Callback事件
        builder.setMinIntervalMillisCallbackProcess(2000) // Callback事件每隔多久调用一次，单位毫秒
        builder.setDeleteForbidden(false) // 是否禁止磁盘删除文件

        builder.setAutoDeleteSameName(true) // 是否自动删除同名文件
            .setPriority(taskMap.size) // 任务优先级

        val downloadTask = builder.build()
        // Runs before addTask files the job, so an empty key becomes a UUID in taskMap as well.
        if (tag.key.isEmpty()) {
            tag.key = UUID.randomUUID().toString()
        }
        downloadTask.tag = tag
        return downloadTask
    }

    private fun getDownloadUrl(fieldId: String?, callBack: (String) -> Unit = {}) {
        // A null or empty id returns without ever calling callBack.
        if (fieldId.isNullOrEmpty()) return
        ApiManager.INSTANCE.miroFileDownloadUrl(fieldId, object : ApiCallback<BaseDataBean<MiroDownloadFileResp>>() {
            override fun onSuccess(t: BaseDataBean<MiroDownloadFileResp>) {
                // Missing data yields "", the same value a failure gives, so callers test for an
                // empty string.
                callBack(t.data?.download_url ?: "")
            }

            override fun onFailed(e: Throwable) {
                Logger.info(TAG, "getDownloadUrl onFailed fieldId:$fieldId msg:${e.message}")
                callBack("")
            }
        }.apply {
            mIsShowToastMsg = false
        })
    }

    private fun isRetryEnabled(key: String?): Boolean {
        if (key == null) return false
        return (retryTaskMap[key] ?: 0) < RETRY_COUNT
    }

    /**
     * Cancels the job, drops its entry, and fills the freed slot from the wait list. Listeners are
     * not notified here.
     */
    private fun removeTask(downloadTask: DownloadTask) {
        downloadTask.cancel()
        taskMap.remove((downloadTask.tag as DownloadTaskTag).key)
        checkDownloadWaitTask()
    }

    private fun runTask(downloadTask: DownloadTask) {
        // enqueueWithSpeed installs the callbacks. The end callback hops to an IO thread; listener
        // calls are posted to the UI thread.
        downloadTask.enqueueWithSpeed(
            onTaskStart = {
                if (it.tag !is DownloadTaskTag) {
                    // A job whose tag is not a DownloadTaskTag cannot be tied to a key, so its
                    // events are only logged.
                    Logger.warn(TAG, "onTaskStart tag: ${it.tag}")
                    return@enqueueWithSpeed
                }
                val tag = it.tag as DownloadTaskTag
                tag.isBusy = false
                listenerByOnStart(tag.key)
                Logger.info(TAG, "onTaskStart key:${tag.key} status:${getStatus(it)}")
            },
            onConnectStart = { _, p1, _ ->
                Logger.info(TAG, "onConnectStart $p1")
            },
            onInfoReadyWithSpeed = { task, info, _, _ ->
                val t = task.tag as? DownloadTaskTag
                if (t == null) {
                    Logger.warn(TAG, "onInfoReadyWithSpeed tag: $t")
                    return@enqueueWithSpeed
                }
                val key = t.key
                t.currentOffset = info.totalOffset
                t.totalLength = info.totalLength

                val progress = (info.totalOffset.toFloat() / info.totalLength.toFloat() * 100).toInt()
                Logger.info(TAG, "onInfoReadyWithSpeed 总长度:${info.totalLength} 已下载的长度:${info.totalOffset} key:$key status:${getStatus(task)}")
                mDownloadListenerList.forEach {
                    // progress is the downloaded share in percent, for example 250 of 1000 bytes
                    // gives 25. With a zero total the float division gives NaN, and NaN.toInt() is
                    // 0.
                    it?.onReady(key, info.totalLength, info.totalOffset, progress)
                }

                mDownloadListenerMap[key]?.onReady(key, info.totalLength, info.totalOffset, progress)
            },
            onTaskEndWithSpeed = { task, downloadCause, error, _ ->
                runIOThread {
                    val endTag = task.tag
                    if (endTag !is DownloadTaskTag) {
                        Logger.warn(TAG, "onTaskEnd tag: $endTag")
                        return@runIOThread
                    }
                    // The cancel branch is checked before isCauseError, because isCauseError
                    // counts CANCELED as an error.
                    if (downloadCause == EndCause.CANCELED) {
                        // Only the job still filed under its key is taken out, so a newer job for
                        // the same key keeps its entry and listener.
                        if (taskMap.remove(endTag.key, task)) {
                            listenerByOnCancel(endTag.key, task.file)
                            checkDownloadWaitTask()
                        }
                        return@runIOThread
                    }
                    // Every end cause other than COMPLETED arrives here, such as ERROR or
                    // FILE_BUSY.
                    if (isCauseError(downloadCause)) {
                        val totalLength = endTag.totalLength
                        val currentOffset = endTag.currentOffset
                        // isBusy marks a retry in flight. It is set below and cleared in
                        // onTaskStart when the replacement job starts.
                        val isReStart = endTag.isBusy

                        Logger.info(TAG, "onTaskEnd ${endTag.key}, isRetry:$isReStart totalLength:${totalLength} currentOffset:${currentOffset} error:${error?.message}")
                        // An empty URL cannot be fetched again, so the task ends as failed.
                        if (TextUtils.isEmpty(endTag.url)) {
                            clearRetry(endTag.key)
                            removeTask(task)
                            listenerByOnFailed(endTag.key)
                            return@runIOThread
                        }
                        // A second error for a tag whose retry is still pending is ignored, so one
                        // failure leads to only one retry.
                        if (endTag.isBusy) return@runIOThread
                        endTag.isBusy = true

                        if (isRetryEnabled(endTag.key)) {
                            addRetry(endTag.key)
                            // The slot is freed before the new URL arrives, so a waiting tag may
                            // take it. The retried tag is added afterwards through addTask, which
                            // does not check the limit.
                            removeTask(task)
                            // The key is used as the id for a new URL. If the lookup returns "",
                            // the old URL is kept and the job is retried anyway.
                            getDownloadUrl(endTag.key) { newUrl ->
                                if (newUrl.isNotEmpty()) endTag.url = newUrl
                                addTask(endTag)
                                Logger.info(TAG, "onTaskEnd onRetryAdd ${endTag.key} count:${retryTaskMap[endTag.key]}")
                            }
                        } else {
                            // Out of retries: listeners get ERROR, and the tag is dropped with
                            // isBusy still set.
                            listenerByOnFailed(endTag.key)
                            Logger.info(TAG, "onTaskEnd onRetryFail ${endTag.key} count:${retryTaskMap[endTag.key]}")
                            clearRetry(endTag.key)
                            removeTask(task)
                        }
                    } else {
                        Logger.info(TAG, "onTaskEnd onComplete ${endTag.key}")
                        clearRetry(endTag.key)
                        val key = endTag.key
                        val file = task.file
                        // The per-key listener is called and then removed, so a later startTask
                        // for the key can register a new one.
                        runUIThread {
                            mDownloadListenerList.forEach {
                                it?.onComplete(key, true, EndCause.COMPLETED, null, file)
                            }
                            if (mDownloadListenerMap.containsKey(key)) {
                                mDownloadListenerMap[key]?.onComplete(key, true, EndCause.COMPLETED, null, file)
                                mDownloadListenerMap.remove(key)
                            }
                        }
                        removeTask(task)
                    }
                }
            }
        )

        // Per-job speed sampler. The first offset is read from existing breakpoint info, so bytes
        // resumed from disk do not count as speed.
        val taskSpeed = SpeedCalculator()
        var lastOffset = downloadTask.info?.totalOffset ?: 0L
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                val info = downloadTask.info
                if (info != null) {
                    // Each pass feeds the calculator the bytes added since the last pass, about
                    // 500 ms earlier.
                    taskSpeed.downloading(info.totalOffset - lastOffset)
                    lastOffset = info.totalOffset
                    val bytesPerSecond = taskSpeed.getBytesPerSecondAndFlush()
                    mCurrentDownloadSpeed = taskSpeed.lastSpeed()
                    checkChangeDownloadSpeed(bytesPerSecond)
                }
                delay(500)
                // The status is checked after the delay. A job that is not RUNNING 500 ms in,
                // whether still pending, finished or cancelled, stops being sampled.
                if (getStatus(downloadTask) != StatusUtil.Status.RUNNING) {
                    break
                }
            }
        }
    }

    /**
     * The OkHttp builder goes into the connection factory, so every OkDownload connection passes
     * through this class's interceptors. The result is then installed as the OkDownload singleton.
     */
    fun setupOkDownload(context: Context) {
        // 1. 创建OkHttpClient
        val okHttpClient = createDynamicOkHttpClient()

        // 2. 使用OkHttp作为下载连接，并配置连接工厂
        val connectionFactory = DownloadOkHttp3Connection.Factory()
        connectionFactory.setBuilder(okHttpClient.newBuilder())
        // 3. 构建OkDownload实例
        val okDownload = OkDownload.Builder(context)
            .connectionFactory(connectionFactory)
            .build()
        // 4. 设置为单例
        OkDownload.setSingletonInstance(okDownload)
    }


    fun addListener(listener: DownloadListener?) {
        if (listener == null) return
        // Adding the same listener twice has no effect.
        if (!mDownloadListenerList.contains(listener)) {
            mDownloadListenerList.add(listener)
        }
    }

    /**
     * For a running key: if it has already stopped, it is removed here without a cancel event. If
     * it is still RUNNING, the CANCELED end callback removes it, notifies listeners and refills
     * the slot. A waiting tag is dropped silently.
     */
    fun cancelTask(key: String?) {
        val task = getTask(key)
        if (task != null) {
            task.cancel()
            if (getStatus(task) != StatusUtil.Status.RUNNING) {
                removeTask(task)
            }
            clearRetry(key)
        } else {
            waitTaskList.removeIf { it.key == key }
        }
    }

    fun changeDomainReStartAllTask() {
        runUIThread {
            val changeList = ArrayList<DownloadTaskTag>()
            // Runs on the UI thread over a snapshot of the running jobs; waiting tags are left
            // untouched.
            val values = taskMap.toMap().values

            values.forEach {
                val t = it.tag
                if (t is DownloadTaskTag) {
                    changeList.add(t)
                    it.cancel()
                }
            }
            // The map is cleared right after cancelling, so the CANCELED callbacks find no entry
            // and send no cancel events.
            taskMap.clear()
            Logger.info(TAG, "changeDomainReStartAllTask changeList:${changeList.size}")
            TimerManager.scheduleDelayed(
                "changeDomainReStartAllTask",
                100L,
                {},
                {
                    // After 100 ms each tag is added again. createTask rebuilds headers from the
                    // current token and host match, using the same count of jobs that ran before.
                    changeList.forEach { addTask(it) }
                },
                TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * Also drops all listeners, global and per-key, so screens must register again afterwards.
     */
    fun clearAllTask() {
        Logger.info(TAG, "clearAllTask")
        taskMap.toMap().values.forEach {
            it.cancel()
        }
        taskMap.clear()
        waitTaskList.clear()
        retryTaskMap.clear()
        mDownloadListenerMap.clear()
        mDownloadListenerList.clear()

    }


    fun clearMsgTaskBySession(sessionId: String?) {
        // Does nothing without a session id, or while on Wi-Fi.
        if ((sessionId == null || sessionId.isEmpty()) ||
            RxNetTool.isWifiConnected(App.appContext)
        ) {
            return
        }
        val taskList = ArrayList<DownloadTask>()
        val changeList = taskMap.toMap().values
        changeList.forEach {
            val t = it.tag
            if (t is DownloadTaskTag) {
                // Only jobs of this session whose tag is not marked isHandle are stopped.
                // startTaskByHigh sets isHandle, so its jobs are never stopped here.
                if (t.sessionId == sessionId && !t.isHandle) {
                    taskList.add(it)
                }
            }
        }
        val list = taskList.toList()
        if (list.isNotEmpty()) {
            Logger.info(TAG, "clearMsgTask count:${list.size}")
            list.forEach { downloadTask ->
                downloadTask.cancel()
                if (downloadTask.tag is DownloadTaskTag) {
                    // The entry is dropped before the CANCELED callback runs, so no cancel event
                    // is sent. No wait-list refill follows here.
                    taskMap.remove((downloadTask.tag as DownloadTaskTag).key)
                }
            }
        }

    }

    /**
     * Builds a client that does not retry failed connections itself.
     */
    fun createUnsafeOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .build()
    }

    fun getCacheFolder(): File? {
        // With an access token, each user gets a download folder under the cache dir; otherwise a
        // shared folder is used. The File is returned even if mkdirs fails.
        val path = if (LoginUserHelper.getInstance().hasAccessToken()) {
            String.format(
                AppConfig.EX_CACHE_DIR_PATH + "/%s/download/",
                LoginUserHelper.getInstance().userId
            )
        } else {
            String.format(AppConfig.EX_CACHE_DIR_PATH + "/download/")
        }
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getCurrentDownloadSpeed(): String? {
        return mCurrentDownloadSpeed
    }

    fun getCurrentDownloadTaskCount(): Int {
        return mCurrentTaskCount
    }

    fun getDownloadFileHeaderMap(): HashMap<String, List<String>> {
        val headers = HashMap<String, List<String>>()

        // currentTime, deviceId and timeZone go into the signature and also into their own
        // headers, so each is read once and reused for both.
        val currentTime = currentTimeAfterAdjust().toString()
        val timeZone = TimeZone.getDefault().id
        val deviceId = DeviceIdProvider.getDeviceId(App.appContext)
        val sign = NativeHelper.INSTANCE.getSignSocket(
            currentTime,
            deviceId,
            timeZone
        ).lowercase(Locale.ROOT)

        // All values are read at call time, so each job gets the current token and timestamp.
        headers["version"] = listOf(RxAppTool.getAppVersionName(App.appContext) ?: "")
        headers["accept-language"] = listOf(LanguageUtils.getLanguageId(App.appContext))
        headers["Authorization"] =
            listOf("Bearer ${LoginUserHelper.getInstance().accessToken}")
        headers["sign"] = listOf(sign)
        headers["timezone"] = listOf(timeZone)
        headers["timestamp"] = listOf(currentTime)
        headers["deviceId"] = listOf(deviceId)
        headers["deviceType"] = listOf(DeviceTypeEnum.ANDROID.deviceTypeCode.toString())
        headers["orgId"] =
            listOf((LoginUserHelper.getInstance().organizationName orStr "none") ?: "")
        headers["userId"] = listOf((LoginUserHelper.getInstance().userId orStr "none") ?: "")
        headers["ChannelId"] = listOf(NativeHelper.INSTANCE.getSignChannelId())
        // A new traceId is made on every call.
        headers["traceId"] = listOf(UUID.randomUUID().toString())
        return headers
    }

    fun getDownloadProgress(key: String?): Int {
        // A waiting key has no job, so it reports 0.
        val task = getTask(key) ?: return 0
        if (task.tag !is DownloadTaskTag) return 0
        val totalLength = task.info?.totalLength ?: 0L
        val currentOffset = task.info?.totalOffset ?: 0L
        if (totalLength == 0L || currentOffset == 0L) return 0
        // Example: 512 of 2048 bytes gives 25. The result is capped at 100.
        val i = (currentOffset.toFloat() / totalLength.toFloat() * 100).toInt()
        return if (i > 100) 100 else i
    }

    fun getStatus(task: DownloadTask): StatusUtil.Status {
        return StatusUtil.getStatus(task)
    }

    fun getTask(key: String?): DownloadTask? {
        if (key == null) return null
        return taskMap[key]
    }

    fun getTaskInfo(task: DownloadTask): BreakpointInfo? {
        return StatusUtil.getCurrentInfo(task)
    }

    fun getWaitTask(key: String?): DownloadTaskTag? {
        if (key == null) return null
        return waitTaskList.find { it.key == key }
    }

    /**
     * True for CANCELED as well as for real failures.
     */
    fun isCauseError(cause: EndCause): Boolean {
        return cause != EndCause.COMPLETED
    }

    /**
     * True when the key is running or waiting. Unlike isExistTask, an empty key can still match.
     */
    fun isDownloading(key: String?): Boolean {
        if (getTask(key) != null) {
            return true
        } else if (waitTaskList.isNotEmpty()) {
            return waitTaskList.firstOrNull { it.key == key } != null
        }
        return false
    }

    fun isExistTask(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        if (taskMap.containsKey(key)) return true
        return waitTaskList.firstOrNull { it.key == key } != null

    }

    fun listenerByOnCancel(key: String?, file: File?) {
        if (key == null) return
        // Global listeners get a not-successful CANCELED completion. The per-key listener gets the
        // same, then is removed.
        runUIThread {
            mDownloadListenerList.forEach {
                it?.onComplete(key, false,EndCause.CANCELED, null,file)
            }
            if (mDownloadListenerMap.containsKey(key)) {
                mDownloadListenerMap[key]?.onComplete(key, false,EndCause.CANCELED, null,file)
                mDownloadListenerMap.remove(key)
            }
        }
    }

    fun listenerByOnFailed(key: String?) {
        if (key == null) return
        // Same as the cancel path but with EndCause.ERROR and no file.
        runUIThread {
            mDownloadListenerList.forEach {
                it?.onComplete(key, false,EndCause.ERROR, null,null)
            }
            if (mDownloadListenerMap.containsKey(key)) {
                mDownloadListenerMap[key]?.onComplete(key, false,EndCause.ERROR, null,null)
                mDownloadListenerMap.remove(key)
            }
        }
    }

    fun listenerByOnStart(key: String?) {
        if (key == null) return
        // The per-key listener is kept, because start is not a final event.
        runUIThread {
            mDownloadListenerList.forEach {
                it?.onStart(key)
            }
            mDownloadListenerMap[key]?.onStart(key)
        }
    }

    fun removeListener(listener: DownloadListener?) {
        if (listener != null) {
            mDownloadListenerList.remove(listener)
        }
    }

    fun removeListener(key: String?) {
        if (key == null) return
        // Drops only the per-key listener; global listeners registered with addListener stay.
        mDownloadListenerMap.remove(key)
    }


    /**
     * Acts as a toggle. A non-auto call for a running or waiting key cancels it, while a call for
     * an unknown key starts it. An auto-download call never cancels; it only attaches a listener.
     */
    fun startTask(
        url: String?,
        key: String?,
        savePath: String? = null,
        fileName: String? = null,
        isAutoDownload: Boolean = false,
        isMsg: Boolean = false,
        isAddAuthHead: Boolean = false,
        sessionId: String? = null,
        isHandle: Boolean = false,
        downloadTaskListener: DownloadListener? = null,
        // An output-room file (isOutput, isStingray as the output screens pass them) is kept under
        // its conversation; a forced download replaces a task already running for the key.
        isOutput: Boolean = false,
        isForceDownload: Boolean = false,
        isStingray: Boolean = false,
        conversationId: String? = null
    ) {
        // A null key or URL returns without notifying anyone.
        if (key == null || url == null) return
        // Forcing removes the running job first, so the toggle below finds nothing to cancel and
        // starts afresh. A waiting tag is not affected.
        if (isForceDownload) getTask(key)?.let { removeTask(it) }
        val sessionId = sessionId ?: conversationId
        // A "thumbnail" prefix (9 characters) is stripped to find the session. For example,
        // "thumbnailabc" looks up "abc".
        val localKey = if (key.startsWith("thumbnail")) {
            key.substring(9)
        } else key
        val sessionType = DBMsgManage.getSessionTypeByLocalId(localKey)

        val encryptFileName = if (TaskTypeEnum.isSecretChat(sessionType)) {
            "$fileName.encrypt"
        } else {
            null
        }
        // The scheme check ignores case. A non-http URL gives the caller's listener an ERROR
        // completion and queues nothing.
        if (!url.startsWith("http", true)) {
            runUIThread {
                downloadTaskListener?.onComplete(key,false,EndCause.ERROR, null,null)
                listenerByOnStart(key)
            }
            mDownloadListenerMap.remove(key)
            return
        }
        val downloadTask = getTask(key)
        if (downloadTask != null) {
            if (isAutoDownload) {
                Logger.info(TAG, "startTask 下载任务 自动下载中，过滤掉取消 key:$key")
                if (downloadTaskListener != null && !mDownloadListenerMap.containsKey(key)) {
                    mDownloadListenerMap[key] = downloadTaskListener
                }
                return
            }
            val status = getStatus(downloadTask)
            Logger.info(TAG, "startTask cancel key:$key status:$status")
            downloadTask.cancel()
            // A job still RUNNING is reported and removed by the CANCELED end callback; any other
            // job is reported and removed here.
            if (status != StatusUtil.Status.RUNNING) {
                // 通知外部
                listenerByOnCancel(key, downloadTask.file)
                removeTask(downloadTask)
            }
            clearRetry(key)
        } else {
            val waitTask = getWaitTask(key)
            if (waitTask != null) {
                if (isAutoDownload) {
                    Logger.info(TAG, "startTask 等待任务 自动下载中，过滤掉取消 key:$key")
                    if (downloadTaskListener != null && !mDownloadListenerMap.containsKey(key)) {
                        mDownloadListenerMap[key] = downloadTaskListener
                    }
                    return
                }
                clearRetry(key)
                listenerByOnCancel(key, null)
                if (waitTaskList.contains(waitTask)) {
                    waitTaskList.remove(waitTask)
                }
                return
            }

            Logger.info(TAG, "startTask addTask key:$key url:$url")
            val path = savePath.takeIf { !it.isNullOrEmpty() }
            // An empty savePath falls back to getCacheFolder().
            val folder: File = (path?.let { File(it) } ?: getCacheFolder()) ?: return
            if (!folder.exists()) {
                folder.mkdirs()
            }
            if (downloadTaskListener != null && !mDownloadListenerMap.containsKey(key)) {
                mDownloadListenerMap[key] = downloadTaskListener
            }
            // The encrypted name wins when present. A UUID is used when no name is given.
            val saveFileName = (encryptFileName orStr fileName) ?: UUID.randomUUID().toString()

            val tag = DownloadTaskTag(
                url = url,
                key = key,
                savePath = folder.absolutePath,
                fileName = saveFileName,
                cacheFileName = key,
                isMsg = isMsg,
                isAddAuthHead = isAddAuthHead,
                sessionId = sessionId,
                addTime = System.currentTimeMillis(),
                isHandle = isHandle,
            )
            // When the limit is reached, the tag waits, but onStart is still sent so listeners
            // treat it as started.
            if (taskMap.size >= mCurrentTaskCount) {
                waitTaskList.add(tag)
                listenerByOnStart(key)
                Logger.info(
                    TAG,
                    "startTask fileName:$fileName key:$key 下载队列已满，进入等待 等待数量：${waitTaskList.size}"
                )
                return
            }
            addTask(tag)
        }
    }


    /**
     * The cached URL and its expiry are read from settings per field id. An expiry of 0 means the
     * URL never expires; a missing URL or one past its expiry is fetched again.
     */
    fun startTaskByFieldId(fieldId: String?, savePath: String? = null, fileName: String? = null) {
        val miroFileUrl =
            DBManager.getSetting("MIRO_MSG_FILE_URL_$fieldId")
        val timeStamp = DBManager.getSetting("MIRO_MSG_FILE_URL_EXPIRES_TIME_$fieldId", "0").toLong()
        if (miroFileUrl.isNullOrEmpty() ||
            (timeStamp > 0L && System.currentTimeMillis() > timeStamp)
        ) {
            // A failed lookup reports ERROR under the field id, which is also used as the download
            // key.
            getDownloadUrl(fieldId) {
                if (it.isNullOrEmpty()) {
                    listenerByOnFailed(fieldId)
                } else {
                    startTask(it, fieldId, savePath, fileName)
                }
            }
            return
        }
        // The cached URL is used as is, with the field id as key.
        startTask(miroFileUrl, fieldId, savePath, fileName)
    }

    /**
     * 高优先级下载，和自动下载一样
     */
    fun startTaskByHigh(
        url: String?,
        key: String?,
        savePath: String? = null,
        fileName: String? = null,
        downloadTaskListener: DownloadListener? = null
    ) {
        // Unlike startTask, this never cancels and never checks the wait list. A key already
        // running is left alone.
        if (key == null || url == null) return
        val localKey = if (key.startsWith("thumbnail")) {
            key.substring(9)
        } else key
        val sessionType = DBMsgManage.getSessionTypeByLocalId(localKey)

        val encryptFileName = if (TaskTypeEnum.isSecretChat(sessionType)) {
            "$fileName.encrypt"
        } else {
            null
        }
        if (!url.startsWith("http", true)) {
            runUIThread {
                downloadTaskListener?.onComplete(key,false, EndCause.ERROR, null,null)
            }
            return
        }

        val downloadTask = getTask(key)
        if (downloadTask != null) {
            Logger.info(TAG, "startTask 下载任务 已经在下载中")
            return
        }
        Logger.info(TAG, "startTask 下载任务 自动下载中，过滤掉取消 key:$key")
        // Replaces any per-key listener already registered for the key.
        downloadTaskListener?.let { mDownloadListenerMap[key] = it }
        val path = savePath.takeIf { !it.isNullOrEmpty() }
        val folder: File = (path?.let { File(it) } ?: getCacheFolder()) ?: return
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val saveFileName = (encryptFileName orStr fileName) ?: UUID.randomUUID().toString()
        // isHigh keeps the job from being moved to the wait list when the limit drops. isHandle
        // keeps clearMsgTaskBySession from stopping it.
        val tag = DownloadTaskTag(
            url = url,
            key = key,
            savePath = folder.absolutePath,
            fileName = saveFileName,
            cacheFileName = key,
            isMsg = false,
            addTime = System.currentTimeMillis(),
            isHandle = true,
            isHigh = true
        )
        // Starts at once, even when the running count already meets mCurrentTaskCount.
        addTask(tag)
    }

    /**
     * A 400 response to a request that carried Authorization is closed and sent once more. For a
     * matching auth host the same request is re-sent with its headers; for any other host it is
     * sent without Authorization. Whatever the second attempt returns is passed on.
     */
    inner class RetryOn302Interceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val url = originalRequest.url.toString()

            val newRequest: Request = originalRequest.newBuilder().build()
            val response: Response = chain.proceed(newRequest)
            Logger.info(TAG, "RetryOn403Interceptor url:${url} code:${response.code} message:${response.message}")
            // 检查是否是400错误（需要重试的条件）
            if (response.code == 400 && newRequest.header("Authorization") != null) {
                response.close()
                val hasAddHead = isAuthHost(url)
                if (hasAddHead) {
                    val newResponse = originalRequest.newBuilder()
                        .url(url)
                        .build()
                    return chain.proceed(newResponse)
                }
                val removeResponse = originalRequest.newBuilder()
                    .url(url)
                    .removeHeader("Authorization")
                    .build()
                return chain.proceed(removeResponse)
            }

            // 其他响应直接返回
            return response
        }
    }

    /**
     * Passes on an unchanged rebuilt copy of the request.
     */
    inner class AddHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return chain.proceed(request.newBuilder().build())
        }
    }
}
