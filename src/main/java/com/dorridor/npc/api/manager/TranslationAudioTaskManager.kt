/*
 * Queues voice-message translation tasks and keeps at most MAX_RUNNING_TASK of them running while
 * the network check passes. A running task asks the server to translate, then polls for the result
 * on a timer until the stored translation reaches a FAIL or SUCCESS status. That end can be seen
 * in two ways: by the poll response saved to the database, or by a Realm change listener on every
 * DBAudioTranslation row. The Realm listener is registered on the first add and fans changes out
 * to each queued task. A failed task moves to RETRY and later leaves the queue. Listeners get
 * onTransStart when a task starts and onTransComplete when it leaves the queue after finishing.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.enums.AudioTranslateStatusEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimerManager
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import java.util.concurrent.LinkedBlockingQueue

/**
 * 功能：语音翻译 任务添加、取消翻译、轮询请求结果
 *
 */
class TranslationAudioTaskManager {

    /**
     * Tasks stay here in every status, RUNNING included, until they finish or are cleared, so free
     * slots are worked out by filtering this queue rather than by a separate counter.
     */
    private val mTaskQueue = LinkedBlockingQueue<TranslationTask>()
    /**
     * Keys here block addTranslationMsg and make isTranslating true; removeSocketTxtTranslation
     * deletes them.
     */
    private val mFilterTranslationList = linkedMapOf<String, Long>()
    /**
     * Live Realm results of all audio translations; null until the first addTranslationMsg and set
     * back to null by onDestroyByChat, which makes the next add register the change listener
     * again.
     */
    private var mDBAudioTranslation: RealmResults<DBAudioTranslation>? = null
    private val mTranslateListenerList = mutableListOf<OnTranslationTaskListener>()

    /**
     * 翻译任务每次执行时，状态的触发变化
     */
    interface OnTranslationTaskListener {

        // 翻译开始（WAIT->RUNNING）
        fun onTransStart(key: String)

        // 翻译结束（RUNNING->翻译成功）
        fun onTransComplete(
            key: String, isSuccess: Boolean, translation: DBAudioTranslation?,
            taskStartTime: Long,
            isAllComplete: Boolean
        )
    }

    /**
     * 添加任务的监听
     */
    fun addListener(listener: OnTranslationTaskListener?) {
        // Lookup uses equals, so adding the same listener twice still gives it one callback per
        // event.
        if (listener != null && !mTranslateListenerList.contains(listener))
            mTranslateListenerList.add(listener)
    }

    /**
     * 移除任务的监听
     */
    fun removeListener(listener: OnTranslationTaskListener?) {
        if (listener != null) mTranslateListenerList.remove(listener)
    }

    /**
     * task:需要翻译的消息主键
     * sessionId:聊天窗口id
     */
    data class TranslationTask(
        val key: String,// 需要翻译的消息id
        val sessionId: String? = null,// 聊天窗口id
        val taskType: Int = 0,// 任务类型
        val addTime: Long,// 任务添加时间
        var status: TranslationTaskStatusEnum,// 任务当前的状态
        val level: Int = 0,
        var retryCount: Int = 0,// 任务重试的次数
        var runnable: AudioTranslationRunnable? = null// 当前执行任务
    )

    /**
     * 翻译任务执行的枚举状态
     */
    enum class TranslationTaskStatusEnum(typeCode: Int, demo: String) {
        /**
         * typeCode and demo are plain constructor parameters without val, so they are not kept on
         * the constants.
         */
        WAIT(0, "等待翻译：排队中"),
        RUNNING(1, "翻译中：正在请求接口"),
        RETRY(2, "翻译失败重试：请求返回失败")
    }

    /**
     * 在有网的情况，按可执行队列的最大任务量，将任务加入到执行队列
     */
    private fun checkRunningTask() {
        // When the network check fails nothing starts, and the tasks wait until a later add, task
        // finish or checkSocketConnectedRecover runs this again.
        if (mTaskQueue.isNotEmpty() && isCheckNetworkToast()) {
            // 先取等待重试的任务，再取排队中的任务
            addTaskToRunning(TranslationTaskStatusEnum.RETRY)
            // This second call counts RUNNING tasks again, so it only fills the slots the RETRY
            // pass left free.
            addTaskToRunning(TranslationTaskStatusEnum.WAIT)
        }
    }

