/*
 * Queues automatic message translations, runs at most five requests at a time, retries a failed
 * request once, and tells registered listeners when each task starts and ends. addTranslationMsg
 * enqueues a WAIT task unless its key is already queued or waiting in the socket filter map.
 * checkRunningTask then fills free slots through addTaskToRunning, first with RETRY tasks and then
 * with WAIT tasks. Each request callback removes the finished task and calls checkRunningTask
 * again, so the queue drains itself. A repeating timer moves filter entries older than two seconds
 * into the queue, reloading each message from the database.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimerManager
import java.util.concurrent.LinkedBlockingQueue

class TranslationTaskManager {
    companion object {
        /**
         * Lazily created single shared instance; its initialization is synchronized, so only one
         * is built even on concurrent first access.
         */
        val INSTANCE: TranslationTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TranslationTaskManager()
        }

        const val TAG = "TranslationTaskManager"

        /**
         * The cap counts every queue entry whose status is RUNNING, since running tasks stay in
         * the queue until they finish.
         */
        const val MAX_RUNNING_TASK = 5     //最大的运行中任务数
        const val MAX_CACHE_TRANSLATION_CONTENT_LEN = 30
        /**
         * A failed request is retried while retryCount < 1, so a task gets at most two requests in
         * total.
         */
        const val RETRY_COUNT = 1
    }

    /**
     * onTransStart fires when a task becomes RUNNING; onTransComplete fires once per task, after
     * its final attempt.
     */
    interface OnTranslationTaskListener {
        //开始翻译的回调
        fun onTransStart(key: String)

        //翻译结束的回调   isAllComplete 如果任务队列已经执行完，这个值为true
        fun onTransComplete(
            key: String,
            isSuccess: Boolean,
            translation: String?,
            taskStartTime: Long,
            isAllComplete: Boolean
        )
    }

    /**
     * Holds tasks in every state; a task leaves it only on its final completion or through the
     * clear methods, so its size counts waiting, running and retrying tasks together.
     */
    private val mTaskQueue = LinkedBlockingQueue<TranslationTask>()
    private val mFilterTranslationList = mutableMapOf<String, Long>()//key 消息id , value 发送的时间  需要过滤通过socket刷新的翻译,3秒后还没有返回值 再做自动翻译
    /**
     * addListener keeps this free of duplicates, using equals.
     */
    private val mTranslateListenerList = mutableListOf<OnTranslationTaskListener>()

    /**
     * 翻译任务
     */
    data class TranslationTask(
        val key: String,//唯一Key , 用来判断这个消息是否被点击翻译过
        val sessionId: String? = null,
        val taskType: Int = 0,//翻译任务类型
        val addTime: Long,//添加时间 , 用来统计一个任务完成的时间
        var status: TranslationTaskStatusEnum,
        val level: Int = 0, //任务优先级
        var retryCount: Int = 0 //失败的重试次数
    )

    /**
     * typeCode and demo are plain constructor parameters, not properties, so only the enum name
     * and ordinal can be read back.
     */
    enum class TranslationTaskStatusEnum(typeCode: Int, demo: String) {
        WAIT(0, "等待翻译：排队中"),
        RUNNING(1, "翻译中：正在请求接口"),
        RETRY(2, "翻译失败重试：请求返回失败")
    }

    /**
     * Scans the whole queue whatever the status, so running and retrying tasks also count as
     * existing.
     */
    fun isExistTask(key: String?): Boolean {
        if (key == null) return false
        if (mTaskQueue.isEmpty()) return false
        for (task in mTaskQueue) {
            if (task.key == key) return true
        }
        return false
    }

    /**
     * 增加socket到来的过滤翻译 key
     */
    fun addSocketTxtTranslation(key: String?) {
        if (key == null) return
        // Stored in whole seconds, to match the timer's seconds-based timeout check.
        mFilterTranslationList[key] = System.currentTimeMillis() / 1000
        Logger.log(TAG, "addSocketTxtTranslation 添加Socket过滤翻译")
    }

    /**
     * 移除socket到来的过滤翻译 key
     */
    fun removeSocketTxtTranslation(key: String?) {
        if (key == null) return
        mFilterTranslationList.remove(key)
        Logger.log(TAG, "addSocketTxtTranslation 删除Socket过滤翻译")
    }

    /**
     * 判断某个key是否正在被执行翻译任务  用来决定需不要手动翻译
     */
    fun isTranslating(key: String?): Boolean {
        // True when the key waits for a socket result or sits in the queue in any state.
        if (key == null) return false
        if (mFilterTranslationList.isNotEmpty()) {
            for (entry in mFilterTranslationList) {
                if (entry.key == key) return true
            }
        }
        for (task in mTaskQueue) if (task.key == key) return true
        return false
    }

    /**
     * 立即执行一个手动翻译消息请求
     */
    fun translationMsgByManual(
        msgId: String?,
        targetLanguage: String? = LoginUserHelper.getInstance().translationLanguageCode,
        isInsertDB: Boolean = true,
        result: (resp: TranslateMsgResp?, err: String?) -> Unit
    ) {
        // Skips the queue and the running cap entirely and sends mode 1 (manual), as opposed to
        // the queue's 0; returns without calling result when either argument is null.
        if (msgId == null || targetLanguage == null) return
        ApiRequestUtil.translateMsg(msgId, targetLanguage, 1, isInsertDB, result)
    }

    /**
     * 判断两个语言是否一致
     * 1.数据库可能保存了子类的语言
     * 2.真实翻译中不包含子类
     * @param sourceLang 原始语言简码
     * @param lang 原始语言简码
     */
    fun isSameLang(sourceLang: String?, lang: String?): Boolean {
        // Also true when both are null; otherwise only EN and PT accept their listed regional
        // variants, and only in that direction: ("EN", "EN-US") is true but ("EN-US", "EN") is
        // false.
        if (sourceLang == lang) return true
        if (sourceLang == "EN") {
            if (lang == "EN-US" || lang == "EN-GB") return true
        }
        if (sourceLang == "PT") {
            if (lang == "PT-PT" || lang == "PT-BR") return true
        }
        return false
    }

    fun addListener(listener: OnTranslationTaskListener?) {
        if (listener == null) return
        // A listener equal to one already registered is ignored.
        if (mTranslateListenerList.contains(listener)) return
        mTranslateListenerList.add(listener)
    }

    fun removeListener(listener: OnTranslationTaskListener?) {
        if (listener == null) return
        mTranslateListenerList.remove(listener)
    }

    /**
     * 添加一个消息翻译任务
     */
    fun addTranslationMsg(key: String?, sessionId: String?, content: String?) {
        if (key == null) return
        // A key that is already queued or held in the filter map is dropped with no listener
        // callback.
        if (isExistTask(key)) {
            Logger.log(TAG, "addTranslationMsg 过滤：已经在翻译队列中 key:$key content:$content")
            return
        }
        for (k in mFilterTranslationList) {
            if (k.key == key) {
                Logger.log(TAG, "addTranslationMsg 过滤：等待socket返回翻译")
                return
            }
        }
        // addTime is in milliseconds, unlike the filter map's seconds, and comes back to listeners
        // as taskStartTime.
        val task = TranslationTask(
            key,
            sessionId,
            addTime = System.currentTimeMillis(), //添加时间
            status = TranslationTaskStatusEnum.WAIT
        )
        Logger.log(TAG, "addTranslationMsg 添加翻译任务 原文:${content}")
        mTaskQueue.add(task)
        // Starts the new task at once if a slot is free and the network check passes.
        checkRunningTask()
    }

    /**
     * 添加一个翻译任务到运行中
     */
    private fun addTaskToRunning(status: TranslationTaskStatusEnum) {
        //1.获取运行中的任务数量
        val runningList: ArrayList<TranslationTask> = ArrayList()
        mTaskQueue.iterator().forEach {
            if (it.status == TranslationTaskStatusEnum.RUNNING) runningList.add(it)
        }
        val runningSize = runningList.size
        Logger.log(TAG, "checkRunningTask 检查翻译中的任务有:$runningSize")

        //2.最多5个 5-获取运行中的数量 得到待运行的数量
        if (runningSize >= MAX_RUNNING_TASK) return

        //3.获取 waitList 的数量
        val waitList = mutableListOf<TranslationTask>()
        // Collects candidates in queue order, so the oldest tasks in the requested status start
        // first.
        mTaskQueue.iterator().forEach { if (it.status == status) waitList.add(it) }
        if (waitList.isEmpty()) {
            Logger.log(TAG, "addRunningTask 没有 $status 任务")
            return
        }
        // Example: 3 running and 4 waiting gives min(5 - 3, 4) = 2, so the first two waiting tasks
        // start.
        var startCount = MAX_RUNNING_TASK - runningSize
        //4.取数量最小值 得到待运行的数量
        startCount =
            if (waitList.size > startCount) startCount else waitList.size
        Logger.log(
            TAG,
            "addRunningTask 添加了$startCount 个 $status 任务进入【翻译中】"
        )
        //5.执行这部分待等待任务
        val subList = waitList.subList(0, startCount)
        // Marking the whole batch RUNNING before any request means a checkRunningTask triggered
        // meanwhile counts these tasks toward the cap and does not pick them again.
        for (task in subList) {
            task.status = TranslationTaskStatusEnum.RUNNING
            for (listener in mTranslateListenerList) listener.onTransStart(task.key)
        }
        //6.真实的去请求结果
        for (task in subList) {
            // The target language is read when each request is sent and is not stored in the task.
            val targetLang = LoginUserHelper.getInstance().translationLanguageCode
            ApiRequestUtil.translateMsg(
                task.key,
                targetLang,
                0 //0: 自动翻译，1: 手动翻译
            ) { resp, err ->
                //翻译结束的回调
                //任务失败会重试,把任务设置成重试态
                if (resp == null && task.retryCount < RETRY_COUNT) { //失败
                    // First failure: retryCount 0 < 1, so the task becomes RETRY with retryCount 1
                    // and stays queued. A second failure fails 1 < 1 and is reported as a failure
                    // below.
                    Logger.log(TAG, "addRunningTask 翻译接口失败:$err 进入重试翻译")
                    task.status = TranslationTaskStatusEnum.RETRY
                    ++task.retryCount
                    checkRunningTask()
                } else {
                    Logger.log(
                        TAG,
                        "addRunningTask 翻译完成 isSuccess:${resp != null} sourceLang:${resp?.sourceLang} lang:${resp?.lang} " +
                                "content:${resp?.translate}"
                    )
                    // The task is removed before listeners are called, so isAllComplete reflects
                    // only the tasks still left.
                    mTaskQueue.remove(task)
                    //避免这里的翻译结果为null 导致查询的时候， 发现这个没有 然后单独进去手动翻译， 再次扣费
                    if (resp != null && DBManager.getTranslation(
                            task.key,
                            LoginUserHelper.getInstance().translationLanguageCode
                        ) != null
                    ) {
                        // Reported as a success only when there is a response and the database
                        // holds a translation for this key in the current language; otherwise
                        // listeners get a failure with a null translation.
                        for (listener in mTranslateListenerList) {
                            listener.onTransComplete(
                                task.key,
                                true,
                                resp.translate,
                                task.addTime,
                                mTaskQueue.isEmpty()
                            )
                        }
                    } else {
                        for (listener in mTranslateListenerList) {
                            listener.onTransComplete(
                                task.key,
                                false,
                                null,
                                task.addTime,
                                mTaskQueue.isEmpty()
                            )
                        }
                    }
                    // Refills the slot this task just freed.
                    checkRunningTask()
                }
            }
        }
    }

    //如果目前的任务是空，isCheckNetworkToast 还检查了网络连接情况
    private fun checkRunningTask() {
        // When the network check fails, tasks stay in their current state until
        // checkSocketConnectedRecover or a new addTranslationMsg calls this again.
        if (mTaskQueue.isEmpty() || !isCheckNetworkToast(false)) return

        Logger.log(TAG, "checkRunningTask 任务总数量：${mTaskQueue.size}")
        // RETRY goes first so retries take the free slots before new WAIT tasks.
        addTaskToRunning(TranslationTaskStatusEnum.RETRY)
        addTaskToRunning(TranslationTaskStatusEnum.WAIT)
    }

    fun checkSocketConnectedRecover() {
        Logger.log(TAG, "网络连接上了,检查翻译任务队列")
        checkRunningTask()
    }

    fun startCheckSocketTranslation() {
        Logger.log(TAG, "startCheckSocketTranslation")
        // Registered under a fixed name, which stopCheckSocketTranslation uses to cancel it.
        TimerManager.schedule("translation_check_socket_txt", 3000, {
            val currentTime = System.currentTimeMillis() / 1000
            val timeOutList = mutableMapOf<String, Long>()
            for (trans in mFilterTranslationList) {
                // Example: an entry added at second 100 times out when checked at 103 (3 > 2) but
                // not at 102 (2 is not > 2).
                if (currentTime - trans.value > 2) timeOutList[trans.key] = trans.value
            }
            Logger.log(
                TAG,
                "startCheckSocketTranslation 有${timeOutList.size}条消息socket超时翻译"
            )
            if (timeOutList.isEmpty()) return@schedule
            val keyList = timeOutList.keys
            // Keys must leave the filter map before addTranslationMsg runs, or it would reject
            // them as still waiting for the socket.
            mFilterTranslationList.keys.removeAll(keyList)
            for (key in keyList) {
                val msg = DBManager.getMessageByMsgId(key, false)
                // A message missing from the database leaves the filter map without being queued.
                if (msg == null) continue
                Logger.log(TAG, "startCheckSocketTranslation 添加自动翻译任务 ${msg.content}")
                addTranslationMsg(
                    msg.msgId,
                    msg.sessionId,
                    msg.content
                )
            }
        })
    }

    fun stopCheckSocketTranslation() {
        TimerManager.cancel("translation_check_socket_txt")
        Logger.log(TAG, "stopCheckSocketTranslation")
    }

    fun clearTask(key: String?) {
        // Removes only the first task with this key; a request already sent for it still
        // completes.
        val find = mTaskQueue.find { it.key == key } ?: return
        mTaskQueue.remove(find)
    }

    /**
     * The check timer is shared across chats, so closing one chat stops the socket timeout check
     * for all of them.
     */
    fun onDestroyByChat(sessionId: String?, listener: OnTranslationTaskListener?) {
        removeListener(listener)
        clearSession(sessionId)
        stopCheckSocketTranslation()
    }

    fun clearAll() {
        stopCheckSocketTranslation()
        // The socket filter map is not cleared here.
        mTranslateListenerList.clear()
        mTaskQueue.clear()
    }

    fun clearSession(sessionId: String?) {
        if (sessionId == null) return
        val findList = mutableListOf<TranslationTask>()
        // Matches are collected first and then removed in one removeAll call.
        mTaskQueue.iterator().forEach {
            if (it.sessionId == sessionId) findList.add(it)
        }
        if (findList.isEmpty()) return
        Logger.log(TAG, "clearSession 清除了${findList.size} 任务")
        mTaskQueue.removeAll(findList)
    }
}