    /**
     * 取指定状态下需要执行的任务，并把他们执行
     */
    private fun addTaskToRunning(status: TranslationTaskStatusEnum) {
        // 获取当前正在执行的任务
        val runningList = mTaskQueue.filter {
            // filter copies the queue in insertion order, so tasks are picked oldest first.
            it.status == TranslationTaskStatusEnum.RUNNING
        }
        // 判断规则，正在执行的任务是否小于最大可执行任务
        val runningTaskSize = runningList.size
        if (runningTaskSize < MAX_RUNNING_TASK) {
            // 获取指定状态的任务
            val waitTask = mTaskQueue.filter {
                it.status == status
            }
            if (waitTask.isEmpty()) return

            // 判断是否小于最大可执行的任务，最大任务量-执行中的任务数量
            val runTaskSize = MAX_RUNNING_TASK - runningTaskSize
            // Example: 3 tasks running and 7 waiting gives runTaskSize 2, so the two oldest
            // waiting tasks start and the other five stay queued.
            val subTaskSize = if (waitTask.size <= runTaskSize) {
                waitTask.size
            } else {
                runTaskSize
            }
            val taskList = waitTask.subList(
                0,
                subTaskSize
            )

            // 设置为运行状态，并通知
            taskList.forEach {
                // Every chosen task is marked RUNNING before any runnable starts, so a nested
                // checkRunningTask from a callback counts it as running and does not pick it
                // again.
                it.status = TranslationTaskStatusEnum.RUNNING
                mTranslateListenerList.forEach { listener ->
                    listener.onTransStart(it.key)
                }
            }
            taskList.forEach {
                val task = it
                // Failure puts the task in RETRY and leaves it in the queue, up to RETRY_COUNT
                // times; a failure after that removes it as a finished task. The next
                // checkRunningTask gives RETRY tasks free slots before WAIT tasks.
                it.runnable = AudioTranslationRunnable(task.key) { isSuccess ->
                    if (!isSuccess && task.retryCount < RETRY_COUNT) {
                        task.status = TranslationTaskStatusEnum.RETRY
                        // With RETRY_COUNT 1, the first failure sees retryCount 0 < 1 and retries,
                        // raising it to 1. A second failure fails 1 < 1 and removes the task.
                        task.retryCount++
                        // 开启下一轮检测
                        checkRunningTask()
                    } else {
                        // 移除任务
                        mTaskQueue.remove(task)
                        // Listeners only hear onTransComplete when a database row exists for the
                        // key. isAllComplete is read after the removal, so it is true when this
                        // was the last queued task.
                        val translation = DBManager.getAudioTranslationById(task.key, false)
                        translation?.let { result ->
                            mTranslateListenerList.forEach { listener ->
                                listener.onTransComplete(
                                    task.key,
                                    isSuccess,
                                    result,
                                    task.addTime,
                                    mTaskQueue.isEmpty()
                                )
                            }
                        }
                        // 开启下一轮检测
                        checkRunningTask()
                    }
                }
                // run only sends the request and schedules polling, then returns; the outcome
                // arrives later through the block.
                task.runnable?.run()
            }
        }
    }

    /**
     * 添加翻译的消息
     */
    fun addTranslationMsg(key: String?, sessionId: String?, content: String?) {
        // A null key, a key already queued or a key in the filter map adds nothing.
        key ?: return
        // 任务队列中是否存在该任务
        if (isExistTask(key)) return
        // 已经在翻译中的队列，就不加入了
        if (mFilterTranslationList.keys.find {
                it == key
            } != null) return

        // Only one change listener exists per results object. Each change goes to every queued
        // task, and WAIT tasks without a runnable are skipped by the safe call.
        if (mDBAudioTranslation == null) {
            mDBAudioTranslation = realmInstance?.let { realm ->
                realm.query(DBAudioTranslation::class.java).findAll()
            }?.apply {
                addChangeListener(
                    OrderedRealmCollectionChangeListener { collection, _ ->
                        mTaskQueue.forEach { task ->
                            task.runnable?.callDBAudioTranslationChanged(collection)
                        }
                    }
                )
            }
        }

        // addTime is handed back to listeners as taskStartTime when the task completes.
        val task = TranslationTask(
            key = key,
            sessionId = sessionId,
            addTime = System.currentTimeMillis(),
            status = TranslationTaskStatusEnum.WAIT
        )
        mTaskQueue.add(task)
        // 触发判断
        checkRunningTask()
    }

    /**
     * 重新检测翻译任务队列
     */
    fun checkSocketConnectedRecover() {
        // Rechecks the queue so tasks held back by a failed network check can start.
        checkRunningTask()
    }

    fun startCheckSocketTranslation() {}

    fun stopCheckSocketTranslation() {}

    /**
     * 判断是否有相同语言
     */
    fun isSameLang(sourceLang: String?, lang: String?): Boolean {
        // Equal values match, including two nulls. The regional rule only runs one way: ("EN",
        // "EN-US") is true but ("EN-US", "EN") is false.
        if (sourceLang == lang) return true
        if (sourceLang == "EN" && (lang == "EN-US" || lang == "EN-GB")) {
            return true
        }
        if (sourceLang == "PT" && (lang == "PT-PT" || lang == "PT-BR")) {
            return true
        }
        return false
    }

    /**
     * 过滤列表或任务队列中是否存在相同key的任务
     */
    fun isTranslating(key: String?): Boolean {
        // A key counts as in progress if it is in the filter map or in the queue in any status.
        key ?: return false

        mFilterTranslationList.forEach { (k, _) ->
            if (k == key) {
                return true
            }
        }
        mTaskQueue.forEach { task ->
            if (task.key == key) {
                return true
            }
        }
        return false
    }

    /**
     * 任务队列中是否存在相同key的任务
     */
    fun isExistTask(key: String?): Boolean {
        key ?: return false
        // Checks only the queue and ignores the filter map, unlike isTranslating.
        if (mTaskQueue.isEmpty()) return false
        mTaskQueue.forEach { task ->
            if (task.key == key) {
                return true
            }
        }
        return false
    }

    /**
     * 清除相同key的任务
     */
    fun clearTask(key: String?) {
        // 在队列中必须移除
        val find = mTaskQueue.find { it.key == key }
        // Only the first matching entry leaves the queue. The task's runnable and its timer are
        // not touched here, so a callback that is already scheduled can still arrive.
        find?.let {
            mTaskQueue.remove(find)
        }
    }

    /**
     * 清除相同sessionId的聊天信息的翻译任务
     */
    fun clearSession(sessionId: String?) {
        sessionId ?: return

        // Every task of the session is removed, whatever its status; running ones keep their
        // timers.
        val findSessionTasks = mTaskQueue.filter {
            it.sessionId == sessionId
        }.map {
            it
        }
        if (findSessionTasks.isNullOrEmpty()) return

        mTaskQueue.removeAll(
            findSessionTasks.toMutableList()
        )

    }

    /**
     * Clears listeners and tasks but leaves the Realm change listener and mDBAudioTranslation in
     * place.
     */
    fun clearAll() {
        stopCheckSocketTranslation()
        mTranslateListenerList.clear()
        mTaskQueue.clear()
    }

    /**
     * 聊天窗口销毁
     */
    fun onDestroyByChat(sessionId: String?, listener: OnTranslationTaskListener?) {
        // Removes the Realm change listener for all tasks, not just this session's. Tasks of other
        // sessions then finish only through polling until the next add registers it again.
        removeListener(listener)
        clearSession(sessionId)
        stopCheckSocketTranslation()

        // 从数据库状态更新的集合移除
        mDBAudioTranslation?.removeAllChangeListeners()
        mDBAudioTranslation = null
    }

    /**
     * 从过滤列表中移除
     */
    fun removeSocketTxtTranslation(key: String?) {
        key ?: return
        // Removing a key that is absent does nothing.
        mFilterTranslationList.remove(key)
    }

    /**
     * 手动翻译消息
     */
    fun translationMsgByManual(
        msgId: String?,
        targetLanguage: String? = AccountManager.sessionHolder.translationLanguageCode,
        result: (TranslateMsgResp?, String?) -> Unit
    ) {
        msgId ?: return
        targetLanguage ?: return
        // A null msgId or target language returns without calling result. Otherwise the reply goes
        // straight to result and no task is queued.
        ApiRequestUtil.translateMsg(
            msgId,
            targetLanguage,
            1,
            true,
            result
        )
    }

    /**
     * 定义单个翻译任务的行为
     *
     * block:回调给taskQueue，告诉他该任务是失败，还是成功
     */
    inner class AudioTranslationRunnable(val msgId: String, val block: (Boolean) -> Unit = {}) : Runnable {

        // Polling and the database listener can both see the final status; this flag lets only the
        // first of them release the timer and call block.
        private var isFinished = false
        // The timer name is built from msgId, so a new runnable for the same message cancels the
        // old one's timer before it starts.
        private var intervalTaskName = "SOCKET_TIMEOUT_15s_$msgId"

        /**
         * 任务结束，并回调给taskQueue，告诉他该任务是失败，还是成功
         */
        internal fun finishTask(isSuccess: Boolean) {
            if (isFinished) return
            isFinished = true
            release()
            block.invoke(isSuccess)
        }

        /**
         * 任务结束，需要取消定时任务
         */
        private fun release() {
            TimerManager.cancel(intervalTaskName)
        }

        /**
         * 请求服务器，语音翻译的结果
         */
        private fun translateAudioResults() {
            val message = DBManager.getMessageByMsgId(msgId)
            // A message missing from the database counts as a failed attempt.
            if (message == null) {
                finishTask(false)
                return
            }

            val audioTranslationReq = AudioTranslationReq().apply {
                // This return leaves translateAudioResults when msgId is null. No request is sent
                // and finishTask is not called, so the timer keeps polling.
                msgIds.add(message.msgId ?: return)
            }
            ApiManager.INSTANCE.translateAudioResult(
                audioTranslationReq,
                object : ApiCallback<BaseListBean<TranslateAudioMsgResp>>() {
                    override fun onSuccess(t: BaseListBean<TranslateAudioMsgResp>) {
                        Logger.log("获取正在请求中的语音翻译列表大小--->",t.data.size.toString())
                        // An empty result list ends the attempt as a failure.
                        if (t.data.isEmpty()) {
                            finishTask(false)
                            return
                        }
                        t.data.forEach { resp ->
                            DBManager.saveAudioTranslation(
                                message.localId,
                                resp.msgId,
                                resp.content,
                                resp.status,
                                resp.replaceFrom,
                                resp.timestamp
                            ) {
                                // FAIL and SUCCESS both finish the task with true; any other
                                // status leaves the timer polling.
                                if (it?.status == AudioTranslateStatusEnum.FAIL.statusCode
                                    || it?.status == AudioTranslateStatusEnum.SUCCESS.statusCode
                                ) {
                                    finishTask(true)
                                }
                            }
                        }
                    }

                    override fun onFailed(e: Throwable) {
                        // A failed request ends the attempt with false, which leads to a retry or
                        // to removal.
                        finishTask(false)
                    }
                }
            )
        }

        /**
         * 监听数据库状态值的更新，是失败还是成功
         */
        fun callDBAudioTranslationChanged(collection: RealmResults<DBAudioTranslation>?) {
            collection ?: return
            // Only a row whose msgId matches this task and has reached FAIL or SUCCESS ends it.
            collection.find {
                it.msgId == msgId
            }?.let { dbAudioTranslation ->
                if (dbAudioTranslation.status == AudioTranslateStatusEnum.FAIL.statusCode
                    || dbAudioTranslation.status == AudioTranslateStatusEnum.SUCCESS.statusCode
                ) {
                    finishTask(true)
                }
            }
        }

        /**
         * 执行业务
         */
        override fun run() {
            // The reply to this translate request is ignored. The outcome comes only from
            // translateAudioResults, which the timer's intervalTask calls under intervalTaskName,
            // while its timeoutTask does nothing.
            ApiRequestUtil.translateAudio(msgId) { _, _ ->
            }
            // 先取消同名的定时任务
            TimerManager.cancel(intervalTaskName)
            // 开启定时任务，定时请求翻译结果
            TimerManager.startTimeout(
                intervalTaskName,
                8L,
                timeoutTask = {
                },
                intervalTask = {
                    translateAudioResults()
                }
            )
        }
    }

    companion object {
        const val TAG = "TranslationTaskManager"
        const val RETRY_COUNT = 1
        const val MAX_RUNNING_TASK = 5
        const val MAX_CACHE_TRANSLATION_CONTENT_LEN = 30

        /**
         * The single instance is built lazily under a lock; calls made on it take no lock.
         */
        val INSTANCE: TranslationAudioTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TranslationAudioTaskManager()
        }
    }

}
